/*
 * Sends every log line through one synchronized writer. It formats the line with a running number,
 * milliseconds since start, the level and the thread name, then writes it to the console, the
 * track file or both by comparing the scaled level with level and trackLevel. loadConfig sets the
 * level and the track file name, and startTracking must come after it to open the file.
 * stopTracking or shutdown closes the file.
 */
package portal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;

/**
 * The program's one logging facility; Log, TraceLog and DebugLog hand their lines to it.
 *
 * Levels run from 1 (detail) to 5 (most important). A line is written to the console when its
 * level is at least the configured level. The network code writes levels 300 and 400: those are
 * hundreds of the same scale (300 is level 3). While tracking is on, lines at or above the tracked
 * level are also appended to the track file in the binding unit storage.
 *
 * logger.properties (read by loadConfig from the Xlet's root path):
 *   level       lowest level written to the console (default 2)
 *   track.file  name of the track file under bluray.bindingunit.root (no tracking when empty)
 */
public class Logger
{
    public static final int DEFAULT_LEVEL = 2;

    /**
     * Held on the 1 to 5 scale; setLevel scales its argument, so setLevel(300) stores 3.
     */
    private static int level = DEFAULT_LEVEL;
    /**
     * While empty, startTracking does nothing; loadConfig replaces it.
     */
    private static String trackFileName = "";
    /**
     * Zero while no file is open; it is only compared when trackStream is set.
     */
    private static int trackLevel = 0;
    /**
     * Opened with automatic flushing, so each println reaches the file at once.
     */
    private static PrintStream trackStream;
    private static PrintStream console = System.out;
    /**
     * Set when the class loads, so lines written before start count from then.
     */
    private static long startTime = System.currentTimeMillis();
    private static int lineNumber;

    /**
     * Reads the settings from the file name in folder root. A missing or unreadable file keeps
     * the current settings.
     */
    public static synchronized void loadConfig(String name, String root)
    {
        File file = new File(root, name);
        Properties props = new Properties();
        InputStream in = null;
        try
        {
            in = new FileInputStream(file);
            props.load(in);
        }
        catch(IOException e)
        {
            write("logger config not read: " + file + " (" + e + ")", null, 3);
            // Returns before either setting changes; finally still closes a stream that was
            // opened.
            return;
        }
        finally
        {
            try
            {
                if(in != null)
                    in.close();
            }
            catch(IOException ignored)
            {
            }
        }
        String value = props.getProperty("level");
        if(value != null)
        {
            try
            {
                // A value such as " 3 " is trimmed to 3, and 400 is scaled to 4.
                setLevel(Integer.parseInt(value.trim()));
            }
            catch(NumberFormatException e)
            {
                write("logger config: bad level " + value, null, 3);
            }
        }
        // Always replaced once the file is read. A file without track.file stops the next
        // startTracking, but a stream that is already open stays open.
        trackFileName = props.getProperty("track.file", "").trim();
    }

    public static synchronized void setLevel(int newLevel)
    {
        level = scale(newLevel);
    }

    public static synchronized int getLevel()
    {
        return level;
    }

    /** Starts the clock that the lines' times count from and writes the first line. */
    public static synchronized void start()
    {
        reset();
        // Level 5 passes any console level from 1 to 5, so this line is written.
        write("log started, level " + level, null, 5);
    }

    /** Restarts the clock and the line numbers, as at start, without a first line. */
    public static synchronized void reset()
    {
        startTime = System.currentTimeMillis();
        lineNumber = 0;
    }

