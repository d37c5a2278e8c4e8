/*
 * Keeps one Blu-ray JMF Player and its media controls in static fields, and turns player,
 * playback, angle, subtitle, media-select and user-operation-mask events into calls on an
 * InputHandler. init stores the factory, xlet context and message queue that later steps rely on,
 * so it, or startPlayback which calls it, must come first. startPlayback adopts an autostart
 * player that the controller never stops or deallocates. playPlaylist instead destroys any current
 * player, creates and prefetches a new one, and onPrefetchComplete applies the pending start and
 * stop times before starting it. Most event handlers drop an event unless the playlist register
 * still shows the stored playlist number.
 */
package portal;

import platform.RegisterBank;

import com.bydeluxe.bluray.msg.MessageQueue;

import framework.title.TitleChangeProxy;

import java.rmi.NotBoundException;
import java.util.EventObject;

import javax.media.Clock;
import javax.media.ClockStartedError;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataStarvedEvent;
import javax.media.DurationUpdateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.StopAtTimeEvent;
import javax.media.Time;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.media.MediaSelectControl;
import javax.tv.media.MediaSelectEvent;
import javax.tv.media.MediaSelectListener;
import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.XletContext;

import org.bluray.media.AngleChangeEvent;
import org.bluray.media.AngleChangeListener;
import org.bluray.media.AngleControl;
import org.bluray.media.AsynchronousPiPControl;
import org.bluray.media.AudioControl;
import org.bluray.media.PiPControl;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.PrimaryGainControl;
import org.bluray.media.SecondaryAudioControl;
import org.bluray.media.SecondaryGainControl;
import org.bluray.media.SubtitlingControl;
import org.bluray.media.UOMaskTableControl;
import org.bluray.media.UOMaskTableListener;
import org.bluray.media.UOMaskedEvent;
import org.bluray.net.BDLocator;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;
import org.davic.media.MediaPresentedEvent;
import org.davic.media.MediaTimePositionChangedEvent;
import org.davic.media.ResourceWithdrawnEvent;
import org.davic.media.SubtitlingLanguageControl;
import org.dvb.io.ixc.IxcRegistry;
import org.dvb.media.SubtitleListener;

public class PlayerController {
    /**
     * The one current player, or null when there is none; handlers ignore events whose source is
     * not this instance.
     */
    private static Player player;
    private static SubtitlingControl subtitleControl;
    private static PlaybackControl playbackControl;
    private static PlayListChangeControl playListControl;
    private static AudioControl audioControl;
    /**
     * The playlist the controller expects, or -1 when there is none; it is compared with
     * getCurrentPlaylist to drop events meant for another playlist.
     */
    private static int playlistNumber;
    /**
     * Receives playback callbacks; it is replaced on each playPlaylist call and cleared when the
     * player is destroyed or the controller terminates.
     */
    private static InputHandler playerListener;
    private static PlaybackListener playbackListener;
    /**
     * Seek target in nanoseconds, applied once when prefetch completes; -1 means none. Both
     * pending times are 0 until a playlist is requested.
     */
    private static long pendingStartTime;
    /**
     * Stop time in nanoseconds; -1 makes onPrefetchComplete clear any stop time with Clock.RESET.
     */
    private static long pendingStopTime;
    private static ControllerListener controllerListener;
    private static AngleControl angleControl;
    private static AWTVideoSizeControl videoSizeControl;
    private static PiPControl pipControl;
    private static SecondaryAudioControl secondaryAudioControl;
    private static SecondaryGainControl secondaryGainControl;
    private static PrimaryGainControl primaryGainControl;
    private static AsynchronousPiPControl asynchronousPipControl;
    private static AngleChangeListener angleChangeListener;
    private static SubtitleListener subtitleListener;
    private static MediaSelectControl mediaSelectControl;
    private static MediaSelectListener mediaSelectListener;
    private static UOMaskTableControl uoMaskTableControl;
    private static UOMaskTableListener uoMaskTableListener;
    /**
     * Lets onPrefetchComplete act only once per prefetchPlayer call.
     */
    private static boolean prefetched = false;
    /**
     * Register snapshots used for change detection; -1 means no baseline, which keeps
     * notifyStateChanged silent.
     */
    private static int lastAudio = -1;
    private static int lastSubtitle = -1;
    private static boolean[] maskedUoTable = null;
    private static XletContext xletContext;
    private static InputListener titleListener;
    private static PlayerFactory playerFactory;
    private static MessageQueue messageQueue;
    /**
     * Set at end of media and cleared at the next start; while it is set, fireOnStopping tells
     * nobody.
     */
    private static boolean playEnded;
    /**
     * True for the autostart player adopted by startPlayback. destroyPlayer detaches from that
     * player but does not stop it, deallocate it or hand it back to the factory.
     */
    private static boolean externallyManaged;

