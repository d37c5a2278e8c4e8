/*
 * Posts an XML request through HttpRequestClient under a watchdog Timer, parses the reply into a
 * ParseListener and rejects replies by code and severity. onTimeout, reached through expire, sets
 * the synchronized timedOut flag, tells RequestConfig and closes the connection. fetch then skips
 * the reply and swallows the resulting failure. The flag is shared between the timer thread and
 * the caller, which is why it is only touched through synchronized methods.
 */
package portal;

import java.io.BufferedReader;
import java.util.Timer;

public class TimedConnection
{
    private void sendRequest(String requestXml, String url)
        throws Exception
    {
        connection.sendPostToUrlString(url, headers, requestXml);
    }

    public TimedConnection(RequestConfig requestConfig)
    {
        headers = new HttpHeaders();
        callback = requestConfig;
        connection = new HttpRequestClient();
        timeoutMillis = 15000L;
    }

    public void setTimeoutMillis(long millis)
    {
        // Sets a floor of 15000: setTimeoutMillis(5000) keeps 15000, while 30000 is accepted as
        // is.
        if(millis < 15000L)
            millis = 15000L;
        timeoutMillis = millis;
    }

    protected void fetch(String requestXml, String url, ParseListener response)
        throws Exception
    {
        // A new Timer is made for each fetch, and both paths cancel it so that its thread ends.
        Timer timer = new Timer();
        try
        {
            // Clearing the flag before arming the timer stops an earlier call's timeout from
            // suppressing this call's errors.
            resetTimedOut();
            timer.schedule(new TimeoutTask(this), timeoutMillis);
            sendRequest(requestXml, url);
            // The timer is cancelled once the send returns, so reading and parsing the reply are
            // not timed.
            timer.cancel();
            if(!isTimedOut())
            {
                readResponse(response);
                checkResponse(response);
            }
        }
        catch(Exception exception)
        {
            timer.cancel();
            // A request failing because onTimeout closed it was reported there, as a timeout.
            if(!isTimedOut())
                throw exception;
        }
    }

    private void readResponse(ParseListener response)
        throws Exception
    {
        BufferedReader reader = connection.getReader();
        try
        {
            XmlParser parser = new XmlParser();
            parser.parse(reader, response);
        }
        catch(Exception e)
        {
        	// Parse errors are printed and passed on, so no partial response is checked.
        	e.printStackTrace();
        	throw e;
        }
        finally
        {
            reader.close();
        }
    }

    protected void checkResponse(ParseListener response)
        throws ResponseException
    {
        // A reply is accepted when its code is 100, or when its severity is "Information" or
        // "Warning" in any case. For example, code 200 with "warning" passes, and code 200 with
        // "Error" throws.
        if(response.getCode() != 100 && !isSuccessStatus(response))
            throw new ResponseException(response.getCode(), response.getSeverity(), response.getDescription());
        else
            return;
    }

    private boolean isSuccessStatus(ParseListener response)
    {
        return response.getSeverity().equalsIgnoreCase("Information") || response.getSeverity().equalsIgnoreCase("Warning");
    }

    private void onTimeout()
    {
        TraceLog.log((new StringBuffer()).append("Connection Timeout. ").append(timeoutMillis).append(" milliseconds since attempted connection.").toString(), 300);
        // Marked and reported before the close, so the failure the close causes in fetch is
        // not reported again (and, posted later, not shown before the timeout).
        markTimedOut();
        callback.onConnectionTimeout();
        connection.closeConnections();
        TraceLog.log("Network closed", 300);
    }

    private synchronized void resetTimedOut()
    {
        timedOut = false;
    }

    private synchronized void markTimedOut()
    {
        timedOut = true;
    }

    private synchronized boolean isTimedOut()
    {
        return timedOut;
    }

    static void expire(TimedConnection timedConnection)
    {
        timedConnection.onTimeout();
    }

    protected HttpRequestClient connection;
    protected HttpHeaders headers;
    private RequestConfig callback;
    private long timeoutMillis;
    private boolean timedOut;
}
