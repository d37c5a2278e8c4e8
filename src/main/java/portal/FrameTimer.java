/*
 * The contract between the frame loop and its timer. getFrameInterval gives the length of one
 * frame, which FrameController keeps in milliseconds.
 */
package portal;

/**
 * What the frame loop of KeyInputScreen drives. updateApplication calls advance once per new
 * frame with the number of frames elapsed since the last call (more than 1 when the loop fell
 * behind), and update on every step; both report whether anything changed. repaint asks for the
 * surface to be drawn.
 */
public interface FrameTimer
{
    boolean advance(int frames);

    long getFrameInterval();

    void repaint();

    boolean update();
}
