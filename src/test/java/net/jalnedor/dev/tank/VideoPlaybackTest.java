/*
 * Tests video playback under Robolectric. The game activity asks for a video, and the test starts
 * the VideoActivity that request produced. It then checks how playback, touches, the back key, the
 * skip question and leaving and returning behave. Where the video ends or is skipped, it checks
 * that the game gets the callback intent and reaches the engine's videoCallback once. The play
 * method must run before touch, backInGame or any use of the video and view fields, because it is
 * what sets them.
 */
package net.jalnedor.dev.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowVideoView.PAUSE;
import static org.robolectric.shadows.ShadowVideoView.START;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.norvitra.shingun.R;

import device.Device;

import engine.EngineCalls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {

    private ActivityController<tank> game;
    private ActivityController<VideoActivity> video;
    private FullScreenVideoView view;

    @Before
    public void setUp() throws Exception {
        Device.freshProcess();
        // Every source reports a duration of 1000 ms and a preparation delay of 0, so the view can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game = Robolectric.buildActivity(tank.class).setup();
    }

    @After
    public void tearDown() {
        // The media player shadow's static state, such as the create listener one test sets, would
        // otherwise carry into the next test.
        ShadowMediaPlayer.resetStaticState();
    }

    /**
     * The skip and dialog flags go straight to tank.playVideo. The returned shadow lets callers
     * read the view's state and URI.
     */
    private ShadowVideoView play(boolean skip, boolean dialog) {
        tank.playVideo("pv_vertical.mp4", skip, dialog);
        // Moves the clock 500 ms so that work tank posts to the looper, including delayed work,
        // runs before the started activity is read.
        Device.idleFor(500);
        Intent intent = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the activity from the very intent tank sent, so its extras reach it.
        video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        view = (FullScreenVideoView) video.get().findViewById(R.id.video_view);
        return shadowOf(view);
    }

    private void touch() {
        // The tests rely on a lone ACTION_UP event counting as a touch on the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Delivers the next started activity, which must be tank's video callback, to the running tank. */
    private void backInGame() {
        Device.idle();
        Intent intent = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(tank.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("video callback", false));
        // Hands the intent to the running tank as a new intent, rather than building a second
        // activity.
        game.newIntent(intent);
        Device.idle();
        // Exactly one call is expected, because freshProcess cleared the record in setUp.
        assertEquals(1, EngineCalls.named("videoCallback").size());
    }

    @Test
    public void videoPlaysToItsEndAndTheEngineIsCalledBack() {
        ShadowVideoView shadow = play(false, false);
        // The name "pv_vertical.mp4" must end up as the raw resource id in the view's URI.
        assertTrue(shadow.getVideoURIString().endsWith("/" + R.raw.pv_vertical));
        assertEquals(START, shadow.getCurrentVideoState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.get().getRequestedOrientation());
        // A new intent with another name changes the source inside the same activity.
        video.newIntent(new Intent(video.get().getIntent()).putExtra("video name", "gacha_tank.mp4"));
        assertTrue(shadow.getVideoURIString().endsWith("/" + R.raw.gacha_tank));
        // The shadow does not play to the end on its own, so the activity's completion listener is
        // called directly.
        shadow.getOnCompletionListener().onCompletion(null);
        backInGame();
    }

    @Test
    public void touchSkipsAtOnceWithoutQuestion() {
        // With skip on and the question off, one touch finishes at once.
        play(true, false);
        touch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        backInGame();
    }

    @Test
    public void touchPausesIntoSkipQuestion() {
        ShadowVideoView shadow = play(true, true);
        List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();
        // Registered after play, so only sounds made from the first touch on are counted.
        ShadowMediaPlayer.setCreateListener((player, it) -> sounds.add(it));
        touch();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());
        assertEquals(PAUSE, shadow.getCurrentVideoState());
        // The negative answer resumes playback and starts nothing.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertEquals(START, shadow.getCurrentVideoState());
        assertNull(shadowOf(Device.app()).getNextStartedActivity());

        touch();
        // A second touch asks again, and the positive answer skips.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backInGame();
        int confirm = R.raw.se_confirm;
        // One sound per step, in order: touch gives confirm, no gives cancel, touch gives confirm,
        // yes gives confirm.
        assertEquals(Arrays.asList(confirm, R.raw.se_cancel, confirm, confirm),
                sounds.stream().map(ShadowMediaPlayer::getSourceResId).collect(Collectors.toList()));
    }

    @Test
    public void unskippableVideoIgnoresTouchAndBack() {
        ShadowVideoView shadow = play(false, true);
        touch();
        // Sends both halves of a back press. With skip off, neither opens the question nor
        // finishes the activity.
        video.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        video.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
        assertFalse(video.get().isFinishing());
        assertEquals(START, shadow.getCurrentVideoState());
    }

    @Test
    public void leavingAndComingBackResumesAtThePosition() {
        ShadowVideoView shadow = play(false, false);
        view.seekTo(1500);
        // Leaves the activity the way the system does, pause before stop.
        video.pause().stop();
        assertEquals(PAUSE, shadow.getCurrentVideoState());
        // Resets the view's place, so the 1500 checked later must come from what the activity kept
        // when it stopped.
        view.seekTo(0);
        video.restart().resume();
        assertEquals(START, shadow.getCurrentVideoState());
        assertEquals(1500, view.getCurrentPosition());
    }
}