    public static void startPlayback(PlayerFactory playerFactory, XletContext xletContext, MessageQueue messageQueue,
            InputListener inputListener, InputHandler inputHandler) {
        // init must run first, because setPlayer builds its event handlers from the message queue
        // that init stores.
        init(playerFactory, xletContext, messageQueue, inputListener);

        try {
            Player player = playerFactory.getAutostartPlayer(xletContext);
            if (player != null) {
                // The first playlist id comes from register 6, the register getCurrentPlaylist
                // reads; true marks the player as externally managed.
                setPlayer(player, RegisterBank.getInstance().getPSR(6), true);
                playerListener = inputHandler;
                // Baselines are taken right away, unlike in playPlaylist, so audio and subtitle
                // changes are reported even before a StartEvent.
                lastAudio = readAudioRegister();
                lastSubtitle = readSubtitleRegister();
                maskedUoTable = getMaskedUoTable();
            }
        } catch (ServiceContextException e) {
            // If no autostart player can be found, the failure is logged and the controller stays
            // without a player.
            DebugLog.log(1, "Error finding autostart player", e);
        }
    }

    /**
     * Resets the expected playlist to -1 and stores the shared objects. The IXC binding happens
     * only when a title listener is given, which is also the only case unbindTitleChangeHandler
     * undoes.
     */
    public static void init(PlayerFactory playerFactory, XletContext xletContext, MessageQueue messageQueue,
            InputListener titleListener) {
        playlistNumber = -1;
        PlayerController.xletContext = xletContext;
        PlayerController.playerFactory = playerFactory;
        PlayerController.messageQueue = messageQueue;
        if (titleListener != null) {
            PlayerController.titleListener = titleListener;
            bindTitleChangeHandler(messageQueue);
        }
    }

    private static void bindTitleChangeHandler(MessageQueue messageQueue) {
        try {
            // Publishes a TitleChangeProxy built around the queue under the name from getIxcName;
            // any failure is only logged.
            IxcRegistry.bind(xletContext, getIxcName(), new TitleChangeProxy(messageQueue));
        } catch (Exception e) {
            DebugLog.log(1, "", e);
        }
    }

    /**
     * Uses the first xlet argument as the name, else the fixed default: args {"X"} give X, while
     * no args or a missing or non-array property give the default. bind and unbind both call this,
     * so they agree only while the xlet arguments stay the same.
     */
    private static String getIxcName() {
        try {
            String[] args = (String[]) xletContext.getXletProperty("javax.tv.xlet.args");
            if (args.length > 0)
                return args[0];
            return "TitleChangeHandler";
        } catch (Exception e) {
            DebugLog.log(1, "Using default IXC name");
            return "TitleChangeHandler";
        }
    }

    private static void unbindTitleChangeHandler() {
        // Mirrors init, which binds nothing without a title listener.
        if (titleListener == null)
            return;
        try {
            IxcRegistry.unbind(xletContext, getIxcName());
        } catch (NotBoundException e) {
            // Only NotBoundException is caught here; it is logged and ignored.
            DebugLog.log(1, "", e);
        }
    }

