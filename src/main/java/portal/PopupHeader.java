/*
 * Builds one FillRect band across the full Page width behind the pop-up's art and buttons. The
 * band's height comes from the layout positions of the art and of the top menu and return buttons.
 */
package portal;

import java.awt.Color;

/**
 * The dark band behind the pop-up menu's art and buttons, across the screen, 20 pixels beyond
 * the art above and below.
 */
public class PopupHeader extends WidgetGroup {

    public PopupHeader(ControlContext context, LayoutSpec spec) {
        super(context);
        int top = Math.min(spec.primaryArtPosition()[1], spec.primaryTopMenuPosition()[1]) - 20;
        // For example, art at y 100 and 300 high, with the return button at y 380, gives bottom
        // max(400, 380) + 20 = 420.
        int bottom = Math.max(spec.primaryArtPosition()[1] + spec.primaryArtSize()[1],
                spec.primaryReturnPosition()[1]) + 20;
        FillRect band = new FillRect(context, 0, top, Page.WIDTH, bottom - top, Color.black, 60, 99);
        addPart(band);
    }
}
