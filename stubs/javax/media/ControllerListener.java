/* Stand-in for the Blu-ray player's JMF API (javax.media.ControllerListener). */
package javax.media;

public interface ControllerListener extends java.util.EventListener {
    public void controllerUpdate(ControllerEvent event);
}
