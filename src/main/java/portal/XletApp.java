/*
 * Runs an Xlet on its own minimum-priority thread that loops over queued messages and subclass
 * updates. initXlet resets the state and must come before postMessage, which needs the list it
 * creates. startXlet starts the thread or wakes a paused one, and pauseXlet only sets a flag.
 * destroyXlet asks the loop to stop and blocks until endApplication marks it stopped. Threads
 * share all the flags through this object's monitor, except stopping, which is volatile.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import java.util.ArrayList;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

public class XletApp implements MessageQueue, Xlet
{
    public void initXlet(XletContext xletcontext)
        throws XletStateChangeException
    {
        try
        {
            if(isLoggingEnabled())
                DebugLog.init();
            DebugLog.log(1, "start initXlet", xletcontext);
            synchronized(this)
            {
                // Clearing appThread makes the next startXlet create a fresh thread instead of
                // only waking one.
                appThread = null;
                context = xletcontext;
                destroyRequested = false;
                stopping = false;
                stopped = false;
                suspended = false;
                messages = new ArrayList();
            }
        }
        finally
        {
            DebugLog.log(1, "end initXlet", xletcontext);
        }
    }

    protected boolean isLoggingEnabled()
    {
        return true;
    }

    public void startXlet()
        throws XletStateChangeException
    {
        try
        {
            DebugLog.log(1, "start startXlet");
            synchronized(this)
            {
                // The first start creates the thread. Later starts, after pauseXlet, clear
                // suspended and wake the loop parked in waitForRestart.
                if(appThread == null)
                    startThread();
                else
                    restartThread();
            }
        }
        finally
        {
            DebugLog.log(1, "end startXlet");
        }
    }

    public void pauseXlet()
    {
        try
        {
            DebugLog.log(1, "start pauseXlet");
            synchronized(this)
            {
                // The loop notices this only at the next checkPaused in doStep, so a step already
                // running finishes first.
                suspended = true;
            }
        }
        finally
        {
            DebugLog.log(1, "end pauseXlet");
        }
    }

    public void destroyXlet(boolean unconditional)
        throws XletStateChangeException
    {
        try
        {
            DebugLog.log(1, "start destroyXlet", unconditional);
            synchronized(this)
            {
                // Returns at once if the thread was never started or has already ended.
                if(appThread == null || stopped)
                    return;
                // destroyRequested makes endApplication wake this waiter instead of calling
                // notifyDestroyed.
                destroyRequested = true;
                stopping = true;
                // Wakes a paused loop, which then runs one more doStep before runLoop sees
                // stopping and exits. Without this wake-up, a paused xlet would be waited on
                // forever.
                restartThread();
                try
                {
                    // wait releases the lock, which lets endApplication take it and set stopped.
                    // An interrupt restores the thread's flag and stops the waiting.
                    while(!stopped) 
                        wait();
                }
                catch(InterruptedException interruptedexception)
                {
                    Thread.currentThread().interrupt();
                }
            }
        }
        finally
        {
            DebugLog.log(1, "end destroyXlet");
            DebugLog.close();
        }
    }

    public void postMessage(Message message)
    {
        synchronized(this)
        {
            // onQueueChanged runs while the lock is held, so an override that blocks also blocks
            // posters and the loop's list swap.
            messages.add(message);
            onQueueChanged(messages);
        }
    }

    public void runApplication()
    {
	DebugLog.log(1, "runApplication");
        try
        {
	    // An InterruptedException from setUp or the loop ends it quietly, and other throwables are
	    // logged. tearDown and endApplication run in every case.
	    setUp();
	    runLoop();
        }
        catch(InterruptedException interruptedexception)
        {
            DebugLog.log(1, "runApplication interrupted", interruptedexception);
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
            DebugLog.log(1, "Application exception", throwable);
        }
        finally
        {
            try
            {
                tearDown();
            }
            catch(Throwable throwable1)
            {
                DebugLog.log(1, "tearDown exception", throwable1);
            }
            endApplication();
        }
    }

    public void setUp()
        throws InterruptedException
    {
        DebugLog.log(1, "setUp");
    }

    public void runLoop()
        throws InterruptedException
    {
        // stopping is volatile, so this read needs no lock.
        while(!stopping) 
            doStep();
    }

    public void tearDown()
    {
        DebugLog.log(1, "tearDown");
    }

    public boolean updateApplication()
    {
        DebugLog.log(1, "updateApplication");
        return false;
    }

    public void doStep()
        throws InterruptedException
    {
        checkPaused();
        boolean busy = dispatchPending();
        // The |= operator does not short-circuit, so updateApplication runs even after messages
        // were dispatched. The thread sleeps 1 ms only when neither did work.
        busy |= updateApplication();
        if(!busy)
            Thread.sleep(1L);
    }

    public void onPaused()
    {
        DebugLog.log(1, "paused");
    }

    public void onRestarted()
    {
        DebugLog.log(1, "restarted");
    }

    public synchronized XletContext getContext()
    {
        return context;
    }

    protected boolean dispatchPending()
        throws InterruptedException
    {
        // Only the app thread touches pendingMessages outside the lock, so it can be created
        // lazily here.
        if(pendingMessages == null)
            pendingMessages = new ArrayList();
        synchronized(this)
        {
            // The two lists are swapped under the lock, and dispatch happens outside it, so
            // posters never wait for dispatch. For example, with 3 queued messages, pending takes
            // those 3 and messages gets the empty list. The 3 are dispatched, the list is cleared
            // and the method returns true. Messages posted meanwhile run on the next step.
            ArrayList emptied = pendingMessages;
            pendingMessages = messages;
            messages = emptied;
        }
        int i = pendingMessages.size();
        for(int j = 0; j < i; j++)
            dispatchMessage((Message)pendingMessages.get(j));

        pendingMessages.clear();
        return i > 0;
    }

    protected void dispatchMessage(Message message)
        throws InterruptedException
    {
        DebugLog.log(1, "Dispatch message", message);
        message.dispatch();
    }

    protected void onQueueChanged(ArrayList queue)
    {
    }

    private void endApplication()
    {
        DebugLog.log(1, "start endOfApplicationThread");
        synchronized(this)
        {
            stopped = true;
            // Without a destroy request, the loop ended on its own through an exception or
            // interrupt, so the platform is told with notifyDestroyed.
            if(destroyRequested)
            {
                DebugLog.log(1, "notifyAll");
                notifyAll();
            } else
            {
                DebugLog.log(1, "notifyDestroyed");
                context.notifyDestroyed();
            }
        }
    }

    private Thread createAppThread()
    {
        Thread thread = new ApplicationThread(this, new StringBuffer("App[").append(getClass().getName()).append("]").toString());
        // The name is, for example, "App[portal.XletApp]".
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }

    private void checkPaused()
        throws InterruptedException
    {
        if(isPaused())
        {
            onPaused();
            waitForRestart();
            onRestarted();
        }
    }

    private void waitForRestart()
        throws InterruptedException
    {
        try
        {
            DebugLog.log(1, "start waitForRestart");
            synchronized(this)
            {
                // Rechecks suspended after every wake-up, so only restartThread clearing it lets
                // the loop go on.
                for(; suspended; wait());
            }
        }
        finally
        {
            DebugLog.log(1, "end waitForRestart");
        }
    }

    private void restartThread()
    {
        try
        {
            DebugLog.log(1, "start restartApplicationThread");
            synchronized(this)
            {
                suspended = false;
                notifyAll();
            }
        }
        finally
        {
            DebugLog.log(1, "end restartApplicationThread");
        }
    }

    private synchronized boolean isPaused()
    {
        return suspended;
    }

    private void startThread()
    {
        // Called with the lock held from startXlet, so appThread is set before any other lifecycle
        // call can read it.
        appThread = createAppThread();
        appThread.start();
    }

    private Thread appThread;
    private XletContext context;
    private boolean destroyRequested;
    private volatile boolean stopping;
    private boolean stopped;
    private boolean suspended;
    private ArrayList messages;
    private ArrayList pendingMessages;
}