    /**
     * Its only caller, playPlaylist, has just destroyed the player, so here the player is null and
     * a new one is made. With a live player, only the playlist would be switched through
     * playListControl.
     */
    private static void ensurePlayerExists(BDLocator bdLocator) {
        try {
            if (player != null) {
                playListControl.selectPlayList(bdLocator);
                return;
            }
            // This local shadows the static field; setPlayer stores it there.
            Player player;
            MediaLocator locator = new MediaLocator(bdLocator.toString());
            DebugLog.log(1, String.valueOf(bdLocator));
            player = playerFactory.createPlayer(locator);
            DebugLog.log(1, new StringBuffer().append("ensurePlayerExists ").append(player).toString());
            // Passes false because a player made here is owned, so destroyPlayer will stop it,
            // deallocate it and return it to the factory.
            setPlayer(player, bdLocator.getPlayListId(), false);
        } catch (Exception e) {
            // Any failure leaves the player null and is only logged.
            DebugLog.log(1, "EnsurePlayerExists", e);
        }
    }

    /**
     * Listener objects are rebuilt before findControls, because findControls registers them with
     * the controls it finds and destroyPlayer later removes these same instances. Control fields
     * from an earlier player are overwritten only when the new player offers that control.
     */
    private static void setPlayer(Player player, int playListId, boolean externallyManaged) {
        PlayerController.player = player;
              PlayerController.externallyManaged = externallyManaged;
        DebugLog.log(1, "player =", player);
        playlistNumber = playListId;
        controllerListener = new ControllerEventListener(messageQueue);
        playbackListener = new PlaybackEventHandler(messageQueue);
        angleChangeListener = new AngleChangeHandler(messageQueue);
        subtitleListener = new SubtitleEventHandler(messageQueue);
        mediaSelectListener = new MediaSelectHandler(messageQueue);
        uoMaskTableListener = new UoMaskEventHandler(messageQueue);
        findControls();
        PlayerController.player.addControllerListener(controllerListener);

    }

    /**
     * JMF prefetch is asynchronous and its result arrives as a PrefetchCompleteEvent; clearing the
     * flag first lets onPrefetchComplete act on that event.
     */
    private static void prefetchPlayer() {
        prefetched = false;
        DebugLog.log(1, "prefetch player");
        player.prefetch();
    }

    /**
     * Tears down without onStopping, drops the IXC binding and forgets both listeners; init must
     * run again before the controller is used with a title listener.
     */
    public static void terminate() {
        DebugLog.log(1, "terminate");
        destroyPlayer(false);
        unbindTitleChangeHandler();
        playerListener = null;
        titleListener = null;
    }

    public static void stopAndDestroyPlayer() {
        destroyPlayer(true);
    }

    /**
     * The order matters: onStopping goes out first, while the player and listener are still set;
     * then every listener is detached; then an owned player is stopped and freed.
     */
    private static void destroyPlayer(boolean isStoppingWithNotifications) {
        DebugLog.log(1, "destroyPlayerWithStoppingNotification", player, isStoppingWithNotifications);
        if (player == null)
            return;
        if (isStoppingWithNotifications) {
            DebugLog.log(1, "fireOnStopping");
            fireOnStopping();
        }
        if (mediaSelectControl != null) {
            mediaSelectControl.removeMediaSelectListener(mediaSelectListener);
        }
        if (uoMaskTableControl != null) {
            uoMaskTableControl.removeUOMaskTableEventListener(uoMaskTableListener);
        }
        subtitleControl.removeSubtitleListener(subtitleListener);
        angleControl.removeAngleChangeListener(angleChangeListener);
        playbackControl.removePlaybackControlListener(playbackListener);
        DebugLog.log(1, "Removing playback control listener", playbackControl, playbackListener);
        player.removeControllerListener(controllerListener);

        // An adopted autostart player keeps running; only the listeners above are removed from it.
        if (!externallyManaged) {
            player.stop();
            // ClockStartedError from deallocate is swallowed, so destruction still reaches the
            // factory and the resets below.
            try {
                player.deallocate();
            } catch (ClockStartedError ignored) {
            }
            playerFactory.destroyPlayer(player);
        }

        // Only the player, ownership flag, playlist control, playlist number and listener are
        // reset. The other control fields keep their values until setPlayer overwrites them.
        player = null;
        externallyManaged = false;
        DebugLog.log(1, "player = null");
        playListControl = null;
        playlistNumber = -1;
        playerListener = null;
    }

