/*
 * An Indicator that always reports itself selectable, so navigation can put focus on it.
 */
package portal;

/**
 * A focusable arrow of the top menu, drawn with its normal, hover or pressed frame.
 */
public class Arrow extends Indicator implements Control2 {

    public Arrow(ControlContext parent, LayerFrame[] frames, int x, int y, int layer) {
        super(parent, frames, x, y, layer);
    }

    public boolean isSelectable() {
        return true;
    }
}
