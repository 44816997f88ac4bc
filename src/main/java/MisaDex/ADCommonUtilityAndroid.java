/*
 * Static helpers that use one Android Activity, stored by init, for loading and saving bytes by
 * path, hashing, device and package details, screen scaling, HTTP GET and sound length. A path
 * starting with "resource/" maps to a raw resource, one starting with "assets/" to the asset
 * manager, and any other to the file system. find opens the stream, load reads it fully, and save
 * refuses the first two kinds. Activity-dependent helpers reach the stored Activity either through
 * getContext, which throws until init has run, or through the field directly. Two scale results
 * are cached in static fields once first computed.
 */
package MisaDex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import unnamed.DisableLockScreenTask;
import unnamed.Logger;

public class ADCommonUtilityAndroid{ 
	/**
	 * Table of 64 symbols indexed by 6-bit values in userID; its order differs from standard
	 * Base64, so userID output does not decode as standard Base64.
	 */
	private static byte[] base64Alphabet = new byte[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '_', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
	/**
	 * Returns a new array with the first na bytes of a followed by the first nb of b; a null array
	 * counts as length zero, so mergeBytes(null,0,buf,5) copies buf's first 5 bytes.
	 */
	static byte[] mergeBytes(byte[] a,int na,byte[] b,int nb) {
		na=a!=null?na:0;
		nb=b!=null?nb:0;
		byte[] ret = new byte[na+nb];
		if(na!=0) System.arraycopy(a, 0, ret, 0, na);
		if(nb!=0) System.arraycopy(b, 0, ret, na, nb);
		return ret;
	}
	/**
	 * Reads to the end of the stream in 32 KB chunks, copying the whole result again for each
	 * chunk; the result is null, not empty, when the stream yields no bytes, and the stream is
	 * left open for the caller.
	 */
	static byte[] readFromInputStream(InputStream is) throws IOException {
		int nr=0;
		byte[] buffer = new byte[32768];
		byte[] ret = null;
		BufferedInputStream bis = new BufferedInputStream(is);
		while((nr = bis.read(buffer))>0) ret=mergeBytes(ret,(ret==null?0:ret.length), buffer, nr);
		return ret;
	}
    /**
     * When init has not run, this throws a plain Exception without declaring it, through
     * sneakyThrow; callers' catch blocks turn that into logged failures.
     */
    public static Activity getContext() {
        if(activity!=null) { return activity; }
        throw sneakyThrow(new Exception("ADCommonUtilityAndroid.context is null")); }
    /**
     * Must run before any Activity-dependent helper; the Activity is stored before the native
     * setJniEnv call.
     */
    public static void init(Activity context) { 
    	activity = context;
    	setJniEnv();
    }
	static native void setJniEnv();
	/**
	 * Returns 1 for "resource/", 2 for "assets/" and 3 for a plain file path. The marker counts
	 * only at the start of the path, so a plain path with such a folder inside it stays a file.
	 */
	static int where(String path) { final String resourceMark="resource/"; return path.indexOf(resourceMark)==0?1:(path.indexOf("assets/")==0?2:3); }
	public static String assetsMark() { return "assets/"; }
	/**
	 * Opens a stream for a path classified by where, or returns null on any failure; the caller
	 * must close the stream.
	 */
	public static InputStream find(String name) {
		InputStream ins = null;
		try {
			switch(where(name)) {
			case 1:
				// Strips the 9-character "resource/" prefix and looks the rest up as a raw
				// resource of this package, e.g. "resource/intro" looks up raw/intro.
				String fn = name.substring(9);
				Context context = getContext();
				if (context == null)
					Logger.warn("ADCommonUtilityAndroid","find:no context");
				android.content.res.Resources resources = context.getResources();
				if (resources == null )
					Logger.warn("ADCommonUtilityAndroid","find:no res");
				// getIdentifier returns 0 when no such raw resource exists, which leaves ins null.
				int id = resources.getIdentifier(fn, "raw", context.getPackageName());
				if ( id == 0 )
					Logger.warn("ADCommonUtilityAndroid","find:no identifier for "+fn);
				else
					ins = resources.openRawResource(id);
				break;
			case 2:
				// Strips the 7-character "assets/" prefix, as the asset manager takes names
				// relative to the assets root.
				ins = getContext().getAssets().open(name.substring(7));
				break;
			case 3:
				ins = new FileInputStream(name);
			}
		}catch(Exception e) {
			Logger.warn("ADCommonUtilityAndroid.find", e.getMessage());
		}
		return ins;
	}
	public static boolean fileExists(String path) {
		boolean r=false;
		try {
			File target = new File(path);
			r=target.exists();
		}catch(Exception e){}
		return r;
	}
	/**
	 * Returns null when find cannot open the path and also when the source is empty, because
	 * readFromInputStream returns null for no bytes.
	 */
	public static byte[] load(String path) {
		byte[] result = null;
		try {
			InputStream ins = find(path);
			if(ins!=null) { result=readFromInputStream(ins); ins.close(); }
		}catch(Exception e) { Logger.warn("ADCommonUtilityAndroid.load", e.getMessage()); } 
		return result;
	}
	
	/**
	 * Writes data over the file at a plain path and returns true on success; resource and assets
	 * paths are read-only and give false.
	 */
	public static boolean save(byte[] data,String path){
		boolean r=false;
		do {
			switch(where(path)) {
			case 1:
			case 2:
				Logger.warn("ADCommonUtilityAndroid.save", "save to readonly folder:"+path);
				break;				
			case 3:
				try { 
					File target = new File(path);
					if (!target.exists())
						target.createNewFile();
					FileOutputStream fos = new FileOutputStream(target);
					// The finally block closes the stream even if write throws, in which case r
					// stays false.
					try { fos.write(data); } finally { fos.close(); }
					r = true;
				} catch (Exception e) {
					Logger.warn("ADCommonUtilityAndroid.save","save failed:"+e.getMessage());
					Logger.logException(e);
				}
				break;
			}
		} while(false);
		return r;
	}
	  public static String md5(byte[] data) throws NoSuchAlgorithmException {
		  MessageDigest md5 = MessageDigest.getInstance("MD5");
		  md5.update(data);
		  // Signum 1 makes BigInteger read the digest as unsigned; e.g. a digest starting with
		  // byte 0x0A gives only 31 hex digits, which the loop below pads to 32.
		  String  md5str = new BigInteger(1, md5.digest()).toString(16);
		  /* bigInt value replaced zero if first byte equal to zero*/
		  while (md5str.length() < 32)
			  md5str = "0" + md5str;
		  return md5str.toUpperCase();
	  };
	  /**
	   * Reads the data through load, so resource and assets paths work too; returns null when
	   * nothing can be loaded or hashing fails.
	   */
	  public static String fileMD5(String path) {
	    String md5str = null;
	    try{
	      byte[] data = ADCommonUtilityAndroid.load(path);
	      if(data!=null)
	        md5str = ADCommonUtilityAndroid.md5(data);
	    }catch(Exception e) {
	      Logger.logException(e);
	    }
	    return md5str;
	  }
	public static String test(String info) { return info+info; }
	/**
	 * Returns {width, height} of the default display in pixels, or {0, 0} when no Activity is set
	 * or the query fails.
	 */
	public static int[] getScreenMetrics() {
		int[] ret = new int[2];
		try {
			Activity actv = ADCommonUtilityAndroid.getContext();
			Display disp = actv.getWindowManager().getDefaultDisplay();
			ret[0]=disp.getWidth();
			ret[1]=disp.getHeight();
		}catch(Exception e) {
			Logger.logException(e);
		}
		return ret;
	}
	/**
	 * Returns 64 lower-case hex digits; "%02X" pads every byte to two digits, e.g. 0x0A becomes
	 * "0A" and then "0a". Returns an empty string if the digest cannot be made.
	 */
	public static String hash_sha256(byte[]data) { 
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(data);
			byte[] buffer = md.digest();
			for(byte b:buffer) {
				String tmp = String.format("%02X", b);
				result+=tmp;
			}
		}catch(Exception ex) { Logger.logException(ex); }
		return result.toLowerCase();
	}

