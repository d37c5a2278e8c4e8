/*
 * Holds parallel arrays with one entry per slice, and draws each slice with the scaling form of
 * drawImage at an offset from the given point. width and height are stored as given and only
 * reported; draw does not clip to them.
 */
package portal;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * A picture assembled from slices: slice i copies the source rectangle (srcX, srcY, srcWidth,
 * srcHeight) of images[i] into the target rectangle (targetX, targetY, targetWidth,
 * targetHeight), relative to the sprite's origin. A target size differing from the source
 * stretches the slice; an empty or negative target skips it.
 */
public class Sprite {
    protected final Image[] images;
    protected final int[] srcX;
    protected final int[] srcY;
    protected final int[] srcWidth;
    protected final int[] srcHeight;
    protected final int[] targetWidth;
    protected final int[] targetHeight;
    protected final int[] targetX;
    protected final int[] targetY;
    protected final int width;
    protected final int height;

    public Sprite(Image[] images, String name, int[] srcX, int[] srcY, int[] srcWidth, int[] srcHeight,
            int[] targetWidth, int[] targetHeight, int[] targetX, int[] targetY, int width, int height) {
        // Arrays are kept by reference, not copied; each must be at least as long as images, which
        // sets the slice count.
        this.images = images;
        this.srcX = srcX;
        this.srcY = srcY;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.targetX = targetX;
        this.targetY = targetY;
        this.width = width;
        this.height = height;
    }

    public void draw(Graphics2D g, int x, int y) {
        for (int i = 0; i < this.images.length; i++) {
            // A null image is skipped, as is an empty target.
            if (this.images[i] != null && this.targetWidth[i] > 0 && this.targetHeight[i] > 0) {
                int left = x + this.targetX[i];
                int top = y + this.targetY[i];
                // Destination and source are given by corners: a 10 by 10 source drawn into a 40
                // by 20 target stretches fourfold horizontally and twofold vertically.
                g.drawImage(this.images[i], left, top, left + this.targetWidth[i], top + this.targetHeight[i],
                        this.srcX[i], this.srcY[i], this.srcX[i] + this.srcWidth[i], this.srcY[i] + this.srcHeight[i],
                        null);
            }
        }
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
