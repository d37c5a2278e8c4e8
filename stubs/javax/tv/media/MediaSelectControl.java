/* Stand-in for the Blu-ray player's Java TV API (javax.tv.media.MediaSelectControl). */
package javax.tv.media;

public interface MediaSelectControl extends javax.media.Control {
    public void addMediaSelectListener(MediaSelectListener listener);

    public void removeMediaSelectListener(MediaSelectListener listener);
}
