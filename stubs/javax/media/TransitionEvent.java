/* Stand-in for the Blu-ray player's JMF API (javax.media.TransitionEvent). */
package javax.media;

public class TransitionEvent extends ControllerEvent {
    public TransitionEvent(Controller from, int previous, int current, int target) {
        // The three states are dropped here; JMF's TransitionEvent returns them from
        // getPreviousState, getCurrentState and getTargetState.
        super(from);
    }
}
