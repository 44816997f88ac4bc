/*
 * Tests the audio calls that the engine makes on tank, checked against Robolectric's
 * ShadowMediaPlayer states. Each test builds the activity, takes tank.instance's AudioController
 * and plays a small temporary file. Effects are kept by key in effectPlayers and music in
 * bgmPlayer, and the tests read them directly to see when players are created, started, paused or
 * released. Calls made while the activity is paused are queued and replayed in order on resume.
 * Mute flags are saved in the "audio" preferences and stop players from being created at all.
 */
package net.jalnedor.dev.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PREPARED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.norvitra.shingun.R;

import device.Device;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioController;

@RunWith(RobolectricTestRunner.class)
public class EngineAudioTest {

    /**
     * The controller is kept so a test can pause and resume the activity and read its preferences.
     */
    private ActivityController<tank> game;
    private AudioController audio;
    private String file;

    @Before
    public void setUp() throws Exception {
        Device.freshProcess();
        // Every source reports a duration of 1000 ms and no preparation delay, so asynchronous
        // preparation finishes as soon as the looper is idled.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game = Robolectric.buildActivity(tank.class).setup();
        audio = tank.instance.audioManager;
        File sound = File.createTempFile("sound", ".ogg");
        sound.deleteOnExit();
        // The three bytes only need to exist on disk; the shadow never decodes them.
        Files.write(sound.toPath(), new byte[] {1, 2, 3});
        file = sound.getAbsolutePath();
    }

    @After
    public void tearDown() {
        // The provider and create listener are static, so they are reset to keep them from
        // reaching the next test.
        ShadowMediaPlayer.resetStaticState();
    }

    private MediaPlayer effect(String key) {
        // Returns null when no player is stored under the key, which the mute and pause tests rely
        // on.
        return (MediaPlayer) audio.effectPlayers.get(key);
    }

    private ShadowMediaPlayer.State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    @Test
    public void effectPlaysFromFileAndIsReleasedAtEndOrOnError() {
        // The returned key is where the player is stored; false asks for a one-shot effect.
        String key = tank.playEffect(file, false);
        Device.idle();
        MediaPlayer player = effect(key);
        assertEquals(STARTED, state(player));
        // Completion of a one-shot effect releases its player and drops its key.
        shadowOf(player).invokeCompletionListener();
        assertEquals(END, state(player));
        assertFalse(audio.effectPlayers.containsKey(key));

        key = tank.playEffect(file, false);
        Device.idle();
        player = effect(key);
        // The shadow has no public way to raise an error, so the listener the controller
        // registered is read by reflection and called.
        MediaPlayer.OnErrorListener onError = ReflectionHelpers.getField(shadowOf(player), "errorListener");
        onError.onError(player, 1, 0);
        assertEquals(END, state(player));
        assertFalse(audio.effectPlayers.containsKey(key));
    }

    @Test
    public void effectsStopOneByOneOrAll() {
        String first = tank.playEffect(file, true);
        String second = tank.playEffect(file, true);
        String third = tank.playEffect(file, false);
        Device.idle();
        MediaPlayer one = effect(first), two = effect(second), three = effect(third);
        // Stopping one key releases only that player; the other looping effect keeps playing.
        tank.stopEffect(first);
        assertEquals(END, state(one));
        assertEquals(STARTED, state(two));
        // Stopping all releases looping and one-shot effects alike and empties the map.
        tank.stopAllEffect();
        assertEquals(END, state(two));
        assertEquals(END, state(three));
        assertTrue(audio.effectPlayers.isEmpty());
    }

    @Test
    public void pausedEffectsAndEffectsReadyWhilePausedStartOnResume() {
        MediaPlayer playing = effect(tank.playEffect(file, true));
        Device.idle();
        tank.pauseAllEffect();
        assertEquals(PAUSED, state(playing));
        // An effect asked for while effects are paused is prepared but held in PREPARED until
        // resume.
        MediaPlayer late = effect(tank.playEffect(file, true));
        Device.idle();
        assertEquals(PREPARED, state(late));
        tank.resumeAllEffect();
        assertEquals(STARTED, state(playing));
        assertEquals(STARTED, state(late));
    }

