/* Stand-in for the Blu-ray player's JMF API (javax.media.Control). */
package javax.media;

public interface Control {
    public java.awt.Component getControlComponent();
}
