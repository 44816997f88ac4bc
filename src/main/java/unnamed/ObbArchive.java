package unnamed;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The entries of one or more expansion zip files; an entry of a later file replaces one of the
 * same name in an earlier file.
 */
public final class ObbArchive {
	
	/** The entries by name, in the archives' order. */
	public final Map<String, ZipEntry> entries = new LinkedHashMap<String, ZipEntry>();
	
	/** The archive each entry is read from. */
	private final Map<String, ZipFile> archives = new HashMap<String, ZipFile>();
	
	/**
	 * Constructs an instance of {@code ObbArchive}.
	 * 
	 * @param files the zip files, main before patch
	 * @throws IOException when a file cannot be read as a zip
	 */
	public ObbArchive(final File... files) throws IOException {
		for (File file : files) {
			final ZipFile zipFile = new ZipFile(file);
			final Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
			while (zipEntries.hasMoreElements()) {
				final ZipEntry entry = zipEntries.nextElement();
				entries.put(entry.getName(), entry);
				archives.put(entry.getName(), zipFile);
			}
		}
	}
	
	/**
	 * Opens an entry.
	 * 
	 * @param name the entry's name
	 * @return its contents, whose {@code available()} is the uncompressed size still unread, or
	 *         {@code null} when there is no such entry
	 * @throws IOException when the entry cannot be read
	 */
	public final InputStream openEntry(final String name) throws IOException {
		final ZipEntry entry = entries.get(name);
		if (entry == null) {
			return null;
		}
		return new EntryInputStream(archives.get(name).getInputStream(entry), entry.getSize());
	}
	
	/**
	 * An entry's stream that counts down the bytes left, since an inflating stream's own
	 * {@code available()} only tells whether the end is reached.
	 */
	private static final class EntryInputStream extends FilterInputStream {
		
		/** The bytes not yet read. */
		private long remaining;
		
		EntryInputStream(final InputStream in, final long size) {
			super(in);
			remaining = size;
		}
		
		@Override
		public final int read() throws IOException {
			final int b = super.read();
			if (b != -1) {
				remaining--;
			}
			return b;
		}
		
		@Override
		public final int read(final byte[] b, final int off, final int len) throws IOException {
			final int count = super.read(b, off, len);
			if (count > 0) {
				remaining -= count;
			}
			return count;
		}
		
		@Override
		public final long skip(final long n) throws IOException {
			final long skipped = super.skip(n);
			remaining -= skipped;
			return skipped;
		}
		
		@Override
		public final int available() {
			return (int) Math.min(Math.max(remaining, 0), Integer.MAX_VALUE);
		}
		
	}
	
}
