/*
 * Part of the Blu-ray player stand-in: the JMF Player of one playlist. Its clock runs on the
 * system clock at the set rate; it posts the JMF events a player posts, in order, on its own event
 * thread; it puts the playlist, play item and presentation time into PSR 6, 7 and 8, and its
 * controls read and write the stream registers (PSR 1, 2, 3, 14). The playlist is made of
 * Disc.playItemCount equal play items, each starting with a mark of the same number. Where the
 * playlist's data runs out (Disc.starvedNanos) the player pauses (rate 0) and posts DataStarvedEvent.
 */
package bdplayer;

import java.awt.Component;
import java.awt.Dimension;
import java.util.EventObject;
import java.util.LinkedList;
import java.util.Vector;

import javax.media.ClockStartedError;
import javax.media.Control;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataStarvedEvent;
import javax.media.DurationUpdateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.MediaTimeSetEvent;
import javax.media.PrefetchCompleteEvent;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.StopAtTimeEvent;
import javax.media.StopByRequestEvent;
import javax.media.Time;
import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.media.MediaSelectControl;
import javax.tv.media.MediaSelectListener;
import javax.tv.media.MediaSelectSucceededEvent;
import javax.tv.service.selection.ServiceMediaHandler;

import org.bluray.media.AngleChangeListener;
import org.bluray.media.AngleControl;
import org.bluray.media.InvalidPlayListException;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.PrimaryGainControl;
import org.bluray.media.SecondaryAudioControl;
import org.bluray.media.SecondaryGainControl;
import org.bluray.media.StreamNotAvailableException;
import org.bluray.media.SubtitlingControl;
import org.bluray.media.UOMaskTableControl;
import org.bluray.media.UOMaskTableListener;
import org.bluray.net.BDLocator;
import org.davic.media.MediaPresentedEvent;
import org.davic.media.MediaTimePositionChangedEvent;
import org.dvb.media.SubtitleListener;
import org.havi.ui.HScreen;

import platform.RegisterBank;

public class StandInPlayer implements ServiceMediaHandler {
    /** PSR 8 counts the presentation time in 45 kHz ticks. */
    private static final long NANOS_PER_TICK = 1000000000L / 45000;
    private static final int TICK_MILLIS = 20;

    private final Vector controllerListeners = new Vector();
    private final Vector playbackListeners = new Vector();
    private final Vector subtitleListeners = new Vector();
    private final Vector angleListeners = new Vector();
    private final Vector selectListeners = new Vector();
    private final Vector maskListeners = new Vector();
    private final LinkedList events = new LinkedList();
    private final Control[] controls;

    private int state = Unrealized;
    /** Read by the event thread without the player's lock (the lock order is player, then events). */
    private volatile boolean closed;
    private BDLocator locator;
    private int playList;
    private int playItem;
    private long duration;
    private long starved;
    private int itemCount;
    private float rate = 1f;
    private long stopTime = RESET.getNanoseconds();
    /** Media time at baseWall (System.nanoTime) while started; the media time while not started. */
    private long baseMedia;
    private long baseWall;
    private Thread clock;

