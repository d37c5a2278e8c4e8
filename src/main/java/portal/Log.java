/*
 * Forwards each call to Logger without changing the level, because Logger.scale divides levels of
 * 100 and above by 100. Only getLevel converts, multiplying Logger's 1 to 5 level back up.
 */
package portal;

/**
 * The logging calls of the network and controller code, handed to Logger (the one facility).
 * log/getLevel use the hundreds scale of the network code (300 is level 3); write and its
 * variants use the 1 to 5 scale.
 */
public class Log
{
    /**
     * Error level on the 1 to 5 scale, used by the exception helpers.
     */
    public static final int ERROR = 4;

    /** The console level on the hundreds scale, so level 4 reads as 400. */
    public static int getLevel()
    {
        return Logger.getLevel() * 100;
    }

    public static void log(String message, int level)
    {
        Logger.write(message, null, level);
    }

    public static void logError(Exception e)
    {
        // An empty message makes Logger write only the exception, with no leading colon.
        Logger.write("", e, ERROR);
    }

    /** Writes the exception at error level, with its stack trace only when withTrace is set. */
    public static void logException(Exception e, boolean withTrace)
    {
        Logger.write("", e, withTrace, ERROR);
    }

    public static void write(String message, int level)
    {
        Logger.write(message, null, level);
    }

    public static void writeError(String message, Exception e, int level)
    {
        Logger.write(message, e, level);
    }

    public static void writeException(Class source, Throwable throwable, int level)
    {
        // Logger.log writes the class's name as the message text.
        Logger.log(source, throwable, level);
    }
}
