/*
 * Draws a stretchable bubble from three slices behind a message frame. The frame supplies the
 * width and the text, and visibility and position changes are passed on to it.
 */
package portal;

import java.awt.Graphics2D;

/**
 * A message bubble: a three-slice background as wide as the message frame, with the message
 * frame (its caption is the text) drawn over it.
 */
public class MessagePanel extends Drawable {
    private final Frame message;
    private final LayerFrame[] slices;

    public MessagePanel(ControlContext parent, Frame message, LayerFrame[] slices, int x, int y, int layer) {
        // The width comes from the message frame and the height from the middle slice, so all
        // three slices are drawn at that height.
        super(parent, x, y, message.getWidth(), slices[1].getHeight(), layer);
        this.message = message;
        this.slices = slices;
    }

    public void setMessage(String text) {
        this.message.setCaption(text);
    }

    public String getMessage() {
        return message.getCaption();
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        this.message.setVisible(visible);
    }

    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        this.message.setLocation(x, y);
    }

    protected void paintWidget(Graphics2D g) {
        int left = this.slices[0].getWidth();
        int right = this.slices[2].getWidth();
        this.slices[0].draw(g, this.x, this.y, left, height);
        // Example: width 400 with end slices 20 wide draws the left slice at x, the middle
        // stretched to 360 at x+20, and the right slice at x+380.
        this.slices[1].draw(g, this.x + left, this.y, width - left - right, height);
        this.slices[2].draw(g, this.x + width - right, this.y, right, height);
    }
}
