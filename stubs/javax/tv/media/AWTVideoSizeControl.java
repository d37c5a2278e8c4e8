/* Stand-in for the Blu-ray player's Java TV API (javax.tv.media.AWTVideoSizeControl). */
package javax.tv.media;

public interface AWTVideoSizeControl extends javax.media.Control {
    public java.awt.Dimension getSourceVideoSize();
}
