package portal;

import java.io.BufferedReader;
import java.util.Timer;

public class TimedConnection
{
    private void sendRequest(String s, String s1)
        throws Exception
    {
        connection.sendPostToUrlString(s1, buffer, s);
    }

    public TimedConnection(RequestConfig requestinfo)
    {
        buffer = new HttpHeaders();
        callback = requestinfo;
        connection = new HttpRequestClient();
        timeoutMillis = 15000L;
    }

    /**
     * Values below 15000 ms are raised to 15000, so 5000 becomes 15000.
     */
    public void setTimeoutMillis(long l)
    {
        if(l < 15000L)
            l = 15000L;
        timeoutMillis = l;
    }

    protected void fetch(String s, String s1, ParseListener rpcparseabledata)
        throws Exception
    {
        Timer timer = new Timer();
        try
        {
            // Clears a flag left by an earlier timed-out call, which would otherwise skip this
            // response.
            resetTimedOut();
            timer.schedule(new TimeoutTask(this), timeoutMillis);
            sendRequest(s, s1);
            timer.cancel();
            // Once onTimeout has set the flag, fetch returns normally without reading or checking
            // the response.
            if(!isTimedOut())
            {
                readResponse(rpcparseabledata);
                checkResponse(rpcparseabledata);
            }
        }
        catch(Exception exception)
        {
            // Cancels the timer so a failed request does not also report a timeout later.
            timer.cancel();
            // A request failing because onTimeout closed it was reported there, as a timeout.
            if(!isTimedOut())
                throw exception;
        }
    }

    private void readResponse(ParseListener rpcparseabledata)
        throws Exception
    {
        BufferedReader datareader = connection.getReader();
        try
        {
            XmlParser rpcparser = new XmlParser();
            rpcparser.parse(datareader, rpcparseabledata);
        }
        catch(Exception e)
        {
        	// Parse errors are printed and passed on, so no partial response is checked.
        	e.printStackTrace();
        	throw e;
        }
        finally
        {
            datareader.close();
        }
    }

    protected void checkResponse(ParseListener rpcparseabledata)
        throws ResponseException
    {
        // Code 100 passes regardless of severity. Any other code passes only with severity
        // Information or Warning, ignoring case.
        if(rpcparseabledata.getCode() != 100 && !isSuccessStatus(rpcparseabledata))
            throw new ResponseException(rpcparseabledata.getCode(), rpcparseabledata.getSeverity(), rpcparseabledata.getDescription());
        else
            return;
    }

    private boolean isSuccessStatus(ParseListener rpcparseabledata)
    {
        return rpcparseabledata.getSeverity().equalsIgnoreCase("Information") || rpcparseabledata.getSeverity().equalsIgnoreCase("Warning");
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

    /**
     * These accessors are synchronized so fetch sees a flag that onTimeout sets from another
     * thread.
     */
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

    static void expire(TimedConnection anetworkconnection)
    {
        anetworkconnection.onTimeout();
    }

    protected HttpRequestClient connection;
    protected HttpHeaders buffer;
    private RequestConfig callback;
    private long timeoutMillis;
    private boolean timedOut;
}
