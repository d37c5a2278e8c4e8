/* Stand-in for the Blu-ray player's Java TV API (javax.tv.media.MediaSelectListener). */
package javax.tv.media;

public interface MediaSelectListener extends java.util.EventListener {
    public void selectionComplete(MediaSelectEvent event);
}
