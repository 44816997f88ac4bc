/*
 * Gate screen that runs before the game. It checks for a Google account and makes sure the
 * expansion (OBB) file is present. It then unpacks the archive's entries with a progress dialog
 * and shows a splash screen, or jumps straight to a registered main activity. onCreate either
 * shows an account prompt or calls startDownloadIfNeeded, which copies at once or starts the
 * downloader service and creates clientStub; onResume connects that stub and onStop disconnects
 * it. Download callbacks drive progressDialog, and state 5 leads into copyObbFiles, which sizes
 * the archive and hands extraction to ExtractFilesThread. The byte counters and progressHandler
 * are shared with that extraction work, and the preference flag written by markObbCopied lets
 * copyObbFiles skip extraction.
 */
package net.jalnedor.dev.tank;

import MisaDex.ADCommonUtilityAndroid;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.norvitra.shingun.R;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import net.jalnedor.dev.tank.expansion.TankDownloaderService;

import unnamed.ActivityTracker;
import unnamed.AudioController;
import unnamed.DownloadClient;
import unnamed.DownloadPaths;
import unnamed.DownloadStatusListener;
import unnamed.ExpansionClient;
import unnamed.ExpansionClientStub;
import unnamed.FadeInEndListener;
import unnamed.FadeOutEndListener;
import unnamed.FileManager;
import unnamed.GateExitAnswerListener;
import unnamed.ExtractFilesThread;
import unnamed.InfoIconRunnable;
import unnamed.Logger;
import unnamed.MessengerClient;
import unnamed.ObbArchive;
import unnamed.OpenAccountSettingsListener;
import unnamed.PlayServicesUtil;
import unnamed.ProgressHandler;
import unnamed.ProgressUpdateRunnable;
import unnamed.RetryDownloadListener;
import unnamed.SdkHelper;
import unnamed.CommonUtilities;
import unnamed.ShowDialogTask;
import unnamed.DismissDialogTask;
import unnamed.SplashEndListener;
import unnamed.SplashTapListener;
import unnamed.VersionLabelTask;

public class GateActivity extends Activity implements DownloadStatusListener {
	
	/**
	 * Process-wide, so the SDK setup in showLaunchScreen runs once even when the gate activity is
	 * recreated.
	 */
	private static boolean initialized = false;
	/**
	 * When set, as VideoActivity.returnToGame does with tank.class, showLaunchScreen skips the
	 * splash and starts this class directly.
	 */
	private static Class mainActivityClass = null;
	
	/**
	 * Reference width in pixels for computeDisplayScale; a 1080-pixel-wide screen gives 1080 / 640
	 * = 1.6875.
	 */
	private float designWidth = 640;
	
	/**
	 * Pixel sizes of the launch, tap_to_start and info drawables, filled in onCreate from their
	 * bounds and used to size the splash views.
	 */
	private float imageWidth = 0;
	private float imageHeight = 0;
	private float tapWidth = 0;
	private float tapHeight = 0;
	private float infoWidth = 0;
	private float infoHeight = 0;
	
	/**
	 * Static accessors like this one take the activity instance and return one of its private
	 * fields.
	 */
	public static float getInfoWidth(GateActivity instance) {
		return instance.infoWidth;
	}
	
	public static float getInfoHeight(GateActivity instance) {
		return instance.infoHeight;
	}
	
	private FrameLayout rootLayout = null;
	
	public static FrameLayout getRootLayout(GateActivity instance) {
		return instance.rootLayout;
	}
	
	private AudioController audioManager = null;
	
	public static AudioController getAudioManager(GateActivity instance) {
		return instance.audioManager;
	}
	
	private FileManager fileManager = null;
	
	public static FileManager getFileManager(GateActivity instance) {
		return instance.fileManager;
	}
	
	/**
	 * Byte counters for extraction: totalBytes sums the entry sizes found by copyObbFiles,
	 * expectedBytes starts as that total and loses entries that hit FileNotFoundException, and
	 * downloadedBytes grows as extractFiles writes each file.
	 */
	private int totalBytes = 0;
	public int expectedBytes = 0;
	private int downloadedBytes = 0;
	
	/**
	 * Bound to this activity; extractFiles sends it the running byte count as the message code.
	 */
	private ProgressHandler progressHandler = new ProgressHandler(this);
	
