/*
 * Drives PlayerController from inside a ScreenHarness application and records every callback it
 * delivers in a Recorder. The Recorder writes into the harness's log vector, and tests assert on
 * the printed order of that vector. Each test starts the screen and queues playback work on the
 * application thread through onApp. It then waits with awaitItem until a given entry appears
 * before checking player state. destroy tears down the xlet and stops the title context, so the
 * next test starts with no active player.
 */
package portal;

import static org.junit.Assert.*;
import static portal.ScreenHarness.*;

import java.util.Arrays;
import java.util.Vector;

import javax.media.Clock;
import javax.media.Control;
import javax.media.Controller;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;

import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.SubtitlingControl;
import org.bluray.net.BDLocator;
import org.davic.media.MediaTimePositionChangedEvent;
import org.dvb.io.ixc.IxcRegistry;
import org.junit.After;
import org.junit.Test;

import bdplayer.TitleContextImpl;
import platform.RegisterBank;

public class PlayerControllerTest
{
    static { System.setProperty("bluray.playlist.3.seconds", "2"); System.setProperty("bluray.playlist.3.items", "4"); }

    private ScreenHarness screen = new ScreenHarness();
    /**
     * Writes into the harness's log vector, the same list that every awaitItem call and order
     * assertion reads.
     */
    private final Recorder handler = new Recorder(screen.log);

    @After
    public void destroy() throws Exception { screen.destroyXlet(true); TitleContextImpl.getInstance().stop(); }

    private void onApp(Runnable work) { ScreenHarness.onApp(screen, work); }

    /**
     * start and end are media times in nanoseconds: 100000000 is 100 ms, which the Recorder's
     * startMs holds in milliseconds.
     */
    private void play(final int playlist, final long start, final long end)
    {
        onApp(new Runnable() { public void run() { PlayerController.playPlaylistInRange(playlist, start, end, handler); } });
    }

    @Test
    public void playsAtAMarkAtATimeAndInARange() throws Exception
    {
        screen.start();
        assertTrue(Arrays.asList(IxcRegistry.list(null)).contains("TitleChangeHandler"));
        // Plays from 100 ms to 700 ms. Because of the stop time the controller reports stopAtTime
        // rather than end, and the media time then sits exactly at the 700 ms bound.
        play(3, 100000000L, 700000000L);
        awaitItem(screen.log, "stopAtTime");
        assertEquals("[prefetch, start, presented, mark 1, playItem 1, stopAtTime]", screen.log.toString());
        assertTrue(handler.startMs >= 100 && handler.startMs < 500);
        assertEquals(700000000L, PlayerController.getMediaTime());
        screen.log.clear();
        // A new play while a player is running first reports stopping for the old one. Starting at
        // 1600 ms, the log shows no mark or item before end.
        onApp(new Runnable() { public void run() { PlayerController.playPlaylistAtTime(3, 1600, handler); } });
        awaitItem(screen.log, "end");
        assertEquals("[stopping, prefetch, start, presented, end]", screen.log.toString());
        assertTrue(handler.startMs >= 1600);
        // Playing at a time leaves the player without the stop time set by the ranged play: its
        // clock's stop time equals RESET.
        assertEquals(Clock.RESET.getNanoseconds(), ((Clock)Playback.getActive()).getStopTime().getNanoseconds());
        screen.log.clear();
        onApp(new Runnable() { public void run() { PlayerController.playPlaylistAtMark(3, 2, handler); } });
        awaitItem(screen.log, "end");
        assertEquals("[prefetch, start, presented, mark 3, playItem 3, end]", screen.log.toString());
        assertTrue(handler.startMs >= 1000 && handler.startMs < 1500);
    }

    @Test
    public void controlsRateTimeItemsStreamsAndReportsRegisterChanges() throws Exception
    {
        // Reset so that the register-driven events below start from known values.
        RegisterBank.getInstance().reset();
        screen.start();
        play(5, 0, -1);
        awaitItem(screen.log, "presented");
        onApp(new Runnable() { public void run() { PlayerController.pause(); } });
        // Pausing is reported as a rate change, after which the rate reads 0.
        awaitItem(screen.log, "rate");
        assertEquals(0f, PlayerController.getRate(), 0f);
        onApp(new Runnable() { public void run() { PlayerController.resume(); PlayerController.setMediaTime(120000000000L); } });
        // The time event is logged in milliseconds: 120000000000 ns becomes "time 120000".
        awaitItem(screen.log, "time 120000");
        assertEquals(1f, PlayerController.getRate(), 0f);
        assertTrue(PlayerController.getMediaTime() >= 120000000000L);
        onApp(new Runnable() { public void run() { PlayerController.skipToPlayItem(4); } });
        awaitItem(screen.log, "playItem 4");
        onApp(new Runnable() { public void run() { PlayerController.setSubtitleOn(true); } });
        awaitItem(screen.log, "subtitle 4095 true");
        assertTrue(PlayerController.isSubtitleOn());
        // Streams are chosen through the player's own controls, not the controller, and the
        // handler still hears of both changes.
        Control[] controls = Playback.getActive().getControls();
        for(int i = 0; i < controls.length; i++)
        {
            if(controls[i] instanceof SubtitlingControl)
                ((SubtitlingControl)controls[i]).selectStreamNumber(2);
            else if(controls[i] instanceof PrimaryAudioControl)
                ((PrimaryAudioControl)controls[i]).selectStreamNumber(2);
        }
        awaitItem(screen.log, "subtitle 2 true");
        awaitItem(screen.log, "audio 2");
        // Nothing is passed on while PSR 6 names another playlist.
        Player other = Manager.createPlayer(new MediaLocator(new BDLocator(null, -1, 7, -1, -1, null).toString()));
        other.prefetch();
        screen.log.clear();
        onApp(new Runnable() { public void run() { PlayerController.pause(); } });
        // A fixed wait, so the assertion only shows that no entry arrived within 150 ms.
        Thread.sleep(150);
        assertEquals("[]", screen.log.toString());
        other.close();
    }