    /**
     * Stops without destroying, so the player stays set.
     */
    static void stop(boolean onStoppingFirst) {
        DebugLog.log(1, "Stop");
        if (player == null)
            return;
        if (onStoppingFirst)
            fireOnStopping();
        player.stop();
        DebugLog.log(1, "stop returned", getPlayerState());
    }

    /**
     * Skipped after end of media, so a finished playback is not reported as stopping; the flag
     * clears at the next StartEvent.
     */
    static void fireOnStopping() {
        DebugLog.log(1, "firing onStopping getState", getPlayerState());
        if (playEnded) {
            return;
        }
        if (player != null) {
            if (playerListener != null)
                playerListener.onStopping();
        }
    }

    /**
     * Reports Controller.Unrealized when there is no player.
     */
    public static int getPlayerState() {
        if (player == null)
            return Controller.Unrealized;
        return player.getState();
    }

    /**
     * Finds the title by number through SIManager and starts it in this xlet's service context,
     * which must be a TitleContext; every failure is only logged.
     */
    public static void jumpTitle(int titleNumber) {

        try {
            DebugLog.log(1, "jumpTitle", titleNumber);
            SIManager siManager = SIManager.createInstance();
            Title title = (Title) siManager.getService(new BDLocator(null, titleNumber, -1));
            TitleContext ctx = (TitleContext) ServiceContextFactory.getInstance().getServiceContext(xletContext);
            ctx.start(title, true);
        } catch (Exception x) {
            DebugLog.log(1, "", x);
        }
    }

    /**
     * Media time in nanoseconds, or 0 when there is no player or the call fails.
     */
    public static long getMediaTime() {
        try {
            if (player == null)
                return 0l;
            return player.getMediaNanoseconds();
        } catch (Exception x) {
            return 0l;
        }
    }

    /**
     * Takes nanoseconds; with no player, the NullPointerException is caught and logged.
     */
    public static void setMediaTime(long nanoseconds) {
        try {
            DebugLog.log(1, "setMediaTime", nanoseconds);
            player.setMediaTime(new Time(nanoseconds));
        } catch (Exception e) {
            DebugLog.log(1, "", e);
        }
    }

    /**
     * The subtitling control is cast to the DAVIC SubtitlingLanguageControl to switch display; a
     * failed cast or a missing control is logged.
     */
    public static void setSubtitleOn(boolean isOn) {
        try {
            DebugLog.log(1, "showSubtitle", isOn);
            ((SubtitlingLanguageControl) subtitleControl).setSubtitling(isOn);
        } catch (Exception x) {
            DebugLog.log(1, "", x);
        }
    }

    /**
     * Requires a player whose controls included a SubtitlingControl.
     */
    public static int getSubtitleStream() {
        return subtitleControl.getCurrentStreamNumber();
    }

    public static boolean isSubtitleOn() {
        return ((SubtitlingLanguageControl) subtitleControl).isSubtitlingOn();
    }

    /**
     * Returns the primary audio stream when findControls found a PrimaryAudioControl, else the
     * stream of the first generic AudioControl.
     */
    public static int getAudioStream() {
        return audioControl.getCurrentStreamNumber();
    }

