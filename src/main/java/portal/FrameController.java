/*
 * The frame, dirty and paintDue fields are shared between the frame loop and any thread that calls
 * repaint, all guarded by the instance lock. The order is repaint, then advance, then update, so a
 * request made after advance waits for the following frame.
 */
package portal;

import java.awt.Component;

import org.havi.ui.HSceneFactory;

/**
 * The frame timer of a KeyInputScreen that draws straight on the default HScene. It counts the
 * frames the loop advances (late ones included) and folds all repaint requests made during a
 * frame into one repaint of the scene: advance reports that the new frame has something to draw,
 * and the next update issues the repaint.
 */
public class FrameController implements FrameTimer
{
    private final KeyInputScreen screen;
    private final int interval;
    private long frame;
    private boolean dirty;
    private boolean paintDue;

    public FrameController(KeyInputScreen screen, int intervalMs)
    {
        this.screen = screen;
        this.interval = intervalMs;
    }

    /** frames counts the frames dropped before this one, so the frame count moves on frames + 1. */
    public synchronized boolean advance(int frames)
    {
        // For example, advance(2) after two dropped frames moves the count from 10 to 13.
        frame += frames + 1;
        if(!dirty)
            return false;
        dirty = false;
        paintDue = true;
        return true;
    }

    public long getFrameInterval()
    {
        return interval;
    }

    /** May be called from any thread; the scene is repainted on the next frame. */
    public synchronized void repaint()
    {
        dirty = true;
    }

    public boolean update()
    {
        synchronized(this)
        {
            // The flag is read and cleared under the lock, but the scene repaint happens outside
            // it. A repaint request arriving meanwhile is therefore not blocked and marks the next
            // frame dirty.
            if(!paintDue)
                return false;
            paintDue = false;
        }
        Component scene = HSceneFactory.getInstance().getDefaultHScene();
        // With no default scene the method still returns true, and the pending paint is consumed.
        if(scene != null)
            scene.repaint();
        return true;
    }

    public synchronized long getFrame()
    {
        return frame;
    }

    public String toString()
    {
        return "FrameController[" + screen.getClass().getName() + ", " + interval + " ms, frame " + getFrame() + "]";
    }
}
