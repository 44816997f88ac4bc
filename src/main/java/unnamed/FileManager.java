package unnamed;

import android.content.Context;

import java.io.File;

/**
 * A class that provides the folder files are downloaded to.
 */
public final class FileManager {
	
	/** The {@link Context} associated with the {@code FileManager} instance. */
	private Context context;
	
	/** The path to the download folder. */
	private String folderPath = null;
	
	/**
	 * Constructs an instance of {@code FileManager}.
	 * 
	 * @param context the {@link Context} associated with the {@code FileManager}
	 */
	public FileManager(final Context context) {
		this.context = context;
		
		// Determines the folder path for later use.
		getFolderPath();
	}
	
	/**
	 * Retrieves the download folder path, creating the folder if needed.
	 * @return {@link #folderPath}, or {@code null} if there is no folder to use
	 */
	public final String getFolderPath() {
		if (folderPath == null) {
				// Prefers the external files directory, falling back to the internal one.
				File externalDir = context.getExternalFilesDir(null);
    				
    			if (externalDir == null) {
    				externalDir = context.getFilesDir();
    			} 
    				
    			// No folder to download to.
    			if (externalDir == null) {
    				Logger.error("FileManager", "No folder to download");
    				
    				return folderPath;
    			}
    				
    			folderPath = externalDir.getAbsolutePath() + "/files/";
    		
    			final File file = new File(folderPath);
    				
    			if (!file.exists()) {
    				file.mkdir();
    			}
    		}
        
		return folderPath;
	}

}
