/*
 * A timer task that, when run, expires its connection through the static TimedConnection.expire.
 */
package portal;

import java.util.TimerTask;

/**
 * Fires when a TimedConnection's request has not been answered within its timeout.
 */
public class TimeoutTask extends TimerTask
{
    private TimedConnection connection;

    public TimeoutTask(TimedConnection connection)
    {
        this.connection = connection;
    }

    public void run()
    {
        TimedConnection.expire(connection);
    }
}
