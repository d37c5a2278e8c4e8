/*
 * Describes a source rectangle of an image and draws it scaled into a target rectangle. A frame
 * either names a file, whose Image is fetched through the shared static cache by load on the first
 * getImage and then kept in the frame, or holds an Image directly. The cache is guarded by its own
 * lock. flush clears the cache, but frames that already hold their image keep it.
 */
package portal;

import java.awt.Graphics2D;
import java.awt.Image;
import java.io.File;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * A rectangle (source x, y, width, height) of an image file of the disc's images folder, or of an
 * image already in memory. File images are read on the first getImage and shared by every frame
 * of the same file.
 */
public class LayerFrame {
    private static final Hashtable images = new Hashtable();
    /**
     * Marks a file that could not be read, so failures are cached too, because a Hashtable cannot
     * store null.
     */
    private static final Object MISSING = new Object();

    private final String file;
    private Image image;
    private final int sourceX;
    private final int sourceY;
    private final int width;
    private final int height;

    public LayerFrame(String file, int sourceX, int sourceY, int width, int height) {
        this.file = file;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.width = width;
        this.height = height;
    }

    public LayerFrame(Image image, int sourceX, int sourceY, int width, int height) {
        // The cast selects the file constructor; with file null, getImage never loads and returns
        // the image set here.
        this((String) null, sourceX, sourceY, width, height);
        this.image = image;
    }

    /**
     * The whole of an image in memory. Its size is read when it is drawn, as an image still
     * loading (a Toolkit image) has none yet.
     */
    public LayerFrame(Image image) {
        // A width and height of -1 make getWidth and getHeight ask the image itself.
        this(image, 0, 0, -1, -1);
    }

    /** The image holding this frame, or null when its file is missing or unreadable. */
    public Image getImage() {
        if (this.image == null && this.file != null) {
            this.image = load(this.file);
        }
        return this.image;
    }

    /** Reads a file of the images folder once; a failed read is remembered and gives null. */
    static Image load(String name) {
        synchronized (images) {
            Object cached = images.get(name);
            if (cached == null) {
                try {
                    // Any exception, or a null result from ImageIO.read for an unreadable format,
                    // ends up stored as MISSING.
                    cached = ImageIO.read(new File(Assets.getImageFolder(), name));
                } catch (Exception e) {
                    cached = null;
                }
                if (cached == null) {
                    cached = MISSING;
                }
                images.put(name, cached);
            }
            return cached == MISSING ? null : (Image) cached;
        }
    }

    /** Forgets every file image read so far, so the next getImage reads the files again. */
    static void flush() {
        synchronized (images) {
            images.clear();
        }
    }

    /** Draws the source rectangle scaled into the target rectangle; nothing for an empty target. */
    public void draw(Graphics2D g, int x, int y, int targetWidth, int targetHeight) {
        Image source = getImage();
        if (source != null && targetWidth > 0 && targetHeight > 0) {
            // Maps the source rectangle onto the target rectangle, so a 100 by 50 frame drawn into
            // 200 by 100 is doubled in both directions.
            g.drawImage(source, x, y, x + targetWidth, y + targetHeight, this.sourceX, this.sourceY,
                    this.sourceX + getWidth(), this.sourceY + getHeight(), null);
        }
    }

    public int getSourceX() {
        return this.sourceX;
    }

    public int getSourceY() {
        return this.sourceY;
    }

    /** The source width; for a whole image, the image's width once known (-1 before). */
    public int getWidth() {
        // Reads the image field directly rather than through getImage; only the whole-image
        // constructor sets a negative width.
        return this.width < 0 ? this.image.getWidth(null) : this.width;
    }

    public int getHeight() {
        // Follows the same rule for the height.
        return this.height < 0 ? this.image.getHeight(null) : this.height;
    }
}
