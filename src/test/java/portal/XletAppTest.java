/*
 * Exercises the xlet framework through ScreenHarness, which serves as both the xlet and its
 * context and exposes its app thread, log, step counter and destroyed flag. Each test starts the
 * harness, drives it through the lifecycle calls or posts work to it, then waits on the log or a
 * list with the harness's await helpers before asserting. The covered cases are the thread's life,
 * the order of messages and timed events, remote keys reaching keyPressed, and the portal page's
 * frame timing and screen resolution. The @After method destroys whichever harness the field
 * holds, so no test's app thread outlives it.
 */
package portal;

import static org.junit.Assert.*;
import static portal.ScreenHarness.*;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HGraphicsConfiguration;
import org.havi.ui.HGraphicsDevice;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HScreen;
import org.junit.After;
import org.junit.Test;

import bdplayer.Remote;
import com.bydeluxe.bluray.msg.Message;

public class XletAppTest
{
    /**
     * A test may replace this with a subclass, and destroy() then acts on that replacement.
     */
    private ScreenHarness screen = new ScreenHarness();

    @After
    public void destroy() throws Exception { screen.destroyXlet(true); }

    @Test
    public void lifecycleRunsTheThreadPausesAndWaitsForItsEnd() throws Exception
    {
        screen.start();
        assertEquals("App[portal.ScreenHarness]", screen.appThread.getName());
        assertEquals(Thread.MIN_PRIORITY, screen.appThread.getPriority());
        screen.pauseXlet();
        awaitItem(screen.log, "paused");
        // Steps counted after "paused" must not grow over a 100 ms sleep, because a paused app
        // thread takes no further steps.
        int held = screen.steps;
        Thread.sleep(100);
        assertEquals(held, screen.steps);
        screen.startXlet();
        awaitItem(screen.log, "restarted");
        screen.destroyXlet(true);
        assertTrue(screen.log.contains("tearDown"));
        // Destroying from outside runs tearDown but leaves destroyed false; the flag is expected
        // only when the thread ends by itself, as the next test checks.
        assertFalse(screen.destroyed);
        Thread first = screen.appThread;
        // destroyXlet must end the thread, so after waiting up to one second it may no longer be
        // alive.
        first.join(1000);
        assertFalse(first.isAlive());
        // initXlet resets the state: a new start runs a new thread.
        screen.start();
        assertNotSame(first, screen.appThread);
    }

    @Test
    public void threadEndingByItselfNotifiesTheContext() throws Exception
    {
        // A runLoop that returns after one step ends the app thread by itself, which must run
        // tearDown and then set destroyed through the context.
        screen = new ScreenHarness() {
            public void runLoop() throws InterruptedException
            {
                doStep();
            }
        };
        screen.start();
        await(new Check() { boolean ok() { return screen.destroyed; } });
        assertTrue(screen.log.contains("tearDown"));
    }

    @Test
    public void messagesRunInOrderOnTheAppThreadAndPostedDuringDispatchOnTheNextStep() throws Exception
    {
        screen.start();
        final Vector seen = new Vector();
        // Both are posted under the queue's lock, so they reach the same step.
        synchronized(screen)
        {
            screen.postMessage(new Message() {
                public void dispatch()
                {
                    seen.add("a " + screen.steps + " " + (Thread.currentThread() == screen.appThread));
                    screen.postMessage(new Message() {
                        public void dispatch() { seen.add("c " + screen.steps); }
                    });
                }
            });
            screen.postMessage(new Message() {
                public void dispatch() { seen.add("b " + screen.steps); }
            });
        }
        awaitSize(seen, 3);
        // The step is read back from the first entry because the app thread may have taken any
        // number of steps before dispatching. With "a 7 true", b must also carry 7, and c, posted
        // during a's dispatch, must carry 8.
        int step = Integer.parseInt(((String)seen.get(0)).split(" ")[1]);
        assertEquals("a " + step + " true", seen.get(0));
        assertEquals("b " + step, seen.get(1));
        assertEquals("c " + (step + 1), seen.get(2));
    }