	/**
	 * Joins "v", the telephony device id and ANDROID_ID, hashes them with MD5 and writes the 16
	 * digest bytes as 22 six-bit symbols from base64Alphabet. Returns null if anything throws, or
	 * "CANNOTUSEMD5" plus the raw device id when MD5 is unavailable.
	 */
	public static String userID() {
		String ret = null;
		try {
			Activity act = getContext();
			TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
			String device0 =  tm.getDeviceId();

			String device = "v"+device0+ Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
			MessageDigest md5;
			byte[] ccmdid;
			try {
				md5 = MessageDigest.getInstance("MD5");
				md5.update(device.getBytes());
				ccmdid=md5.digest();
			} catch ( NoSuchAlgorithmException e1 ) {
				return "CANNOTUSEMD5"+device0;
			}
			int rb=0;
			int rp=0;
			// encode the digest as 6-bit groups using the alphabet above
			byte[] out = new byte[(ccmdid.length*8+5)/6];
			// rp is the bit offset of the current group, counted from the top bit of byte 0. Each
			// pass takes the bits of byte rp/8 below that offset and fills the rest from the top
			// of byte (rp+6)/8; e.g. rp=6 takes the low 2 bits of byte 0, shifted up 4, plus the
			// top 4 bits of byte 1.
			while (rp<8*ccmdid.length) {
				int i=(int)ccmdid[rp/8];
				i=i&0xff;
				int all1=0xffffffff;
				// rb is the number of this group's bits that come from byte (rp+6)/8; the other
				// 6-rb come from byte rp/8, and at rp=0 that count is zero.
				rb=((rp+6)%8);
				int mask=all1<<(6-rb);
				int mask2=~mask;
				i=i&mask2;
				i=i<<rb;
				rp+=6;
				// For the last group, at rp=126, no next byte exists, so only the 2 low bits of
				// byte 15, shifted up 4, remain.
				if (rp < 8*ccmdid.length) {
					int j = (int)ccmdid[rp/8];
					j=j&0xff;
					mask=0xff;
					mask=mask<<(8-rb);
					j=j&mask;
					j=j>>(8-rb);
					i=i|j;
				}
				// rp has already moved forward, so rp/6-1 is this group's slot, from 0 to 21.
				out[rp/6-1]=base64Alphabet[i];
			}
			ret = new String(out);
		} catch ( Exception e ) {
			Logger.logException(e);
		}
		return ret;
	}
	/**
	 * The task runs later on the UI thread; a missing Activity or a failure to post is only
	 * logged.
	 */
	public static void disableLockScreen() {
		try {
			getContext().runOnUiThread(new DisableLockScreenTask());
		} catch ( Exception e ) {
			Logger.logException(e);
		}
	}
	/**
	 * Reads versionName from this package's PackageInfo, or returns null on failure.
	 */
	public static String version() {
		String version = null;
		try {  
			Activity activity = getContext();  
            PackageManager packageManager = activity.getPackageManager();  
            PackageInfo packageInfo = packageManager.getPackageInfo(  
                    activity.getPackageName(), PackageManager.GET_META_DATA);  
            version = packageInfo.versionName;
		}
		catch(Exception e) {
			Logger.logException(e);
		}
		return version;
	}
    public static String systemVersion() { return android.os.Build.VERSION.RELEASE; }
    public static String device() { return android.os.Build.MODEL; }
    public static String language() { return java.util.Locale.getDefault().getLanguage(); }
    /**
     * Returns the Activity's view with this id, or null when none exists or no Activity is set.
     */
    public static Object findViewById(int id) {
    	View v=null;
    	try {
    		v=getContext().findViewById(id);
    	}
    	catch(Exception e) {
    		Logger.logException(e);
    	}
    	return v;
    }
	/**
	 * Sends a GET, logs every response header, and joins the body lines without separators, since
	 * readLine drops line breaks; returns null on any failure, and finally closes the reader.
	 */
	public static String httpGet(String urlPath) {
		BufferedReader br = null;
		try {
			URL url = new URL(urlPath);
			URLConnection urlcn = url.openConnection();
			urlcn.setRequestProperty("accept", "*/*");  
			urlcn.setRequestProperty("connection", "Keep-Alive");  
			urlcn.setRequestProperty("user-agent","android"); 
			urlcn.connect();  
			Map<String, List<String>> headers = urlcn.getHeaderFields();
			for(String key: headers.keySet()) {
				Logger.info("ADCommonUtilityAndroid", key + "--->" + headers.get(key));
			}
			br = new BufferedReader(new InputStreamReader(urlcn.getInputStream())); 
			String line = "";  
			String ret="";
			while ((line = br.readLine()) != null)  
				ret+=line;
			return ret;
		} catch (Exception e) {
			Logger.info("ADCommonUtilityAndroid",e.toString());
			Logger.logException(e);
		} finally{
			if(br != null){
				try {
					br.close();
				} catch ( Exception e ) {
					Logger.logException(e);
				}
			}
		}
		return null;
	}
	/**
	 * Gives the display width in dp as a whole percent of reference. The first positive result is
	 * cached in scalePercent and returned by every later call, whatever the arguments.
	 */
	public static int getScaleInPercent(float reference, float dps, float proportion) {
		int percent;
		if (ADCommonUtilityAndroid.scalePercent > 0) {
			percent = ADCommonUtilityAndroid.scalePercent;
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			double scale = metrics.density;
			double width = metrics.widthPixels;
			// A display wider than proportion times its height, e.g. 1280x720 or a 768x1024
			// portrait, has its width capped to heightPixels*proportion.
			if (((float)metrics.widthPixels/metrics.heightPixels) > proportion) {
				width = metrics.heightPixels * proportion;
			}
			// E.g. 1080x1920 at density 2 is below the 2/3 cap, and with reference 360 this gives
			// 1080/2/360*100 = 150.
			percent = (int)Math.floor(width/scale/reference*100);
			// A result of 0 does not count as cached, so the display is measured again on the next
			// call.
			scalePercent = percent;
		}
		
		return percent;
	}

