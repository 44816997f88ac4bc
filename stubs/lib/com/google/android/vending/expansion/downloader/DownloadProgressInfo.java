/*
 * Stand-in for the Google Play APK expansion downloader library's DownloadProgressInfo (the
 * library is not on Maven Central). Written from the app's callers: only the overall byte counts
 * they read.
 */
package com.google.android.vending.expansion.downloader;

/**
 * How far a download has come, in bytes.
 */
public class DownloadProgressInfo {
	
	/** The size of everything being downloaded. */
	public long mOverallTotal;
	
	/** The bytes received so far. */
	public long mOverallProgress;
	
	/**
	 * @param overallTotal the size of everything being downloaded
	 * @param overallProgress the bytes received so far
	 */
	public DownloadProgressInfo(final long overallTotal, final long overallProgress) {
		mOverallTotal = overallTotal;
		mOverallProgress = overallProgress;
	}
	
}