    @Test
    public void eventsRunOnTheAppThreadAndTimedOnesNotBeforeTheirTime() throws Exception
    {
        screen.start();
        final Vector seen = new Vector();
        final long posted = System.currentTimeMillis();
        // The events are posted out of time order, yet they must run by due time: now, then soon,
        // then late. The time is taken before posting, so each check that its delay has passed is,
        // if anything, strict.
        screen.postTimedEvent(150, new ScreenEvent() {
            public void dispatch() { seen.add("late " + (System.currentTimeMillis() - posted >= 150)); }
        });
        screen.postTimedEvent(50, new ScreenEvent() {
            public void dispatch() { seen.add("soon " + (System.currentTimeMillis() - posted >= 50)); }
        });
        screen.postEvent(new ScreenEvent() {
            public void dispatch() { seen.add("now " + (Thread.currentThread() == screen.appThread)); }
        });
        awaitSize(seen, 3);
        assertEquals("[now true, soon true, late true]", seen.toString());
    }

    @Test
    public void keysOfThePlayerWindowReachKeyPressedUntilTearDown() throws Exception
    {
        screen.start();
        HScene scene = HSceneFactory.getInstance().getDefaultHScene();
        // Remote turns F1 into the first coloured key, 403, so the log must show that code.
        Remote.deliver(scene, key(scene, KeyEvent.VK_F1));
        awaitItem(screen.log, "key 403 true");
        screen.destroyXlet(true);
        // After tearDown, Enter (code 10) must not reach keyPressed; the 100 ms sleep gives a
        // listener still attached time to log it.
        Remote.deliver(scene, key(scene, KeyEvent.VK_ENTER));
        Thread.sleep(100);
        assertFalse(screen.log.contains("key 10 true"));
    }

    private static KeyEvent key(HScene scene, int code)
    {
        return new KeyEvent(scene, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void thePortalsPageAdvancesItsWidgetsByTheFramesElapsedAndResolutionIsSetAndRestored() throws Exception
    {
        HGraphicsDevice device = HScreen.getDefaultHScreen().getDefaultHGraphicsDevice();
        // Configuration 1 is set first so that the test can check that destroyXlet restores
        // exactly the configuration held before initXlet.
        HGraphicsConfiguration before = device.getConfigurations()[1];
        setConfiguration(device, before);
        final PortalXlet xlet = new PortalXlet();
        xlet.initXlet(screen);
        xlet.startXlet();
        final LayerFrame frame = new LayerFrame("none", 0, 0, 1, 1);
        final AnimatedIcon[] icon = new AnimatedIcon[1];
        // The page is only used on the app thread; the assertions below rely on onApp having run
        // the block there.
        onApp(xlet, new Runnable() {
            public void run()
            {
                xlet.advanceFrame(41000);
                // The icon is made after the first advance, so it counts frames from there and
                // ends at index 2 of its three.
                icon[0] = new AnimatedIcon(xlet.page, new LayerFrame[] {frame, frame, frame}, 0, 0, 41, 0);
                icon[0].setVisible(true);
                // 100 ms on is frame 1002: the frame dropped before it counts as well.
                xlet.advanceFrame(41100);
            }
        });
        assertEquals(2, icon[0].getFrameIndex());
        assertEquals(new Dimension(1920, 1080), device.getCurrentConfiguration().getPixelResolution());
        xlet.destroyXlet(true);
        assertSame(before, device.getCurrentConfiguration());
        setConfiguration(device, device.getDefaultConfiguration());
    }

    private static void setConfiguration(HGraphicsDevice device, HGraphicsConfiguration configuration) throws Exception
    {
        // A HAVi device must be reserved to change its configuration; this client refuses every
        // release request, and the device is released straight after the change.
        ResourceClient client = new ResourceClient() {
            public boolean requestRelease(ResourceProxy proxy, Object data) { return false; }
            public void release(ResourceProxy proxy) { }
            public void notifyRelease(ResourceProxy proxy) { }
        };
        device.reserveDevice(client);
        device.setGraphicsConfiguration(configuration);
        device.releaseDevice();
    }
}
