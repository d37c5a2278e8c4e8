package portal;

/**
 * The busy icon centred on the pop-up art while the art loads.
 */
public class PopupIcon extends WidgetGroup {
    private final AnimatedIcon icon;
    private boolean loading;

    public PopupIcon(ControlContext context, LayoutSpec spec) {
        super(context);
        LayerFrame[] frames = {Assets.busyFrame, Assets.busyFrameAlt};
        icon = new AnimatedIcon(context, frames,
                spec.primaryArtPosition()[0] + (spec.primaryArtSize()[0] - frames[0].getWidth()) / 2,
                spec.primaryArtPosition()[1] + (spec.primaryArtSize()[1] - frames[0].getHeight()) / 2, 100, 102);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        icon.setVisible(loading && isShowing());
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        icon.setVisible(showing && this.loading);
    }
}
