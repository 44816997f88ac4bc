package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

import net.jalnedor.dev.libExtension.libExtension;

/**
 * The app's log and the small helpers that its screens and its server requests share. Output
 * follows {@link CommonUtilities#getEnabled()}.
 */
public final class Logger {
	
	/**
	 * Logs a debug message.
	 * 
	 * @param tag the log tag
	 * @param msg the message
	 */
	public static void debug(final String tag, final String msg) {
		if (CommonUtilities.getEnabled()) {
			Log.d(tag, String.valueOf(msg));
		}
	}
	
	/**
	 * Logs an info message.
	 * 
	 * @param tag the log tag
	 * @param msg the message
	 */
	public static void info(final String tag, final String msg) {
		if (CommonUtilities.getEnabled()) {
			Log.i(tag, String.valueOf(msg));
		}
	}
	
	/**
	 * Logs a warning.
	 * 
	 * @param tag the log tag
	 * @param msg the message
	 */
	public static void warn(final String tag, final String msg) {
		if (CommonUtilities.getEnabled()) {
			Log.w(tag, String.valueOf(msg));
		}
	}
	
	/**
	 * Logs an error.
	 * 
	 * @param tag the log tag
	 * @param msg the message
	 */
	public static void error(final String tag, final String msg) {
		if (CommonUtilities.getEnabled()) {
			Log.e(tag, String.valueOf(msg));
		}
	}
	
	/**
	 * Logs a throwable with its stack trace.
	 * 
	 * @param e the throwable
	 */
	public static void logException(final Throwable e) {
		if (CommonUtilities.getEnabled()) {
			Log.e("Logger", String.valueOf(e.getMessage()), e);
		}
	}
	
	/**
	 * Asks whether to quit. Yes tells the listener and finishes the activity, no and cancel only
	 * tell the listener.
	 * 
	 * @param activity the activity to finish on yes
	 * @param listener told of the outcome
	 */
	public static void showExitDialog(final Activity activity, final ExitAnswerListener listener) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(com.norvitra.shingun.R.string.app_name);
		builder.setMessage(com.norvitra.shingun.R.string.exit_message);
		builder.setPositiveButton(android.R.string.yes, new ExitDialogListener(activity, listener));
		builder.setNegativeButton(android.R.string.no, new ExitDialogListener(activity, listener));
		builder.setOnCancelListener(new ExitDialogListener(activity, listener));
		builder.create().show();
	}
	
	/**
	 * Signs the entries in their sorted order with the {@code appKey} config: the MD5 hex digest
	 * of {@code key=value&...} followed by the key.
	 * 
	 * @param data the entries to sign
	 * @return the signature
	 */
	public static String sign(final SortedMap data) {
		final StringBuilder text = new StringBuilder();
		for (Object entry : data.entrySet()) {
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(((Map.Entry) entry).getKey()).append('=').append(((Map.Entry) entry).getValue());
		}
		text.append(libExtension.getConfig("appKey"));
		try {
			final byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
			final StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			logException(e);
		} catch (UnsupportedEncodingException e) {
			logException(e);
		}
		return "";
	}
	
	/**
	 * Posts the entries as a form.
	 * 
	 * @param url the address to post to
	 * @param data the form's entries
	 * @return the response body, or {@code null} when the request fails
	 */
	public static String post(final String url, final SortedMap data) {
		HttpURLConnection connection = null;
		try {
			final StringBuilder form = new StringBuilder();
			for (Object entry : data.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(String.valueOf(((Map.Entry) entry).getKey()), "UTF-8"));
				form.append('=');
				form.append(URLEncoder.encode(String.valueOf(((Map.Entry) entry).getValue()), "UTF-8"));
			}
			final byte[] body = form.toString().getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			final OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				error("Logger", "post to " + url + " failed with " + connection.getResponseCode());
				return null;
			}
			final InputStream in = connection.getInputStream();
			final ByteArrayOutputStream response = new ByteArrayOutputStream();
			final byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				response.write(buffer, 0, count);
			}
			in.close();
			return response.toString("UTF-8");
		} catch (IOException e) {
			logException(e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
	
	/**
	 * @param response a server's response body
	 * @return whether the server answered with a body
	 */
	public static boolean isSuccessResponse(final String response) {
		return response != null && response.length() > 0;
	}
	
	/**
	 * Encodes the text in Base64, as {@code MisaDex.EnDeCrypt} does.
	 * 
	 * @param text the text
	 * @return its Base64 form
	 */
	public static String encode(final String text) {
		return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}
	
	/**
	 * Opens the app's expansion files: the main file of one version and the patch file of another,
	 * the patch's entries replacing the main file's. A version of 0 or less means no such file.
	 * 
	 * @param context the app
	 * @param mainVersion the main file's version
	 * @param patchVersion the patch file's version
	 * @return the files' entries
	 * @throws IOException when neither file is there, or one cannot be read
	 */
	public static ObbArchive openExpansionFile(final Context context, final int mainVersion,
			final int patchVersion) throws IOException {
		final File main = new File(DownloadPaths.getFullPath(context,
				DownloadPaths.getObbPath(context, true, mainVersion)));
		final File patch = new File(DownloadPaths.getFullPath(context,
				DownloadPaths.getObbPath(context, false, patchVersion)));
		final boolean hasMain = mainVersion > 0 && main.isFile();
		final boolean hasPatch = patchVersion > 0 && patch.isFile();
		if (hasMain && hasPatch) {
			return new ObbArchive(main, patch);
		}
		if (!hasMain && !hasPatch) {
			throw new FileNotFoundException("no expansion file " + main);
		}
		return new ObbArchive(hasMain ? main : patch);
	}
	
}
