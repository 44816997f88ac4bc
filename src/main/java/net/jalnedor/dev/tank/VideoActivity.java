/*
 * Plays a bundled raw video full screen, chosen by intent extras. onCreate and onNewIntent both
 * call playVideo, which reads the extras, sets the orientation by video name and attaches the
 * touch, completion and error listeners. onPause saves the position in resumePosition and onResume
 * restores it. returnToGame stops playback, starts tank with a "video callback" extra and
 * registers tank as GateActivity's main class.
 */
package net.jalnedor.dev.tank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.norvitra.shingun.R;

import unnamed.ActivityTracker;
import unnamed.AudioController;
import unnamed.SkipTouchListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.Logger;

public class VideoActivity extends Activity {
	
	private AudioController audioManager = null;
	
	public static AudioController getAudioManager(VideoActivity instance) {
		return instance.audioManager;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityTracker.register(this);
		
		audioManager = new AudioController(this);
		setContentView(R.layout.activity_video_view);
		
		Logger.debug("VideoActivity", "onCreate");
		
		playVideo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.unregister(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes playVideo read the new extras instead of the first
		// launch's.
		setIntent(intent);
		
		Logger.debug("VideoActivity", "onNewIntent");
		
		playVideo();
	}
	
	/**
	 * Playback position in milliseconds saved by onPause; 0 means nothing to restore.
	 */
	private int resumePosition = 0;
	
	@Override
	protected void onResume() {
		super.onResume();
		
		FullScreenVideoView videoView = findViewById(R.id.video_view);
		// Seeks and restarts only when onPause saved a position, then clears it so a later resume
		// does not seek again.
		if (resumePosition != 0) {
			videoView.seekTo(resumePosition);
			videoView.start();
			resumePosition = 0;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		FullScreenVideoView videoView = findViewById(R.id.video_view);
		// Saves only while playing, so a video that had already stopped is not restarted on
		// resume.
		if (videoView.isPlaying()) {
			resumePosition = videoView.getCurrentPosition();
			videoView.pause();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and does nothing here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private void playVideo() {
		// Get video name
		if (getIntent() == null || getIntent().getExtras() == null
				|| !getIntent().getExtras().containsKey("video name")
				|| !getIntent().getExtras().containsKey("video skip")
				|| !getIntent().getExtras().containsKey("video dialog")) {
			Logger.warn("VideoActivity", "No launch video params");
		}
		final String videoName = getIntent().getExtras().getString("video name");
		final boolean videoSkip = getIntent().getExtras().getBoolean("video skip");
		final boolean videoDialog = getIntent().getExtras().getBoolean("video dialog");
		
		// Drops the last four characters as the extension, so "pv_vertical.mp4" becomes
		// "pv_vertical", which is also used as the raw resource name.
		final String realVideoName = videoName.substring(0, videoName.length() - 4);
		// gacha_character and gacha_tank force portrait and pv_vertical forces landscape; any
		// other name keeps the current orientation.
		if (realVideoName.equals("gacha_character")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (realVideoName.equals("gacha_tank")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (realVideoName.equals("pv_vertical")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			Logger.warn("VideoActivity", "Unknow video name for set orientation.");
		}
		
		// Play Video
		FullScreenVideoView playerView = findViewById(R.id.video_view);
		playerView.setOnTouchListener(new SkipTouchListener(this, videoSkip, videoDialog));
		playerView.setOnCompletionListener(new VideoCompletionListener(this));
		playerView.setOnErrorListener(new VideoErrorListener(this));
		String packageName = this.getPackageName();
		playerView.setVideoURI(Uri.parse("android.resource://" + packageName + "/"
				+ this.getResources().getIdentifier(
						realVideoName, "raw", packageName)));
		playerView.start();
		playerView.requestFocus();
	}
	
	public static void returnToGame(VideoActivity activity) {
		((FullScreenVideoView) activity.findViewById(R.id.video_view)).stopPlayback();
		// NO_ANIMATION skips the transition; registering tank.class afterwards makes later
		// GateActivity launches go straight to tank.
		Intent intent = new Intent(activity, tank.class);
		intent.putExtra("video callback", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(intent);
		GateActivity.setMainActivityClass(tank.class);
	}
	
}
