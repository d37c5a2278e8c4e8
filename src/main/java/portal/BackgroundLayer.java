/*
 * Adds no behaviour to Sprite; it gives whole-screen backgrounds a type of their own.
 */
package portal;

import java.awt.Image;

/**
 * The nine-slice sprite behind a whole screen, built by BackgroundLayoutBuilder with fixed
 * 280-pixel top and bottom rows.
 */
public class BackgroundLayer extends Sprite {

    public BackgroundLayer(Image[] images, String name, int[] srcX, int[] srcY, int[] srcWidth, int[] srcHeight,
            int[] targetWidth, int[] targetHeight, int[] targetX, int[] targetY, int width, int height) {
        // Every array goes to Sprite unchanged, and index i of each array describes the same
        // slice.
        super(images, name, srcX, srcY, srcWidth, srcHeight, targetWidth, targetHeight, targetX, targetY, width, height);
    }
}
