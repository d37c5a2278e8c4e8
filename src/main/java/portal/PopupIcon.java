/*
 * Places a two-frame AnimatedIcon at the centre of the pop-up art, using the first frame's size
 * for the centring.
 */
package portal;

/**
 * The busy icon centred on the pop-up art. It joins the context hidden, and nothing shows it.
 */
public class PopupIcon extends WidgetGroup {

    public PopupIcon(ControlContext context, LayoutSpec spec) {
        super(context);
        LayerFrame[] frames = {Assets.busyFrame, Assets.busyFrameAlt};
        // For example, art at x 100 and 400 wide with a frame 64 wide puts the icon at x 100 +
        // (400 - 64) / 2 = 268. Integer division drops the odd pixel.
        new AnimatedIcon(context, frames,
                spec.primaryArtPosition()[0] + (spec.primaryArtSize()[0] - frames[0].getWidth()) / 2,
                spec.primaryArtPosition()[1] + (spec.primaryArtSize()[1] - frames[0].getHeight()) / 2, 100, 102);
    }
}
