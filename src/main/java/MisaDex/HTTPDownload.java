/*
 * Runs one HTTP GET or POST on a new thread and retries until it succeeds or the failure count
 * exceeds maxRetry. It reports each outcome to native code by posting a task to tank.instance's GL
 * thread. The response body is collected byte by byte into a Vector and turned into a byte array
 * on success. Every attempt that times out posts a timeout task. The failure task is posted only
 * once, after all attempts fail, carrying the last response code or -1. cancel only disconnects
 * the connection currently in use and does not stop the retry loop.
 */
package MisaDex;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Vector;

import net.jalnedor.dev.tank.tank;

import unnamed.DownloadFailedTask;
import unnamed.DownloadSuccessTask;
import unnamed.DownloadTimeoutTask;
import unnamed.Logger;

public class HTTPDownload implements Runnable {
	public static final int POST = 1;
	public static final int GET = 2;

	private String url;
	private byte[] postData;
	private Vector downloadedBytes;
	private int method;
	private HttpURLConnection connection;
	private int failCount = 0;
	/**
	 * Attempts total maxRetry + 1: with 2, up to three tries; a negative value makes none and
	 * reports failure with code 0.
	 */
	private int maxRetry;
	/**
	 * Seconds, used for both connect and read timeouts; 2.5 becomes 2500 ms.
	 */
	private float timeout;
	public long cPtr;
	/**
	 * Must be non-null; each element is sent as its own cookie header.
	 */
	String[] cookies;

	public HTTPDownload(String url, int maxRetry, int method, float timeout, String[] cookies, long cptr) {
		this.url = url;
		this.maxRetry = maxRetry;
		this.timeout = timeout;
		this.method = method;
		this.cookies = cookies;
		this.cPtr = cptr;

		downloadedBytes = new Vector();
	}

	/**
	 * postData is stored before the thread starts, so run sees it.
	 */
	public void post(final byte[] data) {
		this.postData = data;
		download();
	}

	public void get() {
		download();
	}

	void download() {
		Thread thread = new Thread(this);
		thread.start();
	}

	public void cancel() {
		final HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	public native void cDownloadTimeout();
	public native void cDownloadFailed(int errorCode);
	public native void cDownloadSuccessed(byte[] bytes);

	synchronized void downloadTimeout() {
		try{
			tank.instance.runOnGLThread(new DownloadTimeoutTask(this));
		}catch(final Exception e){
			Logger.logException(e);
		}
	}

	synchronized void downloadFailed(int errorCode) {
		try{
			tank.instance.runOnGLThread(new DownloadFailedTask(this,errorCode));
		}catch(final Exception e){
			Logger.logException(e);
		}
	}

	synchronized void downloadSuccessed() {
		// Unboxes the Vector into a fresh array; a body of bytes 0x41 0x42 gives {0x41, 0x42}.
		final Object[] objects = downloadedBytes.toArray();
		byte[] bytes = new byte[objects.length];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = ((Byte)objects[i]).byteValue();
		}
		try{
			tank.instance.runOnGLThread(new DownloadSuccessTask(this,bytes));
		}catch(final Exception e){
			Logger.logException(e);
		}
	}

	void header(HttpURLConnection conn) {
		conn.setRequestProperty("User-Agent", "android");
		final int length = cookies.length;
		for (int i = 0;i < length;i++) {
			final String cookie = cookies[i];
			conn.addRequestProperty("cookie", cookie);
			Logger.debug("tank", "#debug: cookie added");
		}
	}

	@Override
	public void run() {
		boolean completed = false;
		int responseCode = 0;
		// failCount is an instance field, so a second get or post on the same object starts with
		// the earlier count.
		while (failCount <= maxRetry) {
			if (completed == true)
				break;

			try {
				Logger.debug("tank", "#debug: url " + url);
				URL u = new URL(url);
				connection = (HttpURLConnection) u.openConnection();
				header(connection);

				connection.setDoInput(true);
				connection.setConnectTimeout((int) (timeout * 1000f));
				connection.setReadTimeout((int) (timeout * 1000f));
				if (method == POST) {
					connection.setDoOutput(true);
					connection.setUseCaches(false);
					connection.setRequestMethod("POST");

					OutputStream out = connection.getOutputStream();
					out.write(postData);
					out.flush();
					out.close();
					Logger.debug("tank", "#debug: post " + new String(postData));
				} else {
					connection.setRequestMethod("GET");
					Logger.debug("tank", "#debug: get");
				}

				// HttpURLConnection throws here for error statuses such as 404, so those land in
				// the generic catch and are retried.
				BufferedInputStream reader = new BufferedInputStream(connection.getInputStream());
				for (;;) {
					int b = reader.read();
					if (b == -1)
						break;

					Byte bb = new Byte((byte) b);
					downloadedBytes.add(bb);
				}
				completed = true;

				// The success task is posted before the stream is closed and the connection
				// dropped.
				downloadSuccessed();

				reader.close();

					connection.disconnect();
			} catch (final SocketTimeoutException e) {
				Logger.logException(e);
				try {
					// responseCode keeps only the last attempt's value for the final failure
					// report.
					responseCode = connection.getResponseCode();
				} catch (IOException e2) {
					Logger.logException(e2);
					responseCode = -1;
				}
				// The partial body is discarded so a retry does not append to it.
				downloadedBytes.clear();
				downloadTimeout();
				connection.disconnect();
				failCount++;
			} catch (Exception e2) {
				Logger.logException(e2);
				try {
					// If new URL throws on the first attempt, connection is still null, so this
					// throws and responseCode becomes -1.
					responseCode = connection.getResponseCode();
				} catch (Exception e) {
					Logger.logException(e);
					responseCode = -1;
				}
				downloadedBytes.clear();
				if (connection != null)
					connection.disconnect();
				failCount++;
			}
		}

		// completed is false only when every attempt ended in an exception.
		if (completed == false) {
			downloadFailed(responseCode);
		}

		return;
	}

}