    @Test
    public void stopKeepsThePlayerAndStopAndDestroyStopsFirstThenReleases() throws Exception
    {
        screen.start();
        play(5, 0, -1);
        awaitItem(screen.log, "presented");
        final Player player = Playback.getActive();
        screen.log.clear();
        // stop(false) keeps the same player active and brings it back to Prefetched, with nothing
        // logged.
        onApp(new Runnable() { public void run() { PlayerController.stop(false); } });
        assertSame(player, Playback.getActive());
        assertEquals(Controller.Prefetched, player.getState());
        // Only stopAndDestroyPlayer reports stopping, clears the active player and takes it back
        // to Unrealized.
        onApp(new Runnable() { public void run() { PlayerController.stopAndDestroyPlayer(); } });
        assertEquals("[stopping]", screen.log.toString());
        assertNull(Playback.getActive());
        assertEquals(Controller.Unrealized, player.getState());
        // terminate removes the TitleChangeHandler binding that start put in the IXC registry.
        onApp(new Runnable() { public void run() { PlayerController.terminate(); } });
        assertFalse(Arrays.asList(IxcRegistry.list(null)).contains("TitleChangeHandler"));
    }

    @Test
    public void adoptsTheAutostartPlayerWithNativeInput() throws Exception
    {
        // A player that the title context started before any xlet exists.
        Player autostart = TitleContextImpl.getInstance().autostart(65, 9);
        // The harness must be built with native input and the recorder as its input handler before
        // start. The recorder's log is then switched to the new harness's vector.
        screen = new ScreenHarness() {
            protected boolean usesNativeInput() { return true; }
            protected InputHandler createInputHandler() { return handler; }
        };
        handler.log = screen.log;
        screen.start();
        assertSame(autostart, Playback.getActive());
        onApp(new Runnable() { public void run() { PlayerController.pause(); } });
        awaitItem(screen.log, "rate");
        onApp(new Runnable() { public void run() { PlayerController.stopAndDestroyPlayer(); } });
        assertNull(Playback.getActive());
        // The adopted player is dropped from Playback but not deallocated, unlike a player the
        // controller created itself.
        assertTrue(autostart.getState() != Controller.Unrealized);
    }

    @Test
    public void jumpsToATitleAndHearsTitleChangesThroughTheBoundHandler() throws Exception
    {
        // The first xlet argument becomes the name of the IXC binding checked next.
        screen.args = new String[] {"PortalTitles"};
        screen.start();
        assertTrue(Arrays.asList(IxcRegistry.list(null)).contains("PortalTitles"));
        play(5, 0, -1);
        awaitItem(screen.log, "presented");
        // The title held in PSR 4 before the jump is the one expected in titleDestroyed.
        final int before = RegisterBank.getInstance().getPSR(4);
        onApp(new Runnable() { public void run() { Playback.selectTitle(3); } });
        awaitItem(screen.log, "titleStarted 3");
        int destroyed = screen.log.indexOf("titleDestroyed " + before);
        // The old title's titleDestroyed must come before the player's stopping.
        assertTrue(destroyed >= 0 && screen.log.indexOf("stopping") > destroyed);
        assertNull(Playback.getActive());
    }

    /**
     * Turns each callback into a short string in the shared vector. onStart also keeps the media
     * time in milliseconds, so tests can check where playback began. log is not final because one
     * test points it at a different harness.
     */
    static class Recorder implements InputHandler
    {
        Vector log;
        long startMs;

        Recorder(Vector log) { this.log = log; }

        public void onPrefetchComplete() { log.add("prefetch"); }
        public void onStart() { startMs = PlayerController.getMediaTime() / 1000000L; log.add("start"); }
        public void onStopping() { log.add("stopping"); }
        public void onStopAtTime() { log.add("stopAtTime"); }
        public void onEndOfMedia() { log.add("end"); }
        public void onMediaTimeChanged(MediaTimePositionChangedEvent e) { log.add("time " + e.getMediaTime().getNanoseconds() / 1000000L); }
        public void onMediaPresented() { log.add("presented"); }
        public void onDurationChanged(long nanoseconds) { log.add("duration"); }
        public void onRateChanged() { log.add("rate"); }
        public void onDataStarved() { log.add("starved"); }
        public void onResourceWithdrawn() { log.add("withdrawn"); }
        public void onPlayItem(int playItem) { log.add("playItem " + playItem); }
        public void onMark(int mark) { log.add("mark " + mark); }
        public void onAngleChanged(int angle) { log.add("angle " + angle); }
        public void onAudioStreamChanged(int stream) { log.add("audio " + stream); }
        public void onSubtitleChanged(int stream, boolean on) { log.add("subtitle " + stream + " " + on); }
    }
}