    /**
     * Pausing is rate 0 and resume is rate 1; both go through setRate, so failures are only
     * logged.
     */
    public static void pause() {
        setRate(0f);
    }

    public static void resume() {
        setRate(1f);
    }

    /**
     * Failures, including having no player, are logged rather than thrown.
     */
    public static void setRate(float rate) {
        try {
            DebugLog.log(1, "setRate", rate);
            player.setRate(rate);
        } catch (Exception x) {
            DebugLog.log(1, "", x);
        }
    }

    /**
     * Falls back to normal speed, 1, when there is no player or the call fails.
     */
    public static float getRate() {
        try {
            if (player == null)
                return 1f;
            return player.getRate();
        } catch (Exception x) {
            return 1f;
        }
    }

    /**
     * Delegates to the current player's PlaybackControl; failures are logged.
     */
    public static void skipToPlayItem(int playItem) {
        try {
            DebugLog.log(1, "skipToPlayItem", playItem);
            playbackControl.skipToPlayItem(playItem);
        } catch (Exception x) {
            DebugLog.log(1, "", x);
        }
    }

    /**
     * The start point travels in the locator as the mark, with playItem -1, no seek and no stop
     * time.
     */
    public static void playPlaylistAtMark(int playlistNumber, int markNumber, InputHandler playerListener) {
        DebugLog.log(1, "playPlaylistAtMark", playlistNumber, markNumber);
        playPlaylist(playlistNumber, -1, markNumber, -1, -1, playerListener);
    }

    /**
     * The pending start time is kept in nanoseconds, like setMediaTime takes it.
     */
    public static void playPlaylistAtTime(int playlistNumber, long milliseconds, InputHandler playerListener) {
        DebugLog.log(1, "playPlaylistAtTime", playlistNumber, milliseconds);
        // For example, 1500 ms becomes 1,500,000,000 ns; mark 0 and stop -1 play to the end.
        playPlaylist(playlistNumber, -1, 0, milliseconds * 1000000L, -1, playerListener);
    }

    /**
     * Times in nanoseconds. Passing -1 as endTime plays to the natural end, because
     * onPrefetchComplete then resets the stop time.
     */
    public static void playPlaylistInRange(int playlistNumber, long startTime, long endTime, InputHandler playerListener) {
        playPlaylist(playlistNumber, -1, 0, startTime, endTime, playerListener);
    }

    public static Player getPlayer() {
        return player;
    }

    public static int getPlaylistNumber() {
        return playlistNumber;
    }

    /**
     * Every request rebuilds the player. The old one is destroyed and its listener told it is
     * stopping before the new listener is installed, and the pending times are set before prefetch
     * so onPrefetchComplete sees them.
     */
    private static void playPlaylist(int playlistNumber, int playItem, int markNumber, long startTime, long endTime,
            InputHandler playerListener) {

        try {
            stopAndDestroyPlayer();
            BDLocator bdLocator = new BDLocator(null, -1, playlistNumber, playItem, markNumber, null);
            ensurePlayerExists(bdLocator);

            // Baselines are cleared so notifyStateChanged stays silent until onStart snapshots the
            // new playlist's registers.
            lastAudio = -1;
            lastSubtitle = -1;
            maskedUoTable = null;
            PlayerController.playlistNumber = playlistNumber;
            PlayerController.playerListener = playerListener;
            pendingStartTime = startTime;
            pendingStopTime = endTime;
            // Prefetch goes last so the pending times and listener are in place before a
            // PrefetchCompleteEvent can arrive.
            prefetchPlayer();

        } catch (Exception e) {
            // Any failure, including a null player after a failed ensurePlayerExists, ends here
            // and is only logged.
            DebugLog.log(1, "", e);
        }
    }

