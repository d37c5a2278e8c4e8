/*
 * Declares one callback per playback event, from prefetch and start through time, duration and
 * rate changes to play item, mark, angle, audio and subtitle switches.
 */
package portal;

import org.davic.media.MediaTimePositionChangedEvent;

/**
 * Hears the events of the playlist that PlayerController plays for it, on the application
 * thread. Events of another playlist than the one asked for are not passed on.
 */
public interface InputHandler
{
    void onPrefetchComplete();

    void onStart();

    void onStopping();

    void onStopAtTime();

    void onEndOfMedia();

    void onMediaTimeChanged(MediaTimePositionChangedEvent event);

    void onMediaPresented();

    /**
     * The new duration arrives in nanoseconds.
     */
    void onDurationChanged(long nanoseconds);

    void onRateChanged();

    void onDataStarved();

    void onResourceWithdrawn();

    void onPlayItem(int playItem);

    void onMark(int mark);

    void onAngleChanged(int angle);

    void onAudioStreamChanged(int stream);

    /**
     * Gives the subtitle stream number together with the boolean on flag.
     */
    void onSubtitleChanged(int stream, boolean on);
}
