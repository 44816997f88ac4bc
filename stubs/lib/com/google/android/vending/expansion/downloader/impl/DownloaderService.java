/*
 * Stand-in for the Google Play APK expansion downloader library's DownloaderService (the library
 * is not on Maven Central, and its real work needs the Play licensing server and a download
 * server). Written from the app's callers; the messages that the app's client classes exchange
 * with it are defined here once.
 *
 * Instead of asking a server, it "downloads" the main expansion file by copying a local file in
 * chunks. The local file is named by the system property "expansion.source" (a path); the copy
 * lands where the library puts expansion files:
 *   <Environment.getExternalStorageDirectory()>/Android/obb/<package>/main.<versionCode>.<package>.obb
 * When the property is unset or names no file, the download fails with STATE_FAILED_FETCHING_URL
 * (16); a retry request tries again.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A bound service that fetches the app's main expansion file and tells its client the download's
 * state and progress.
 */
public abstract class DownloaderService extends Service implements Handler.Callback {
	
	/** The system property naming the local file that stands for the download server's copy. */
	public static final String SOURCE_PROPERTY = "expansion.source";
	
	/** {@link #startDownloadServiceIfRequired} found the expansion file in place. */
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	/** {@link #startDownloadServiceIfRequired} started the service to download it. */
	public static final int DOWNLOAD_REQUIRED = 2;
	
	/** Download states, as the client is told them. */
	public static final int STATE_IDLE = 1;
	public static final int STATE_FETCHING_URL = 2;
	public static final int STATE_CONNECTING = 3;
	public static final int STATE_DOWNLOADING = 4;
	public static final int STATE_COMPLETED = 5;
	public static final int STATE_FAILED_FETCHING_URL = 16;
	public static final int STATE_FAILED = 19;
	
	/** Client to service: download flags in arg1 (1: the mobile network may be used). */
	public static final int MSG_SET_FLAGS = 1;
	/** Client to service: the client's messenger in replyTo; starts the download if none ran. */
	public static final int MSG_SET_MESSENGER = 2;
	/** Client to service: try a failed download again. */
	public static final int MSG_RETRY = 3;
	/** Service to client: the new state in arg1. */
	public static final int MSG_STATUS = 10;
	/** Service to client: progress, with {@link #EXTRA_TOTAL} and {@link #EXTRA_PROGRESS} in its data. */
	public static final int MSG_PROGRESS = 11;
	/** Service to itself: copy the next chunk. */
	private static final int MSG_COPY_CHUNK = 20;
	
	public static final String EXTRA_TOTAL = "overallTotal";
	public static final String EXTRA_PROGRESS = "overallProgress";
	/** The start intent's extra holding the notification's {@link PendingIntent}. */
	public static final String EXTRA_PENDING_INTENT = "pendingIntent";
	
	private static final int CHUNK_SIZE = 64 * 1024;
	
	private final Handler handler = new Handler(Looper.getMainLooper(), this);
	private final Messenger messenger = new Messenger(handler);
	private final byte[] buffer = new byte[CHUNK_SIZE];
	
	private Messenger client;
	private int flags;
	private int state = STATE_IDLE;
	private InputStream in;
	private OutputStream out;
	private File partial;
	private File target;
	private long total;
	private long progress;
	
	/**
	 * Starts the service unless the main expansion file for this version is already in place.
	 * 
	 * @param context the app
	 * @param notificationClient the intent that reopens the app from the download's notification
	 * @param serviceClass the app's subclass of this service, declared in its manifest
	 * @return {@link #NO_DOWNLOAD_REQUIRED} or {@link #DOWNLOAD_REQUIRED}
	 * @throws NameNotFoundException when the package or the service is not installed
	 */
	public static int startDownloadServiceIfRequired(final Context context,
			final PendingIntent notificationClient, final Class<?> serviceClass) throws NameNotFoundException {
		context.getPackageManager().getServiceInfo(new ComponentName(context, serviceClass), 0);
		if (getTarget(context).isFile()) {
			return NO_DOWNLOAD_REQUIRED;
		}
		final Intent intent = new Intent(context, serviceClass);
		intent.putExtra(EXTRA_PENDING_INTENT, notificationClient);
		context.startService(intent);
		return DOWNLOAD_REQUIRED;
	}
	