    /**
     * Each control lands in the first branch it matches, so branch order decides ties.
     * PrimaryAudioControl and SecondaryAudioControl are tested before plain AudioControl, which is
     * taken only when no audio control is stored yet. The PiPControl branch excludes
     * AsynchronousPiPControl so that kind reaches its own branch. Listeners are added only to the
     * subtitle, playback, angle, media-select and mask controls.
     */
    private static void findControls() {
        Control[] controls = player.getControls();
        for (int i = 0; i < controls.length; ++i) {
            if (controls[i] instanceof SubtitlingControl) {
                subtitleControl = (SubtitlingControl) controls[i];
                subtitleControl.addSubtitleListener(subtitleListener);
            } else if (controls[i] instanceof PlaybackControl) {
                playbackControl = (PlaybackControl) controls[i];
                playbackControl.addPlaybackControlListener(playbackListener);
                DebugLog.log(1, "Adding playback control listener", playbackControl, playbackListener);
            } else if (controls[i] instanceof PlayListChangeControl) {
                playListControl = (PlayListChangeControl) controls[i];
                DebugLog.log(1, "Playlist", playListControl.getCurrentPlayList());
            } else if (controls[i] instanceof PrimaryAudioControl) {
                audioControl = (AudioControl) controls[i];
            } else if (controls[i] instanceof SecondaryAudioControl) {
                secondaryAudioControl = (SecondaryAudioControl) controls[i];
            } else if (controls[i] instanceof AudioControl) {
                if (audioControl == null)
                    audioControl = (AudioControl) controls[i];
            } else if (controls[i] instanceof AngleControl) {
                angleControl = (AngleControl) controls[i];
                angleControl.addAngleChangeListener(angleChangeListener);
            } else if (controls[i] instanceof AWTVideoSizeControl) {
                videoSizeControl = (AWTVideoSizeControl) controls[i];
            } else if (controls[i] instanceof PiPControl && !(controls[i] instanceof AsynchronousPiPControl))
                pipControl = (PiPControl) controls[i];
            else if (controls[i] instanceof PrimaryGainControl) {
                primaryGainControl = (PrimaryGainControl) controls[i];
            } else if (controls[i] instanceof SecondaryGainControl) {
                secondaryGainControl = (SecondaryGainControl) controls[i];
            } else if (controls[i] instanceof AsynchronousPiPControl) {
                asynchronousPipControl = (AsynchronousPiPControl) controls[i];
            } else if (controls[i] instanceof MediaSelectControl) {
                mediaSelectControl = (MediaSelectControl) controls[i];
                mediaSelectControl.addMediaSelectListener(mediaSelectListener);
            } else if (controls[i] instanceof UOMaskTableControl) {
                uoMaskTableControl = (UOMaskTableControl) controls[i];
                uoMaskTableControl.addUOMaskTableEventListener(uoMaskTableListener);
            }
        }
    }

    /**
     * The title listener hears of the destroyed title first; then the player is destroyed with
     * onStopping.
     */
    public static void onTitleDestroyed(int titleNumber) {
        DebugLog.log(1, "titleDestroyed", titleNumber);
        if (titleListener != null)
            titleListener.onTitleDestroyed(titleNumber);
        stopAndDestroyPlayer();
    }

    public static void onTitleStarted(int titleNumber) {
        DebugLog.log(1, "titleStarted", titleNumber);
        if (titleListener != null)
            titleListener.onTitleStarted(titleNumber);
    }