    /**
     * Appends the lines at or above trackedLevel to the track file, opened for appending. Does
     * nothing when no track file is configured or it cannot be opened.
     */
    public static synchronized void startTracking(int trackedLevel)
    {
        // A second call while a file is open does nothing, so the first tracked level stays in
        // force.
        if(trackStream != null || trackFileName.length() == 0)
            return;
        String root = Storage.getRoot();
        // A null root leaves tracking off.
        if(root == null)
            return;
        try
        {
            // The FileOutputStream's true argument appends to an existing file. trackLevel is set
            // only after the file opens, so a failure leaves it at 0.
            trackStream = new PrintStream(new FileOutputStream(new File(root, trackFileName).getPath(), true), true);
            trackLevel = scale(trackedLevel);
        }
        catch(IOException e)
        {
            write("track file not opened: " + e, null, 3);
        }
    }

    /** Stops tracking the given level; the track file is closed. */
    public static synchronized void stopTracking(int trackedLevel)
    {
        // Only the level that started tracking can stop it; both sides are scaled, so 300 stops
        // tracking that was started with 3.
        if(trackStream == null || scale(trackedLevel) != trackLevel)
            return;
        trackStream.close();
        trackStream = null;
        trackLevel = 0;
    }

    /** Writes the last line, ends any tracking and flushes the console. */
    public static synchronized void shutdown()
    {
        write("log shut down", null, 5);
        // Passes the tracked level itself, so the file closes whatever level began it; with no
        // file open this returns at once.
        stopTracking(trackLevel);
        console.flush();
    }

    public static void log(Object message, int messageLevel)
    {
        write(String.valueOf(message), null, messageLevel);
    }

    public static void log(Object message, Throwable throwable, int messageLevel)
    {
        // A Class message is written by its name, such as "portal.Log" rather than "class
        // portal.Log".
        String text = message instanceof Class ? ((Class)message).getName() : String.valueOf(message);
        write(text, throwable, messageLevel);
    }

    /** Whether a line of this level is written anywhere. */
    public static synchronized boolean isLogged(int messageLevel)
    {
        int scaled = scale(messageLevel);
        // Uses the same tests as write, so a caller can skip building a message that would be
        // dropped.
        return scaled >= level || (trackStream != null && scaled >= trackLevel);
    }

    /** Levels of 100 and above are hundreds of the 1 to 5 scale. */
    static int scale(int messageLevel)
    {
        // 400 becomes 4, 150 becomes 1 by integer division, and values below 100 pass unchanged.
        return messageLevel >= 100 ? messageLevel / 100 : messageLevel;
    }

    /**
     * Formats one line as "#number +ms Llevel [thread] text" and writes it where its level goes.
     * A throwable adds its description, and its stack trace when trace is set (by default at
     * level 4 and above).
     */
    static void write(String text, Throwable throwable, int messageLevel)
    {
        // The stack trace is on by default at scaled levels 4 and 5, so 400 traces and 300 does
        // not.
        write(text, throwable, scale(messageLevel) >= 4, messageLevel);
    }

    static synchronized void write(String text, Throwable throwable, boolean trace, int messageLevel)
    {
        int scaled = scale(messageLevel);
        boolean toConsole = scaled >= level;
        boolean toTrack = trackStream != null && scaled >= trackLevel;
        // Lines that go nowhere return before the counter moves, so the numbers count only written
        // lines.
        if(!toConsole && !toTrack)
            return;
        StringBuffer line = new StringBuffer();
        // A line reads like "#12 +3050 L4 [main] loading failed: " followed by the throwable's
        // description.
        line.append('#').append(++lineNumber).append(" +").append(System.currentTimeMillis() - startTime);
        line.append(" L").append(scaled).append(" [").append(Thread.currentThread().getName()).append("] ");
        line.append(text);
        if(throwable != null)
            line.append(text.length() > 0 ? ": " : "").append(throwable);
        // The description is always in the line; trace decides only whether the stack follows it.
        Throwable stack = trace ? throwable : null;
        if(toConsole)
            print(console, line.toString(), stack);
        if(toTrack)
            print(trackStream, line.toString(), stack);
    }

    private static void print(PrintStream out, String line, Throwable trace)
    {
        out.println(line);
        if(trace != null)
            trace.printStackTrace(out);
    }
}
