/*
 * Finds the app's storage folders and lists the files it can see, using the Activity held by
 * ADCommonUtilityAndroid. storageFolder chooses external app storage, falls back to internal
 * storage and caches the absolute path. dataFolder and folder add "/Config/" and "/files/" to that
 * path and create the directory if it is missing. packedFiles caches the top-level asset names,
 * and list merges them with the files folder's entries into one set.
 */
package MisaDex;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import unnamed.Logger;

public class ADFileManagerAndroid {
	private static String cachedStorageFolder=null;
	private static String[] cachedPackedFiles=null;
	/**
	 * Throws an undeclared exception when no Activity is set or no folder is found; after the
	 * first success the cached path comes back without touching Context.
	 */
	public static String storageFolder() {
		String ret = null;
		do {
			try {
				if ( cachedStorageFolder != null ) {
					ret = cachedStorageFolder;
					break;
				}
				Context context = ADCommonUtilityAndroid.getContext();
				// getExternalFilesDir returns null when shared storage is unavailable, and
				// internal app storage is used instead.
				File dir = context.getExternalFilesDir(null);
				if ( dir == null ) {
					if ( ADCommonUtilityAndroid.debug )
						Log.i("ADFileManagerAndroid", "no externalFiles");
					dir = context.getFilesDir();
				}
				if ( dir == null ) {
					throw new Exception("no folder");
				}
				ret = cachedStorageFolder = dir.getAbsolutePath();
			} catch ( Exception e ) {
				throw sneakyThrow(e);
			}
		} while ( false );
		return ret;
	}
	public static String dataFolder() {
		String configstore=null;
		do {
			try {
				String folder = storageFolder();
				configstore = folder + "/Config/";
				final File dir =new File(configstore);
				// mkdir creates only the last level and its result is not checked, so the path is
				// returned even if creation failed.
				if ( !dir.exists() )
					dir.mkdir();
			} catch ( Exception e ) {
				Logger.logException(e);
				Logger.warn("ADFileManagerAndroid", e.getMessage());
				configstore = null;
			}
		} while ( false );
		return configstore;
	}
	public static String folder() {
		String filestore=null;
		do {
			try {
				String folder = storageFolder();
				filestore = folder + "/files/";
				final File dir =new File(filestore);
				if ( !dir.exists() )
					dir.mkdir();
			} catch ( Exception e ) {
				Logger.logException(e);
				Logger.warn("ADFileManagerAndroid", e.getMessage());
				filestore = null;
			}
		} while ( false );
		return filestore;
	}
	/**
	 * Opens and closes the asset only to prove it exists, then returns it with the "assets/"
	 * prefix so ADCommonUtilityAndroid.find reads it from assets; returns null when the asset is
	 * absent.
	 */
	public static String packedMD5Path() {
		String md5list=null;
		try {
			ADCommonUtilityAndroid.getContext().getResources().getAssets().open("packedMD5.cfg").close();
			md5list =ADCommonUtilityAndroid.assetsMark()+ "packedMD5.cfg";
		}
		catch(Exception e) {
			Logger.logException(e);
			Logger.warn("ADFileManager.packedMD5Path", e.getMessage());
		}
		return md5list;
	  }
	  public static String downloadedMD5Path() {
	    String md5list=null;
	    try{
	      String folder = ADFileManagerAndroid.dataFolder();
	      // dataFolder already ends in a slash, so this gives e.g.
	      // <storage>/Config/downloadedMD5.cfg.
	      md5list=(folder==null) ? null : folder + "downloadedMD5.cfg";
	    }catch(Exception e) {
	      Logger.logException(e);
	      Logger.warn("downloadedMD5Path", e.getMessage());
	    }
	    return md5list;
	  }
	  private static String[] listAssets(AssetManager assetMgr,String basePath) {
	    String[] list = null;
	    try {
	    	list = assetMgr.list(basePath);
	    }
	    catch(IOException e) { }
	    return list;
	  }
	  /**
	   * Lists only the top level of assets; a null listing is not cached, so the next call tries
	   * again.
	   */
	  public static String[] packedFiles() {
		    String [] rslist=null;
		    if ( cachedPackedFiles != null ) {
		    	rslist = cachedPackedFiles;
		    } else
		    try {
		      AssetManager assetMgr = ADCommonUtilityAndroid.getContext().getResources().getAssets();
		      rslist = listAssets(assetMgr,"");
		      cachedPackedFiles = rslist;
		    } catch(Exception e) { 
		      Logger.logException(e);
		      Logger.warn("packedFiles", e.getMessage());}
		    return rslist;
	  }
	/**
	 * A name found in both assets and the files folder appears once, and the order follows HashSet
	 * iteration, not sorting.
	 */
	public static String[] list() {
	      String[] paths = null;
	      String[] apaths = ADFileManagerAndroid.packedFiles();
	      String pth = ADFileManagerAndroid.folder();
	      File dir = new File(pth);
	      String[] fpaths =  dir.list();
	      HashSet set = new HashSet();
	      for(String v:apaths)
	        set.add(v);
	      for(String v:fpaths)
	        set.add(v);
	      Object[] value = set.toArray();
	      paths=new String[value.length];
	      int i=0;
	      for(Object o:value) {
	        paths[i++]=(String)o;
	      }
	      return paths;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
