/*
 * Passes a trace message and its level to Logger.write, with null as the second argument.
 */
package portal;

/**
 * The network trace of TimedConnection, on the hundreds scale of Log; handed to Logger.
 */
public class TraceLog
{
    public static void log(String message, int level)
    {
        Logger.write(message, null, level);
    }
}