	/**
	 * Returns widthPixels/scale as a whole percent, cached on the first positive result like
	 * scalePercent; e.g. 1080 and 3 give 36000.
	 */
	public static int getVewportRatioInPercent(float widthPixels, float scale) {
		int percent;
		if (ADCommonUtilityAndroid.viewportRatioPercent > 0) {
			percent = ADCommonUtilityAndroid.viewportRatioPercent;
		} else {
			percent = (int)Math.floor(widthPixels/scale*100.0);
			viewportRatioPercent = percent;
		}
		return percent;
	}
	public static String getWebScale(float reference, float dps) {
		// Caps the width at 2/3 of the height and returns the percent as a decimal string, e.g.
		// 150 gives "1.5".
		return String.valueOf(getScaleInPercent(reference, dps, 0.6666667f)/100.0);
	}

	public static String getWebVewportRatio(float widthPixels,float baseScalePercent) {
		return String.valueOf(getVewportRatioInPercent(widthPixels, baseScalePercent)/100.0);
	}
	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	return metrics;
	}
	/**
	 * Makes one entry per UTF-16 char, so a surrogate pair turns into two entries.
	 */
	public static String[] split(String str) {
		String[] ret = new String[str.length()];
		for(int i=0;i<str.length();++i)
			ret[i]=String.valueOf(str.charAt(i));
		return ret;
	}
	public static int strlen(String str) {
		return str.length();
	}
	
	 /**
	  * E.g. "a" followed by two CJK characters gives 1+2+2 = 5 columns.
	  */
	 public static int consolewidth(String str){
		 int valueLength = 0;  
		 // ASCII characters take one column, all others two
		 for (int i = 0; i < str.length(); i++) {  
			 if (str.charAt(i) < '\u0080') {  
				 valueLength += 1;  
			 } else {  
				 valueLength += 2;  
			 }  
		 }  
		 return  valueLength;  
	}
	public static void setDebug(boolean dbg) { debug=dbg; }
	public static boolean getDebug() { return debug; }
	/**
	 * Returns the length in seconds, first trying the path as a file and then as an asset. Returns
	 * 0 when neither source opens or prepare throws an IOException, and releases the player after
	 * measuring.
	 */
	public static float soundDuration(String soundPath) {
		MediaPlayer mp = null;
		float duration = 0;
		mp = _createFilesEffect(soundPath);
		if(mp==null) {
			// Asset lookup takes the bare name, e.g. "assets/beep.ogg" becomes "beep.ogg"; a path
			// without the prefix is tried unchanged.
			soundPath = (soundPath.indexOf(assetsMark())==0) ? soundPath.substring(7) : soundPath;
			mp = _createAssetsEffect(soundPath);
		}
		if(mp!=null) {
			try {
				mp.prepare();
				duration =  mp.getDuration()/1000.0f;
			}catch(IOException e) {
				
			}
			mp.release();
		}
        return duration;
	}
	
	/**
	 * Returns an unprepared player fed from the file's descriptor, or null, after releasing the
	 * player, when opening or setDataSource fails.
	 */
	public static MediaPlayer _createFilesEffect(String path) {
		MediaPlayer mp = new MediaPlayer();
		FileInputStream fis=null;
		try {
			fis = new FileInputStream(path);
			mp.setDataSource(fis.getFD());
			fis.close();
		}
		catch(FileNotFoundException e) { 
			mp.release();
			mp=null;
		}
	    catch(IOException e) { 
			mp.release();
			mp=null;
	    }
		catch(Exception e) {
			mp.release();
			mp=null;
		}
		return mp;
	}
	
	/**
	 * Passes the asset as an offset and length range inside the package file; returns null, after
	 * releasing the player, when the asset cannot be opened.
	 */
	public static MediaPlayer _createAssetsEffect(String path) {
		MediaPlayer mp = new MediaPlayer();
		try{ 
			AssetFileDescriptor afd = activity.getAssets().openFd(path);
			mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			afd.close();
		}
		catch(IOException e) {
			mp.release();
			mp=null;
		}
		catch(Exception e) {
			mp.release();
			mp=null;
		}
		return mp;
	}
	/**
	 * Returns the SHA-1 of the first signing certificate as upper-case hex pairs joined by colons,
	 * or an empty string when hashing or encoding throws a caught exception.
	 */
	public static String fingerPrints() {
		   PackageManager pm = activity.getPackageManager(); 
		   String packageName = activity.getPackageName(); 
		   PackageInfo packageInfo = null; 
		   try { 
		         packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES); 
		   } catch(PackageManager.NameNotFoundException e) { 
		         Logger.logException(e);
		   } 
		   byte[] byteStr = packageInfo.signatures[0].toByteArray(); 
		   InputStream is = new ByteArrayInputStream(byteStr); 
		   CertificateFactory cf = null; 
		   try { 
		         cf = CertificateFactory.getInstance("X509"); 
		   } catch(CertificateException e) { 
		         Logger.logException(e);
		   } 
		   X509Certificate cert = null; 
		   try { 
		         cert = (X509Certificate)cf.generateCertificate(is); 
		   } catch(CertificateException e) { 
		         Logger.logException(e);
		   } 
		   try { 
		         byte[] digest = MessageDigest.getInstance("SHA1").digest( 
		               cert.getEncoded()); 
		         return byte2HexFormatted(digest); 
		   } catch(NoSuchAlgorithmException e) { 
		         Logger.logException(e);
		   } catch(CertificateEncodingException e) { 
		         Logger.logException(e);
		   } 
		   return ""; 
	}
	/**
	 * Integer.toHexString sign-extends negative bytes, e.g. (byte)0xAB gives "ffffffab", so only
	 * the last two digits are kept; a single digit such as "a" is padded to "0a".
	 */
	private static String byte2HexFormatted(byte[] arr) { 
	    StringBuilder str = new StringBuilder(arr.length * 2); 
	    for(int i = 0; i < arr.length; i++) { 
	         String h = Integer.toHexString(arr[i]); 
	         int l = h.length(); 
	         if(l == 1) h = "0" + h; 
	         if(l > 2) h = h.substring(l - 2, l); 
	         str.append(h.toUpperCase()); 
	         if(i < (arr.length - 1)) str.append(':'); 
	   } 
	   return str.toString(); 
	} 

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException, so a checked exception escapes with
		// no throws clause; the return type only allows the form throw sneakyThrow(e).
		throw (T) thrown;
	}

	/**
	 * Cached results of the two percent methods; 0 means not yet computed.
	 */
	private static int scalePercent = 0;
	private static int viewportRatioPercent = 0;
    /**
     * Set only by init; getContext reads it, and the scaling, asset and signature helpers read it
     * directly.
     */
    private static Activity activity=null;
    /**
     * Public and written by setDebug; ADFileManagerAndroid reads it to decide whether to log.
     */
    public static   boolean debug=true;
}