	private static File getTarget(final Context context) throws NameNotFoundException {
		final String packageName = context.getPackageName();
		final int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName
				+ "/main." + versionCode + "." + packageName + ".obb");
	}
	
	@Override
	public int onStartCommand(final Intent intent, final int startFlags, final int startId) {
		return START_NOT_STICKY;
	}
	
	@Override
	public IBinder onBind(final Intent intent) {
		return messenger.getBinder();
	}
	
	@Override
	public void onDestroy() {
		handler.removeMessages(MSG_COPY_CHUNK);
		closeStreams();
		super.onDestroy();
	}
	
	@Override
	public boolean handleMessage(final Message msg) {
		switch (msg.what) {
		case MSG_SET_FLAGS:
			flags = msg.arg1;
			break;
		case MSG_SET_MESSENGER:
			client = msg.replyTo;
			report(state);
			if (state == STATE_IDLE) {
				startDownload();
			}
			break;
		case MSG_RETRY:
			if (state == STATE_FAILED_FETCHING_URL || state == STATE_FAILED) {
				startDownload();
			}
			break;
		case MSG_COPY_CHUNK:
			copyChunk();
			break;
		default:
			return false;
		}
		return true;
	}
	
	private void startDownload() {
		report(STATE_FETCHING_URL);
		final String source = System.getProperty(SOURCE_PROPERTY);
		final File sourceFile = source == null ? null : new File(source);
		if (sourceFile == null || !sourceFile.isFile()) {
			Log.w("DownloaderService", "no expansion source at " + source);
			report(STATE_FAILED_FETCHING_URL);
			return;
		}
		report(STATE_CONNECTING);
		try {
			target = getTarget(this);
			partial = new File(target.getPath() + ".tmp");
			target.getParentFile().mkdirs();
			in = new FileInputStream(sourceFile);
			out = new FileOutputStream(partial);
		} catch (IOException | NameNotFoundException e) {
			Log.w("DownloaderService", "download failed", e);
			closeStreams();
			report(STATE_FAILED);
			return;
		}
		total = sourceFile.length();
		progress = 0;
		report(STATE_DOWNLOADING);
		handler.sendEmptyMessage(MSG_COPY_CHUNK);
	}
	
	private void copyChunk() {
		try {
			final int count = in.read(buffer);
			if (count != -1) {
				out.write(buffer, 0, count);
				progress += count;
				reportProgress();
				handler.sendEmptyMessage(MSG_COPY_CHUNK);
				return;
			}
			closeStreams();
			if (!partial.renameTo(target)) {
				throw new IOException("cannot rename " + partial + " to " + target);
			}
			report(STATE_COMPLETED);
			stopSelf();
		} catch (IOException e) {
			Log.w("DownloaderService", "download failed", e);
			closeStreams();
			partial.delete();
			report(STATE_FAILED);
		}
	}
	
	private void closeStreams() {
		try {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
			Log.w("DownloaderService", "close failed", e);
		}
		in = null;
		out = null;
	}
	
	private void report(final int newState) {
		state = newState;
		send(Message.obtain(null, MSG_STATUS, newState, 0));
	}
	
	private void reportProgress() {
		final Message msg = Message.obtain(null, MSG_PROGRESS);
		final Bundle data = new Bundle();
		data.putLong(EXTRA_TOTAL, total);
		data.putLong(EXTRA_PROGRESS, progress);
		msg.setData(data);
		send(msg);
	}
	
	private void send(final Message msg) {
		if (client == null) {
			return;
		}
		try {
			client.send(msg);
		} catch (RemoteException e) {
			Log.w("DownloaderService", "client gone", e);
			client = null;
		}
	}
	
}