    public StandInPlayer(BDLocator locator) {
        this.locator = locator;
        load(locator);
        controls = new Control[] { new Playback(), new PlayListChange(), new Subtitling(), new PrimaryAudio(),
                new SecondaryAudio(), new Angle(), new VideoSize(), new PrimaryGain(), new SecondaryGain(), new MediaSelect(),
                new UOMaskTable() };
        Thread dispatcher = new Thread("player events " + locator) {
            public void run() {
                dispatchEvents();
            }
        };
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    /** Takes the playlist, play item and mark of the locator; media time starts at the item or mark. */
    private synchronized void load(BDLocator l) {
        playList = l.getPlayListId();
        duration = Disc.playListNanos(playList);
        starved = Disc.starvedNanos(playList);
        itemCount = Disc.playItemCount(playList);
        int start = Math.max(Math.max(l.getPlayItemId(), l.getMarkId()), 0);
        baseMedia = Math.min(start, itemCount - 1) * itemLength();
        baseWall = System.nanoTime();
        playItem = itemAt(baseMedia);
        setPsr(6, playList);
        setPsr(7, playItem);
        setPsr(8, (int) (baseMedia / NANOS_PER_TICK));
    }

    private long itemLength() {
        return Math.max(1, duration / itemCount);
    }

    private int itemAt(long media) {
        return (int) Math.min(media / itemLength(), itemCount - 1);
    }

    // ---- events ----

    private void post(Object event) {
        synchronized (events) {
            events.addLast(event);
            events.notifyAll();
        }
    }

    private void dispatchEvents() {
        while (true) {
            Object event;
            synchronized (events) {
                while (events.isEmpty()) {
                    if (isClosed())
                        return;
                    try {
                        events.wait(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                event = events.removeFirst();
            }
            deliver(event);
        }
    }

    private boolean isClosed() {
        return closed;
    }

    private void deliver(Object event) {
        Vector to = event instanceof ControllerEvent ? controllerListeners
                : event instanceof PlaybackMarkEvent || event instanceof PlaybackPlayItemEvent ? playbackListeners
                : event instanceof MediaSelectSucceededEvent ? selectListeners : subtitleListeners;
        Object[] listeners = to.toArray();
        for (int i = 0; i < listeners.length; i++) {
            try {
                if (event instanceof ControllerEvent)
                    ((ControllerListener) listeners[i]).controllerUpdate((ControllerEvent) event);
                else if (event instanceof PlaybackMarkEvent)
                    ((PlaybackListener) listeners[i]).markReached((PlaybackMarkEvent) event);
                else if (event instanceof PlaybackPlayItemEvent)
                    ((PlaybackListener) listeners[i]).playItemReached((PlaybackPlayItemEvent) event);
                else if (event instanceof MediaSelectSucceededEvent)
                    ((MediaSelectListener) listeners[i]).selectionComplete((MediaSelectSucceededEvent) event);
                else
                    ((SubtitleListener) listeners[i]).subtitleStatusChanged((EventObject) event);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    // ---- Controller ----

    public synchronized int getState() {
        return state;
    }

    /** Posts PrefetchCompleteEvent, also when already prefetched; does nothing while started. */
    public synchronized void prefetch() {
        if (closed || state == Started)
            return;
        int previous = state;
        state = Prefetched;
        setPsr(6, playList);
        post(new PrefetchCompleteEvent(this, previous, Prefetched, Prefetched));
    }

    /**
     * A prefetched player drops to Realized here without an event, whereas a JMF Controller posts
     * DeallocateEvent when deallocation completes.
     */
    public synchronized void deallocate() {
        if (state == Started)
            throw new ClockStartedError("deallocate on a started player");
        if (state > Realized)
            state = Realized;
    }

    /**
     * No ControllerClosedEvent is posted, unlike a JMF Controller, which posts one when it is
     * closed.
     */
    public void close() {
        synchronized (this) {
            if (closed)
                return;
            if (state == Started)
                stopClock(new StopByRequestEvent(this, Started, Prefetched, Prefetched, getMediaTime()));
            closed = true;
            state = Unrealized;
        }
        synchronized (events) {
            events.notifyAll();
        }
    }

    public Control[] getControls() {
        return (Control[]) controls.clone();
    }

    public void addControllerListener(ControllerListener listener) {
        add(controllerListeners, listener);
    }

    public void removeControllerListener(ControllerListener listener) {
        controllerListeners.removeElement(listener);
    }

    // ---- Clock ----

    /** Prefetches when needed, then starts the clock: StartEvent, then MediaPresentedEvent. */
    public void start() {
        synchronized (this) {
            if (closed || state == Started)
                return;
        }
        if (getState() < Prefetched)
            prefetch();
        synchronized (this) {
            if (closed || state == Started)
                return;
            baseWall = System.nanoTime();
            state = Started;
            post(new StartEvent(this, Prefetched, Started, Started, new Time(baseMedia), new Time(baseWall)));
            post(new MediaPresentedEvent(this));
            clock = new Thread("player clock " + locator) {
                public void run() {
                    runClock(this);
                }
            };
            clock.setDaemon(true);
            clock.start();
        }
    }

    public synchronized void stop() {
        if (state == Started)
            stopClock(new StopByRequestEvent(this, Started, Prefetched, Prefetched, getMediaTime()));
    }

    /** Freezes the media time at its present value and posts the stop event. */
    private void stopClock(javax.media.StopEvent event) {
        baseMedia = event.getMediaTime().getNanoseconds();
        state = Prefetched;
        clock = null;
        post(event);
    }

    private void runClock(Thread me) {
        while (true) {
            try {
                Thread.sleep(TICK_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (this) {
                if (clock != me)
                    return;
                tick();
            }
        }
    }

    /** One step of a started clock: play item changes, stop time, starving, end of media, start of media. */
    private void tick() {
        long now = currentMedia();
        if (rate > 0 && stopTime != RESET.getNanoseconds() && now >= stopTime) {
            now = stopTime;
            stopClock(new StopAtTimeEvent(this, Started, Prefetched, Prefetched, new Time(now)));
        } else if (rate > 0 && baseMedia < starved && now >= starved) {
            now = starved;
            rebase(now);
            rate = 0f;
            post(new RateChangeEvent(this, rate));
            post(new DataStarvedEvent(this, Started, Started, Started, new Time(now)));
        } else if (rate > 0 && now >= duration) {
            now = duration;
            stopClock(new EndOfMediaEvent(this, Started, Prefetched, Prefetched, new Time(now)));
        } else if (rate < 0 && now <= 0) {
            now = 0;
            rebase(0);
            rate = 1f;
            post(new RateChangeEvent(this, rate));
        }
        int item = itemAt(Math.min(now, duration - 1));
        if (item != playItem) {
            playItem = item;
            setPsr(7, item);
            post(new PlaybackMarkEvent((PlaybackControl) controls[0], item));
            post(new PlaybackPlayItemEvent((PlaybackControl) controls[0], item));
        }
        setPsr(8, (int) (now / NANOS_PER_TICK));
    }

    private synchronized long currentMedia() {
        if (state != Started)
            return baseMedia;
        long media = baseMedia + (long) ((System.nanoTime() - baseWall) * (double) rate);
        return Math.max(0, Math.min(media, duration));
    }

    private void rebase(long media) {
        baseMedia = media;
        baseWall = System.nanoTime();
    }

    /**
     * Any stop time is taken, and no StopTimeChangeEvent is posted. A JMF Clock that is started
     * with a stop time already set throws StopTimeSetError, and a JMF Controller posts
     * StopTimeChangeEvent when its stop time changes.
     */
    public synchronized void setStopTime(Time stopTime) {
        this.stopTime = stopTime.getNanoseconds();
    }

    public synchronized Time getStopTime() {
        return new Time(stopTime);
    }

    /**
     * Seeks (within 0..duration): MediaTimeSetEvent, and MediaTimePositionChangedEvent when started.
     * Only a skip to a play item (newItem) announces the item; a seek sets PSR 7 silently.
     */
    public void setMediaTime(Time now) {
        seek(now.getNanoseconds(), false);
    }

    private synchronized void seek(long to, boolean newItem) {
        long media = Math.max(0, Math.min(to, duration));
        rebase(media);
        int item = itemAt(Math.min(media, duration - 1));
        if (newItem)
            post(new PlaybackPlayItemEvent((PlaybackControl) controls[0], item));
        playItem = item;
        setPsr(7, playItem);
        setPsr(8, (int) (media / NANOS_PER_TICK));
        post(new MediaTimeSetEvent(this, new Time(media)));
        if (state == Started)
            post(new MediaTimePositionChangedEvent(this, Started, Started, Started, new Time(media)));
    }

    public synchronized Time getMediaTime() {
        return new Time(currentMedia());
    }

    public long getMediaNanoseconds() {
        return currentMedia();
    }

    public synchronized float getRate() {
        return rate;
    }

    /** Any rate is taken (0 pauses, negative plays backwards); RateChangeEvent when it changes. */
    public synchronized float setRate(float factor) {
        if (factor != rate) {
            rebase(currentMedia());
            rate = factor;
            post(new RateChangeEvent(this, rate));
        }
        return rate;
    }

    public synchronized Time getDuration() {
        return new Time(duration);
    }

    public String toString() {
        return "StandInPlayer[" + locator + "]";
    }

    // ---- controls ----

    private static void checkStream(String kind, int num) throws StreamNotAvailableException {
        if (num < 1 || num > Disc.streamCount(kind))
            throw new StreamNotAvailableException(kind + " stream " + num);
    }

    private static int psr(int num) {
        return RegisterBank.getInstance().getPSR(num);
    }

    private static void setPsr(int num, int value) {
        RegisterBank.getInstance().setPSR(num, value);
    }

    private static void add(Vector listeners, Object listener) {
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    private abstract static class BaseControl implements Control {
        public Component getControlComponent() {
            return null;
        }
    }

    private class Playback extends BaseControl implements PlaybackControl {
        public void addPlaybackControlListener(PlaybackListener listener) {
            add(playbackListeners, listener);
        }

        public void removePlaybackControlListener(PlaybackListener listener) {
            playbackListeners.removeElement(listener);
        }

        /** Marks are the starts of the play items. */
        public void skipToMark(int mark) throws IllegalArgumentException {
            skipToPlayItem(mark);
        }

        public void skipToPlayItem(int item) throws IllegalArgumentException {
            if (item < 0 || item >= itemCount)
                throw new IllegalArgumentException("no play item " + item);
            seek(item * itemLength(), true);
        }
    }

    private class PlayListChange extends BaseControl implements PlayListChangeControl {
        /** Switches the player to the playlist; a started player goes on playing it. */
        public void selectPlayList(BDLocator l) throws InvalidPlayListException, InvalidLocatorException,
                ClockStartedError {
            if (!l.isPlayListItem())
                throw new InvalidLocatorException(l, "no playlist");
            if (!Disc.hasPlayList(l.getPlayListId()))
                throw new InvalidPlayListException("no playlist " + l.getPlayListId());
            synchronized (StandInPlayer.this) {
                locator = l;
                load(l);
                post(new DurationUpdateEvent(StandInPlayer.this, new Time(duration)));
                if (state == Started)
                    post(new MediaTimePositionChangedEvent(StandInPlayer.this, Started, Started, Started,
                            new Time(baseMedia)));
            }
        }

        public BDLocator getCurrentPlayList() {
            synchronized (StandInPlayer.this) {
                return locator;
            }
        }
    }

    /** PSR 2: bits 0-11 the PG/text subtitle stream, bit 31 subtitles shown. */
    private class Subtitling extends BaseControl implements SubtitlingControl {
        public boolean isSubtitlingOn() {
            return (psr(2) & 0x80000000) != 0;
        }

        public boolean setSubtitling(boolean on) {
            boolean was = isSubtitlingOn();
            setPsr(2, on ? psr(2) | 0x80000000 : psr(2) & 0x7fffffff);
            post(new EventObject(this));
            return was;
        }

        public void addSubtitleListener(SubtitleListener listener) {
            add(subtitleListeners, listener);
        }

        public void removeSubtitleListener(SubtitleListener listener) {
            subtitleListeners.removeElement(listener);
        }

        public void selectStreamNumber(int num) throws StreamNotAvailableException {
            checkStream("subtitle", num);
            setPsr(2, (psr(2) & ~0xfff) | num);
            post(new EventObject(this));
        }

        public int getCurrentStreamNumber() {
            return psr(2) & 0xfff;
        }
    }

    /** Primary audio in PSR 1, secondary audio in the low byte of PSR 14. */
    private abstract class Audio extends BaseControl {
        private final int register;

        Audio(int register) {
            this.register = register;
        }

        public int getCurrentStreamNumber() {
            return psr(register) & 0xff;
        }

        public void selectStreamNumber(int num) throws StreamNotAvailableException {
            checkStream("audio", num);
            setPsr(register, (psr(register) & ~0xff) | num);
            post(new MediaSelectSucceededEvent(StandInPlayer.this, new Locator[] { locator }));
        }
    }

    /** PSR 3 holds the angle; the stand-in's playlists have one angle, so no angle change is posted. */
    private class Angle extends BaseControl implements AngleControl {
        public void addAngleChangeListener(AngleChangeListener listener) {
            add(angleListeners, listener);
        }

        public void removeAngleChangeListener(AngleChangeListener listener) {
            angleListeners.removeElement(listener);
        }
    }

    private class PrimaryAudio extends Audio implements PrimaryAudioControl {
        PrimaryAudio() {
            super(1);
        }
    }

    private class SecondaryAudio extends Audio implements SecondaryAudioControl {
        SecondaryAudio() {
            super(14);
        }
    }

    /** The video plane's present resolution. */
    private class VideoSize extends BaseControl implements AWTVideoSizeControl {
        public Dimension getSourceVideoSize() {
            return HScreen.getDefaultHScreen().getDefaultHVideoDevice().getCurrentConfiguration().getPixelResolution();
        }
    }

    private class PrimaryGain extends BaseControl implements PrimaryGainControl {
    }

    private class SecondaryGain extends BaseControl implements SecondaryGainControl {
    }

    private class MediaSelect extends BaseControl implements MediaSelectControl {
        public void addMediaSelectListener(MediaSelectListener listener) {
            add(selectListeners, listener);
        }

        public void removeMediaSelectListener(MediaSelectListener listener) {
            selectListeners.removeElement(listener);
        }
    }

    /** The stand-in's playlists mask no user operation. */
    private class UOMaskTable extends BaseControl implements UOMaskTableControl {
        public void addUOMaskTableEventListener(UOMaskTableListener listener) {
            add(maskListeners, listener);
        }

        public void removeUOMaskTableEventListener(UOMaskTableListener listener) {
            maskListeners.removeElement(listener);
        }

        public boolean[] getMaskedUOTable() {
            return new boolean[29];
        }
    }
}