	/**
	 * Integer division truncates before Math.floor sees the value, so 3,145,727 bytes gives 3071
	 * and then 2.
	 */
	public static int bytesToMegabytes(long bytes) {
		return (int)Math.floor(bytes / 1024 / 1024);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityTracker.register(this);
		
		BitmapFactory.Options imageOptions = CommonUtilities.readResourceBounds(this, R.drawable.launch);
		BitmapFactory.Options tapOptions = CommonUtilities.readResourceBounds(this, R.drawable.tap_to_start);
		BitmapFactory.Options infoOptions = CommonUtilities.readResourceBounds(this, R.drawable.info);
		
		imageWidth = imageOptions.outWidth;
		imageHeight = imageOptions.outHeight;
		tapWidth = tapOptions.outWidth;
		tapHeight = tapOptions.outHeight;
		infoWidth = infoOptions.outWidth;
		infoHeight = infoOptions.outHeight;
		
		CommonUtilities.setEnabled(false);
		ADCommonUtilityAndroid.setDebug(false);
		fileManager = new FileManager(this);
		audioManager = new AudioController(this);
		CommonUtilities.killBackgroundProcesses(this);
		
		// Built here so the download callbacks and copyObbFiles can update it. It cannot be
		// cancelled, so the user has to wait through the download or extraction.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setTitle(this.getResources().getString(R.string.file_download_title));
		this.progressDialog.setMessage(this.getResources().getString(R.string.file_download_message));
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.progressDialog.incrementProgressBy(0);
		this.progressDialog.setCancelable(false);
		
		// With no Google account the download step is not started here; the dialog's OK button
		// goes to OpenAccountSettingsListener instead.
		boolean hasGoogleAccount = (AccountManager.get(this)
				.getAccountsByType("com.google").length == 0) ? false : true;
		if (!hasGoogleAccount) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(android.R.string.dialog_alert_title);
			builder.setMessage(R.string.not_bind_google_account);
			builder.setPositiveButton(android.R.string.ok, new OpenAccountSettingsListener(this));
			builder.setCancelable(false);
			builder.create().show();
		} else {
			startDownloadIfNeeded();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.unregister(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and replaced by the exit confirmation dialog.
			Logger.showExitDialog(this, new GateExitAnswerListener(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		// clientStub exists only after startDownloadIfNeeded found that a download was required.
		// Because onResume follows onCreate, the first connect comes right after the stub is
		// created.
		if (clientStub != null) {
			clientStub.connect(this);
		}
		// Any result other than SUCCESS shows the Play services error dialog with request code 0;
		// onResume continues either way.
		int availability = PlayServicesUtil.getAvailability(this);
		if (availability != PlayServicesUtil.SUCCESS) {
			PlayServicesUtil.showErrorDialog(availability, this, 0);
		}
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		// Pairs with the connect in onResume.
		if (clientStub != null) {
			clientStub.disconnect(this);
		}
		super.onStop();
	}
	
	public static void launchScreen(GateActivity activity) {
		activity.showLaunchScreen();
	}
	
	private void showLaunchScreen() {
		if (!initialized) {
			SdkHelper.getInstance().setLogEnabled(false);
			SdkHelper.getInstance().initialize(this,
					2083,
					"YOUR_APP_KEY",
					this.getIntent());
			initialized = true;
		}
		
		// With no main activity registered, this builds the splash screen; otherwise it hands off
		// to that activity with no transition animation.
		if (mainActivityClass == null) {
			Handler splashHandler = new Handler();
			
			rootLayout = new FrameLayout(this);
			setContentView(rootLayout, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			
			ImageView backgroundImageView = new ImageView(this);
			backgroundImageView.setImageResource(R.drawable.launch_bg);
			backgroundImageView.setPadding(0, 0, 0, 0);
			backgroundImageView.setScaleType(ScaleType.FIT_XY);
			rootLayout.addView(backgroundImageView);
			
			FrameLayout.LayoutParams backgroundLayoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
			backgroundLayoutParams.width = LayoutParams.MATCH_PARENT;
			backgroundLayoutParams.height = LayoutParams.MATCH_PARENT;
			backgroundLayoutParams.gravity = Gravity.CENTER;
			backgroundImageView.setLayoutParams(backgroundLayoutParams);
			
			// Fits the launch image inside the screen: if the screen is relatively narrower than
			// the image, widths are matched, otherwise heights. For a 1080x1920 screen and a
			// 640x960 image, 0.5625 <= 0.667, so scale = 1080 / 640 = 1.6875 and the image becomes
			// 1080x1620.
			DisplayMetrics metrics = ADCommonUtilityAndroid.getDisplayMetrics(this);
			float scale = 1;
			if ((float) metrics.widthPixels / metrics.heightPixels <= imageWidth / imageHeight) {
				scale = (float) metrics.widthPixels / imageWidth;
			} else {
				scale = (float) metrics.heightPixels / imageHeight;
			}
			
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundColor(Color.TRANSPARENT);
			imageView.setImageResource(R.drawable.launch);
			imageView.setPadding(0, 0, 0, 0);
			imageView.setScaleType(ScaleType.FIT_XY);
			// Taps on the centered launch image go to SplashTapListener.
			imageView.setOnClickListener(new SplashTapListener(this));
			rootLayout.addView(imageView);
			
			FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
			imageLayoutParams.width = (int) (imageWidth * scale);
			imageLayoutParams.height = (int) (imageHeight * scale);
			imageLayoutParams.gravity = Gravity.CENTER;
			imageView.setLayoutParams(imageLayoutParams);
			
			ImageView tapView = new ImageView(this);
			tapView.setImageResource(R.drawable.tap_to_start);
			tapView.setPadding(0, 0, 0, 0);
			tapView.setScaleType(ScaleType.FIT_XY);
			tapView.setVisibility(View.INVISIBLE);
			rootLayout.addView(tapView);
			
			FrameLayout.LayoutParams tapViewLayoutParams = (FrameLayout.LayoutParams) tapView.getLayoutParams();
			// The tap prompt scales with screen width against designWidth, not with the launch
			// image scale.
			tapViewLayoutParams.width = (int) (tapWidth * computeDisplayScale());
			tapViewLayoutParams.height = (int) (tapHeight * computeDisplayScale());
			tapViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			
			// Centers the prompt 60% of the way down the launch image. With a 1920-pixel screen
			// and a 1620-pixel image, the image top is at 150, the prompt center at 150 + 972 =
			// 1122, and the top margin is 1122 minus half the prompt height.
			float splashHeight = imageLayoutParams.height;
			float tapPos = (metrics.heightPixels - imageLayoutParams.height) / 2 + splashHeight * 0.6f;
			tapViewLayoutParams.setMargins(0, (int) (tapPos - tapViewLayoutParams.height / 2), 0, 0);
			tapView.setLayoutParams(tapViewLayoutParams);
			
			// Each listener receives the tap view and the opposite animation, so the two 2000 ms
			// fades can hand over to each other.
			float tapDuration = 2000;
			AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setDuration((long) tapDuration);
			AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
			fadeOut.setDuration((long) tapDuration);
			
			fadeIn.setAnimationListener(new FadeInEndListener(this, tapView, fadeOut));
			fadeOut.setAnimationListener(new FadeOutEndListener(this, tapView, fadeIn));
			
			tapView.startAnimation(fadeIn);
			
			// Both delayed tasks get the launch image view and run through splashHandler after
			// 1000 ms.
			splashHandler.postDelayed(new InfoIconRunnable(this, imageView), 1000);
			
			splashHandler.postDelayed(new VersionLabelTask(this, imageView), 1000);
		} else {
			Intent intent = new Intent(this, mainActivityClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}
	}
	
	public static void fadeOutRoot(GateActivity instance) {
		// A 200 ms fade of the whole root layout, with SplashEndListener handling its end.
		// rootLayout must already have been built by showLaunchScreen.
		AlphaAnimation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(200);
		animation.setAnimationListener(new SplashEndListener(instance));
		instance.rootLayout.startAnimation(animation);
	}
	
	public static float getDisplayScale(GateActivity instance) {
		return instance.computeDisplayScale();
	}
	
	private float computeDisplayScale() {
		DisplayMetrics metrics = ADCommonUtilityAndroid.getDisplayMetrics(this);
		return (float) metrics.widthPixels / designWidth;
	}
	
	private ProgressDialog progressDialog;
	
	public static ProgressDialog getProgressDialog(GateActivity instance) {
		return instance.progressDialog;
	}
	
	public DownloadClient downloadClient;
	
	/**
	 * Needs clientStub to be non-null, because its messenger is passed to the new MessengerClient.
	 */
	@Override
	public final void onServiceConnected(Messenger m) {
		Logger.debug("cache", "onServiceConnected");
		downloadClient = new MessengerClient(m);
		downloadClient.setDownloadFlags(1);
		downloadClient.setMessenger(clientStub.getMessenger());
	}
	
	@Override
	public final void onStatusChange(int newState) {
		// States 1 to 3 post the show-dialog task and, by falling through into default, set the
		// dialog indeterminate like any unlisted state. States 4, 7, 8, 9, 12 and 14 keep it
		// determinate. State 5 starts copyObbFiles and returns without touching the dialog. States
		// 15, 16, 18 and 19 post the dismiss task and leave it determinate.
		boolean indeterminate = false;
		Logger.debug("cache", this.getResources().getString(DownloadPaths.getStatusMessageId(newState)));
		switch (newState) {
		case 1:
		case 2:
		case 3:
			runOnUiThread(new ShowDialogTask(this));
			// falls through
		default:
			indeterminate = true;
			break;
		case 4:
		case 7:
		case 8:
		case 9:
		case 12:
		case 14:
			break;
		case 5:
			copyObbFiles();
			return;
		case 15:
		case 16:
		case 18:
		case 19:
			runOnUiThread(new DismissDialogTask(this));
			break;
		}
		progressDialog.setIndeterminate(indeterminate);
	}
	
	@Override
	public final void onDownloadProgress(DownloadProgressInfo progress) {
		Logger.debug("cache", "onDownloadProgress:" + progress.mOverallProgress + ";" + progress.mOverallTotal);
		// The progress update is posted to the UI thread through ProgressUpdateRunnable.
		runOnUiThread(new ProgressUpdateRunnable(this, progress));
	}
	
	private void startDownloadIfNeeded() {
		// The patch file is checked only when the main file is missing; if either is present, the
		// download is skipped and copyObbFiles runs.
		boolean fullObbGenerated = false;
		boolean patchObbGenerated = false;
		String fullExpansionFileName = DownloadPaths.getObbPath(this, true,
				16);
		Logger.debug("cache", DownloadPaths.getFullPath(this, fullExpansionFileName));
		if (new File(DownloadPaths.getFullPath(this, fullExpansionFileName)).exists()) {
			fullObbGenerated = true;
		} else {
			String patchExpansionFileName = DownloadPaths.getObbPath(this, false, 0);
			if (new File(DownloadPaths.getFullPath(this, patchExpansionFileName)).exists()) {
				patchObbGenerated = true;
			}
		}
		
		if (!fullObbGenerated && !patchObbGenerated) {
			try {
				Intent launchIntent = getIntent();
				// The notification intent relaunches this same activity with the launch intent's
				// action and categories. CLEAR_TOP brings back an existing instance instead of
				// stacking a new one.
				Intent intentToLaunchThisActivityFromNotification = new Intent(this,
						getClass());
				intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());
				if (launchIntent.getCategories() != null) {
					for (String category : launchIntent.getCategories()) {
						intentToLaunchThisActivityFromNotification.addCategory(category);
					}
				}
				PendingIntent pendingIntent = PendingIntent
						.getActivity(this, 0, intentToLaunchThisActivityFromNotification,
								PendingIntent.FLAG_UPDATE_CURRENT);
				int startResult = DownloaderService.startDownloadServiceIfRequired(this, pendingIntent,
						TankDownloaderService.class);
				// clientStub is created only when the service reports that a download is needed;
				// onResume then connects it.
				if (startResult != DownloaderService.NO_DOWNLOAD_REQUIRED) {
					Logger.debug("cache", "startDownload");
					clientStub = new ExpansionClient(this, TankDownloaderService.class);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// The exception is only logged, leaving no download started and no client.
				Logger.logException(e);
			}
		} else {
			copyObbFiles();
		}
	}
	
	public static void markObbCopied(GateActivity activity, boolean value) {
		// Stores true under obb_copyed in the private "obb" preferences, the flag that
		// copyObbFiles checks; commit writes it before returning.
		activity
				.getSharedPreferences("obb", MODE_PRIVATE)
				.edit()
				.putBoolean("obb_copyed",
						true)
				.commit();
	}
	
	private ExpansionClientStub clientStub;
	
	private void copyObbFiles() {
		// Once the flag is set, extraction is skipped and the launch screen is shown directly.
		if (getSharedPreferences("obb",
				MODE_PRIVATE).getBoolean("obb_copyed", false)) {
			showLaunchScreen();
		} else {
			try {
				ObbArchive obbArchive = Logger.openExpansionFile(this,
						16, 0);
				// This first pass only measures: each non-directory entry is opened to add its
				// available() count to totalBytes. Because totalBytes is a field, repeated calls
				// keep adding to it.
				Set<String> keys = obbArchive.entries.keySet();
				for (String fileName : keys) {
					Logger.debug("cache", fileName);
					if (fileName.endsWith("/")) {
						// ディレクトリなので今は無視
					} else {
						InputStream in = obbArchive.openEntry(fileName);
						if (in != null) {
							totalBytes += in.available();
							in.close();
						}
					}
				}
			} catch (IOException e) {
				Logger.logException(e);
			}
			
			Logger.debug("test", "size:" + totalBytes);
			expectedBytes = totalBytes;
			// The dialog maximum is in whole megabytes, while the byte counters stay in bytes.
			progressDialog.setMax(bytesToMegabytes(expectedBytes));
			
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			
			// Extraction is handed to ExtractFilesThread with this activity, while the dialog
			// shown above stays up.
			new ExtractFilesThread(this).start();
		}
	}
	
	/**
	 * Writes each non-directory archive entry under documentRoot, replacing existing files, and
	 * returns silently with nothing written if the archive cannot be opened. documentRoot should
	 * end with a slash, because createParentDirs appends names to it directly while each file is
	 * placed with new File(path, fileName).
	 */
	public static void extractFiles(GateActivity activity, String documentRoot) {
		ObbArchive obbArchive = null;
		Set<String> keys = null;
		try {
			obbArchive = Logger.openExpansionFile(activity,
					16, 0);
			keys = obbArchive.entries.keySet();
		} catch (IOException e) {
			return;
		}
		File path = new File(documentRoot);
		if (!path.exists()) {
			// A failed mkdirs is only logged; each later write then fails and is caught per entry.
			if (!path.mkdirs()) {
				Logger.debug("test", "cannot create directory.");
			}
		}
		
		if (keys != null) {
			for (String fileName : keys) {
				if (fileName.endsWith("/")) {
					// ディレクトリの場合は作成しない (下記の createParentDirs で作成するから)
				} else {
					createParentDirs(documentRoot, fileName);
					
					File file = null;
					try {
						Logger.debug("test", fileName);
						
						InputStream in = obbArchive.openEntry(fileName);
						file = new File(path, fileName);
						if (file.exists()) {
							file.delete();
						}
						
						FileOutputStream out = new FileOutputStream(file);
						
						int size = 8192;
						byte[] buffer = new byte[size];
						
						int readBytes;
						// Copies in 8192-byte chunks until read returns -1.
						while ((readBytes = in.read(buffer, 0, size)) != -1) {
							out.write(buffer, 0, readBytes);
						}
						out.close();
						in.close();
						// The written file's size is added, and the running total is sent to
						// progressHandler as the message code; a 3 MB file adds 3,145,728.
						activity.downloadedBytes += getFileSize(file);
						activity.progressHandler.sendEmptyMessage(activity.downloadedBytes);
						Logger.debug("test", "downFileSize:" + activity.downloadedBytes);
					} catch (FileNotFoundException e) {
						// Subtracts whatever getFileSize reports for the file, which is 0 when the
						// file is missing or null.
						activity.expectedBytes -= getFileSize(file);
						Logger.logException(e);
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
			}
		}
	}
	
	/**
	 * For fileName "a/b/c.png" and path "/root/", this creates "/root/a/" and then "/root/a/b/"; a
	 * name without a slash creates nothing.
	 */
	private static void createParentDirs(String path, String fileName) {
		if (fileName.contains("/")) {
			String[] subDirs = fileName.substring(0, fileName.lastIndexOf("/")).split("/");
			String newPath = path;
			for (String dir : subDirs) {
				newPath += dir + "/";
				File newDir = new File(newPath);
				if (!newDir.exists()) {
					
					if (!newDir.mkdirs()) {
						Logger.debug("test", "cannot create directory.");
					}
				}
			}
		}
	}
	
	/**
	 * Reads the size through available() on a new stream; any exception, including a missing or
	 * null file, yields 0.
	 */
	private static int getFileSize(File file) {
		int fileSize = 0;
		try {
			FileInputStream in = new FileInputStream(file);
			fileSize = in.available();
			in.close();
		} catch (Exception e) {
			Logger.logException(e);
		}
		return fileSize;
	}
	
	/**
	 * Not cancelable, so the retry button with RetryDownloadListener is the only way to leave the
	 * dialog.
	 */
	public final void showDownloadFailedDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(R.string.file_download_failed);
		alertDialog.setMessage(R.string.file_download_failed);
		alertDialog.setPositiveButton(R.string.relink, new RetryDownloadListener(this));
		alertDialog.setCancelable(false);
		alertDialog.create().show();
	}
	
	/**
	 * Once set, later showLaunchScreen calls start this class instead of building the splash.
	 */
	public static void setMainActivityClass(Class cls) {
		mainActivityClass = cls;
	}
}
