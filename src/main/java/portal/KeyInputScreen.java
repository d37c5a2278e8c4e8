/*
 * Runs a screen's lifecycle around the player and the message system. setUp prepares inputs,
 * display resolution, the frame timer and the player, then runs the preLoad and onLoad hooks.
 * tearDown unloads and stops playback, then releases inputs and terminates the player. Subclasses
 * change behaviour by overriding the empty hooks and factory methods. On each update, frame
 * progress comes from wall-clock time since prepareScreen, and queued screen events are dispatched
 * along with the base class's.
 */
package portal;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyInputScreen extends XletApp implements KeyListener, InputListener
{
    private PlayerFactory playerFactory;
    /**
     * Created by createFrameController during setupInputs. It stays null if an override skips that
     * call, and updateApplication then always returns false.
     */
    protected FrameTimer frameTimer;
    private InputQueue inputQueue;
    /**
     * Start of the frame clock, set near the end of prepareScreen.
     */
    private long startTime;
    /**
     * Index of the last frame handed to the timer; it starts at -1 so that the first frame index,
     * 0, yields zero skipped frames.
     */
    private long lastFrame;
    
    public void setUp() throws InterruptedException
    {
        prepareScreen();
        enterScreen();
    }
    
    protected void enterScreen() throws InterruptedException
    {
    	preLoad();
        onLoad();
    }
    
    protected void prepareScreen()
    {
    	setupInputs();
    	// Relies on setupInputs having created frameTimer just before this line.
    	DebugLog.watch(frameTimer);
        playerFactory = createPlayerFactory();
        
        // With native input, an input handler is passed to startPlayback; otherwise the player is
        // only initialised.
        if (usesNativeInput())
        {
            PlayerController.startPlayback(playerFactory, getContext(), getMessageTarget(), getKeyTarget(), createInputHandler());
        }
        else
        {
            PlayerController.init(playerFactory, getContext(), getMessageTarget(), getKeyTarget());
        }
        
        // The queue exists only from this point, so postEvent and postTimedEvent need
        // prepareScreen to have finished.
        inputQueue = new InputQueue();
        startTime = System.currentTimeMillis();
        lastFrame = -1;
    }
    
    protected KeyInputScreen getKeyTarget()
    {
        return this;
    }
    
    protected KeyInputScreen getMessageTarget() {
        return this;
    }
    
    protected void setupInputs()
    {
        registerInputHandlers();
    }
    
    protected void registerInputHandlers()
    {
        MessageBus.setMessageQueue(this);
        MessageBus.start();
        MessageBus.addKeyListener(this);
        setResolution();
        createFrameController();
    }
    
    public void tearDown()
    {
        DebugLog.log(1, "Interrupted", Thread.currentThread().isInterrupted());
    	// Screen hooks and the playback stop run before inputs are released and the player is
    	// terminated, roughly reversing setUp's order.
    	releaseScreen();
    	disposeResources();
    }
    
    protected final void disposeResources()
    {
    	releaseInputs();
        PlayerController.terminate();
    }
    
    protected void releaseInputs()
    {
    	restoreResolution();
        MessageBus.unregister(this);
        MessageBus.stop();
    }
    
    protected void releaseScreen()
    {
        // The stopping notice goes out before onUnload and before the stop itself, and onCleanup
        // runs only once playback has stopped.
        PlayerController.fireOnStopping();
        onUnload();
        PlayerController.stop(false);
        onCleanup();
    }
    
    public void onPaused()
    {
    }
    
    public void onRestarted()
    {
    }
    
    public void keyTyped(KeyEvent keyEvent)
    {
    }
    
    public void keyPressed(KeyEvent keyEvent)
    {
    }
    
    public void keyReleased(KeyEvent keyEvent)
    {
    }
    
    public void postTimedEvent(long timeMs, ScreenEvent screenEvent)
    {
        inputQueue.postDelayed(timeMs, screenEvent);
    }
    
    public void postEvent(ScreenEvent screenEvent)
    {
        inputQueue.post(screenEvent);
    }
    
    public void onTitleStarted(int titleNumber)
    {
    }
    
    public void onTitleDestroyed(int titleNumber)
    {
    }
    
    protected void preLoad() throws InterruptedException
    {
	}
    
    protected void onCleanup()
    {
    }
    
    protected void onLoad()
    {
    }
    
    protected void onUnload()
    {
    }
    
    public boolean updateApplication()
    {
        if (frameTimer == null)
        {
            return false;
        }
        
        // A single | rather than || makes frameTimer.update run even when advanceFrame has already
        // reported a change.
        return advanceFrame(System.currentTimeMillis() - startTime) | frameTimer.update();
    }
    
    protected boolean advanceFrame(long elapsedTimeMs)
    {
        boolean dirty = false;
        // Example with a 40 ms interval: at 130 ms currentFrame is 3, so from lastFrame -1 the
        // timer is advanced by 3. At 150 ms the index is still 3, giving -1 and no call. At 250 ms
        // the index is 6, giving 6 - 3 - 1 = 2.
        long currentFrame = elapsedTimeMs / frameTimer.getFrameInterval();
        int framesToProcess = (int)(currentFrame - lastFrame - 1);
        if (framesToProcess >= 0)
        {
            dirty = frameTimer.advance(framesToProcess);
            lastFrame = currentFrame;
        }
        return dirty;
    }
    
    protected boolean dispatchPending() throws InterruptedException
    {
        // The single | makes both the base dispatcher and the input queue run on every call.
        return super.dispatchPending() | inputQueue.dispatch();
    }
    
    protected void createFrameController()
    {
        frameTimer = new FrameController(this, 41);
    }
    
    protected void setResolution()
    {
        // Undone by restoreResolution during tearDown.
        DisplayConfig2.apply(1920, 1080);
    }
    
    protected void restoreResolution()
    {
        DisplayConfig2.reset();
    }
    
    protected PlayerFactory createPlayerFactory()
    {
        return new EventBroadcaster();
    }
    
    protected InputHandler createInputHandler()
    {
        // Used only when usesNativeInput returns true, which it does not by default.
        return null;
    }
    
    protected boolean usesNativeInput()
    {
        return false;
    }
}