    /**
     * Routes an event of the current player to the matching handler.
     *
     * @param anEvent The media event to handle.
     */
    private static void dispatchControllerEvent(ControllerEvent anEvent) {
        // Events from a player that has since been replaced are dropped.
        if (anEvent.getSourceController() != player)
            return;
        // Kept outside the else-if chain, so a time-change event is still tested against the
        // branches below; within the chain, only the first matching type is handled.
        if (anEvent instanceof MediaTimePositionChangedEvent)
            onMediaTimeChanged((MediaTimePositionChangedEvent) anEvent);
        if (anEvent instanceof StartEvent) {
            onStart();
        } else if (anEvent instanceof EndOfMediaEvent) {
            onEndOfMedia();
        } else if (anEvent instanceof StopAtTimeEvent) {
            onStopAtTime();
        } else if (anEvent instanceof DataStarvedEvent) {
            onDataStarved();
        } else if (anEvent instanceof PrefetchCompleteEvent) {
            onPrefetchComplete();
        } else if (anEvent instanceof RateChangeEvent) {
            onRateChange();
        } else if (anEvent instanceof ResourceWithdrawnEvent) {
            onResourceWithdrawn();
        } else if (anEvent instanceof DurationUpdateEvent) {
            onDurationUpdate((DurationUpdateEvent) anEvent);
        } else if (anEvent instanceof MediaPresentedEvent) {
            onMediaPresented();
        }
    }

    private static void onMediaPresented() {
        // Like the other handlers here, this drops the event when the playlist register no longer
        // shows the expected playlist, and forwards it only if a listener is set.
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onMediaPresented();
    }

    private static void onDurationUpdate(DurationUpdateEvent event) {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onDurationChanged(event.getDuration().getNanoseconds());
    }

    private static void onResourceWithdrawn() {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onResourceWithdrawn();
    }

    private static void onDataStarved() {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onDataStarved();
    }

    private static void onAngleChange(AngleChangeEvent angleChangeEvent) {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onAngleChanged(angleChangeEvent.getAngle());
    }

    /**
     * Does nothing until both baselines are set. A change in the value from readAudioRegister is
     * reported through onAudioStreamChanged, and a change in the value from readSubtitleRegister
     * through onSubtitleChanged. Each baseline is then updated so a change is reported only once.
     */
    private static void notifyStateChanged() {
        if (playerListener == null || lastAudio == -1 || lastSubtitle == -1)
            return;
        int audio = readAudioRegister();
        if (lastAudio != audio) {
            // Reports the stream number from the audio control, not the register value used for
            // detection.
            playerListener.onAudioStreamChanged(getAudioStream());
            lastAudio = audio;
        }
        int subtitle = readSubtitleRegister();
        if (subtitle != lastSubtitle) {
            playerListener.onSubtitleChanged(getSubtitleStream(), isSubtitleOn());
            lastSubtitle = subtitle;
        }
    }

    private static void onSubtitleEvent(EventObject event) {
        // Only events from the current subtitle control count, and any of them triggers a full
        // register comparison.
        if (event.getSource() != subtitleControl)
            return;
        notifyStateChanged();
    }

    private static void onMediaSelect(MediaSelectEvent aMediaSelectEvent) {
        // Media-select events are matched against the player, not against a control.
        if (aMediaSelectEvent.getSource() != player)
            return;
        notifyStateChanged();
    }

    private static void onStopAtTime() {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onStopAtTime();
    }

    private static void onRateChange() {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onRateChanged();
    }

    /**
     * This handler is not filtered by playlist. For example, pendingStartTime 1,500,000,000 seeks
     * to 1.5 s, and pendingStopTime -1 resets the stop time so playback runs to the end. Both are
     * set back to -1, so a repeated event without a new request applies nothing. The listener
     * hears onPrefetchComplete before start is called.
     */
    private static void onPrefetchComplete() {
        if (prefetched)
            return;
        prefetched = true;
        if (pendingStartTime >= 0)
            setMediaTime(pendingStartTime);
        if (pendingStopTime >= 0)
            player.setStopTime(new Time(pendingStopTime));
        else
            player.setStopTime(Clock.RESET);
        pendingStartTime = -1;
        pendingStopTime = -1;
        if (playerListener != null)
            playerListener.onPrefetchComplete();
        DebugLog.log(1, "start player");
        player.start();
    }

    private static void onPlayItem(PlaybackPlayItemEvent playItemEvent) {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onPlayItem(playItemEvent.getPlayItem());
    }

