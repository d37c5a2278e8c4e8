/* Stand-in for the Blu-ray player's JMF API (javax.media.ControllerEvent). */
package javax.media;

/**
 * Carries its source Controller, returned by both getters.
 */
public class ControllerEvent extends java.util.EventObject implements MediaEvent {
    protected final Controller source;

    public ControllerEvent(Controller from) {
        super(from);
        source = from;
    }

    public Controller getSourceController() {
        return source;
    }

    public Object getSource() {
        return source;
    }
}
