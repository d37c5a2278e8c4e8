/* Stand-in for the Blu-ray player's JMF API (javax.media.MediaEvent). */
package javax.media;

public interface MediaEvent {
    public Object getSource();
}