    @Test
    public void effectVolumeAndSavedMuteApplyToEffectsAndUiSounds() {
        MediaPlayer playing = effect(tank.playEffect(file, true));
        // The volume reaches the effect already playing and, checked next, one started afterwards;
        // the left channel is compared exactly.
        tank.setEffectVolume(0.25f);
        assertEquals(0.25f, shadowOf(playing).getLeftVolume(), 0);
        assertEquals(0.25f, shadowOf(effect(tank.playEffect(file, true))).getLeftVolume(), 0);

        List<MediaPlayer> created = new ArrayList<MediaPlayer>();
        // Records every player created from here on, UI sounds included, so the count shows
        // whether muting prevented creation.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        tank.setEffectMuted(true);
        assertTrue(game.get().getSharedPreferences("audio", 0).getBoolean("effect_muted", false));
        // Muted effects create no player, so nothing is stored under the returned key.
        assertNull(effect(tank.playEffect(file, false)));
        tank.dialog(1, "title", "message", "OK");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's button would play a confirm sound; while effects are muted none is created.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(created.isEmpty());

        tank.setEffectMuted(false);
        tank.dialog(1, "title", "message", "OK");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals(1, created.size());
        // After unmuting, the same click creates exactly one player, from the confirm sound
        // resource, and starts it.
        assertEquals(R.raw.se_confirm, shadowOf(created.get(0)).getSourceResId());
        assertEquals(STARTED, state(created.get(0)));
    }

    @Test
    public void musicReplacesPausesResumesAndStops() {
        tank.playBgm(file, true);
        Device.idle();
        MediaPlayer first = audio.bgmPlayer;
        tank.playBgm(file, true);
        Device.idle();
        MediaPlayer second = audio.bgmPlayer;
        // A second playBgm releases the previous music player before replacing it.
        assertEquals(END, state(first));
        assertEquals(STARTED, state(second));
        assertTrue(tank.isBgmPlaying());
        tank.setBgmVolume(0.5f);
        assertEquals(0.5f, shadowOf(second).getLeftVolume(), 0);
        tank.pauseBgm();
        assertEquals(PAUSED, state(second));
        tank.resumeBgm();
        assertEquals(STARTED, state(second));
        tank.stopBgm();
        assertEquals(END, state(second));
        assertFalse(tank.isBgmPlaying());

        tank.setBgmMuted(true);
        assertTrue(game.get().getSharedPreferences("audio", 0).getBoolean("bgm_muted", false));
        tank.playBgm(file, true);
        // Muted music is not started, and the mute is saved under "bgm_muted".
        assertFalse(tank.isBgmPlaying());
    }

    @Test
    public void callsWhilePausedRunOnResumeInOrder() {
        // While paused, audio calls are queued instead of run, so no players exist until resume.
        game.pause();
        tank.playBgm(file, true);
        tank.stopBgm();
        String key = tank.playEffect(file, false);
        tank.playBgm(file, false);
        assertNull(audio.bgmPlayer);
        assertNull(effect(key));
        // Replayed in order, the final playBgm comes after stopBgm, which is why music ends up
        // started; run in another order, it could end stopped.
        game.resume();
        Device.idle();
        assertEquals(STARTED, state(audio.bgmPlayer));
        assertEquals(STARTED, state(effect(key)));
    }

    @Test
    public void secondEffectUnderOneKeyStopsTheFirstAndLoopingEffectsOutliveCompletion() {
        // queuePlayEffect lets the test choose the key.
        tank.instance.queuePlayEffect("k", file, true);
        Device.idle();
        MediaPlayer first = effect("k");
        shadowOf(first).invokeCompletionListener();
        // A looping effect stays stored under its key after completion.
        assertSame(first, effect("k"));
        tank.instance.queuePlayEffect("k", file, false);
        // Queuing a new effect under a used key releases the old player at once, before any idle.
        assertEquals(END, state(first));
        assertTrue(effect("k") != first);
    }

    @Test
    public void effectFallsBackToAssetWithoutItsPrefix() {
        // This path does not exist as a file; the effect still starts because the controller
        // retries the part after "assets/" as an app asset.
        String key = tank.playEffect("assets/header_and_menu/menu/more1.png", false);
        Device.idle();
        assertEquals(STARTED, state(effect(key)));
    }
}