    private static void onPlaybackMark(PlaybackMarkEvent markEvent) {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onMark(markEvent.getMark());
    }

    private static void refreshMaskTable() {
        // Without a mask control, the stored table is left as it was.
        if (uoMaskTableControl != null)
            maskedUoTable = getMaskedUoTable();
    }

    /**
     * Only logs the masked position; nothing is forwarded.
     */
    private static void onUoMasked(UOMaskedEvent aUOMaskTableEvent) {
        DebugLog.log(1, "uo masked:", aUOMaskTableEvent.getUOMaskPosition());
    }

    private static void onStart() {
        // Cleared before the playlist check, so a start on any playlist re-enables onStopping.
        playEnded = false;
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onStart();
        // Snapshots are taken after the listener's onStart, so register changes made during that
        // call are not reported.
        lastAudio = readAudioRegister();
        lastSubtitle = readSubtitleRegister();
        maskedUoTable = getMaskedUoTable();
    }

    public static int getCurrentPlaylist() {
        // With no player, the stored number is returned, so every playlist check passes. Otherwise
        // the result is the low 16 bits of register 6: a register value of 0x00010005 gives
        // playlist 5.
        if (player == null)
            return playlistNumber;
        return RegisterBank.getInstance().getPSR(6) & 0xffff;
    }

    private static void onEndOfMedia() {
        // State is cleared before the playlist check, so even an end on another playlist
        // suppresses onStopping and stops change detection.
        playEnded = true;
        lastAudio = -1;
        lastSubtitle = -1;
        maskedUoTable = null;
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onEndOfMedia();
    }

    private static void onMediaTimeChanged(MediaTimePositionChangedEvent timeChanged) {
        if (playlistNumber != getCurrentPlaylist())
            return;
        if (playerListener != null)
            playerListener.onMediaTimeChanged(timeChanged);
    }

    private static int readAudioRegister() {
      // Analytics.readPsr returns 0 without a register bank, which gives a baseline of 0 rather
      // than -1, so change detection still runs.
      return Analytics.readPsr(1);
    }

    private static int readSubtitleRegister() {
        return Analytics.readPsr(2);
    }

    private static boolean[] getMaskedUoTable() {
        if (uoMaskTableControl != null)
            return uoMaskTableControl.getMaskedUOTable();
        return null;
    }

    /**
     * Returns the first content handler of the xlet's service context that is a Player, or null if
     * none is.
     */
    public static Player findPlayer(XletContext context) throws ServiceContextException {
        ServiceContext ctx = ServiceContextFactory.getInstance().getServiceContext(context);
        ServiceContentHandler[] handlers = ctx.getServiceContentHandlers();
        for (int i = 0; i < handlers.length; ++i)
            if (handlers[i] instanceof Player) {
                return (Player) handlers[i];
            }
        return null;
    }

    /**
     * Package-level entry points that delegate unchanged to the matching private handlers.
     */
    static void handleControllerEvent(ControllerEvent anEvent) {
       dispatchControllerEvent(anEvent);
    }

    static void handlePlaybackMark(PlaybackMarkEvent aPlaybackMarkEvent) {
        onPlaybackMark(aPlaybackMarkEvent);
    }

    static void handlePlayItem(PlaybackPlayItemEvent aPlaybackPlayItemEvent) {
        onPlayItem(aPlaybackPlayItemEvent);
    }

    static void handleAngleChange(AngleChangeEvent anAngleChangeEvent) {
        onAngleChange(anAngleChangeEvent);
    }

    static void handleSubtitleEvent(EventObject subtitleEvent) {
        onSubtitleEvent(subtitleEvent);
    }

    static void handleMediaSelect(MediaSelectEvent event) {
        onMediaSelect(event);
    }

    static void refreshUoMask() {
        refreshMaskTable();
    }

    static void handleUoMasked(UOMaskedEvent e) {
        onUoMasked(e);
    }

}
