/*
 * Gates and formats trace lines before handing them to Logger. All state is static and guarded by
 * the class lock: init and close switch output, and watch records a timer and start time used for
 * the frame prefix. The typed overloads check isWritten before building any text, and write checks
 * again under the lock because close may run between an overload's check and the write.
 */
package portal;

/**
 * The runtime's debug trace (XletApp, KeyInputScreen, PlayerController), handed to Logger. Lines
 * are written only between init and close. The level comes first; a value after the text is
 * appended to it. Once a frame timer is watched, each line also names the frame it falls in,
 * counted at the timer's frame interval from the call to watch.
 */
public class DebugLog
{
    private static boolean enabled;
    private static FrameTimer timer;
    private static long watchStart;

    public static synchronized void init()
    {
        enabled = true;
    }

    public static synchronized void close()
    {
        enabled = false;
        // Also forgets the timer, so after a new init lines carry no frame prefix until watch is
        // called again.
        timer = null;
    }

    /** Counts frames at this timer's interval from now; null stops counting. */
    public static synchronized void watch(FrameTimer frameTimer)
    {
        timer = frameTimer;
        // The count restarts at every watch, even for the same timer.
        watchStart = System.currentTimeMillis();
    }

    public static void log(int level, String message)
    {
        write(level, message, null);
    }

    /** A Throwable value is logged as the line's exception. */
    public static void log(int level, String message, Object value)
    {
        // A Throwable goes through even when the level is off, since write makes the check itself;
        // null is not a Throwable and is appended as the text null.
        if(value instanceof Throwable)
            write(level, message, (Throwable)value);
        else if(isWritten(level))
            write(level, message + " " + value, null);
    }

    public static void log(int level, String message, int value)
    {
        if(isWritten(level))
            write(level, message + " " + value, null);
    }

    public static void log(int level, String message, long value)
    {
        if(isWritten(level))
            write(level, message + " " + value, null);
    }

    public static void log(int level, String message, float value)
    {
        if(isWritten(level))
            write(level, message + " " + value, null);
    }

    public static void log(int level, String message, boolean value)
    {
        if(isWritten(level))
            write(level, message + " " + value, null);
    }

    public static void log(int level, String message, Object first, Object second)
    {
        if(isWritten(level))
            write(level, message + " " + first + " " + second, null);
    }

    public static void log(int level, String message, Object first, boolean second)
    {
        if(isWritten(level))
            write(level, message + " " + first + " " + second, null);
    }

    public static void log(int level, String message, int first, int second)
    {
        if(isWritten(level))
            write(level, message + " " + first + " " + second, null);
    }

    public static void log(int level, String message, int first, long second)
    {
        if(isWritten(level))
            write(level, message + " " + first + " " + second, null);
    }

    /** Whether a line of this level is written now; the text of a line is joined only then. */
    private static synchronized boolean isWritten(int level)
    {
        return enabled && Logger.isLogged(level);
    }

    private static void write(int level, String text, Throwable throwable)
    {
        FrameTimer watched;
        long start;
        synchronized(DebugLog.class)
        {
            if(!isWritten(level))
                return;
            watched = timer;
            start = watchStart;
        }
        // The timer and start are copied under the lock and the division runs outside it. Frame
        // number is elapsed milliseconds over the interval: with an interval of 40 and 1000 ms
        // since watch the prefix is frame 25; an interval of zero or less gives no prefix instead
        // of dividing by zero.
        if(watched != null && watched.getFrameInterval() > 0)
            text = "frame " + (System.currentTimeMillis() - start) / watched.getFrameInterval() + ": " + text;
        Logger.write(text, throwable, level);
    }
}
