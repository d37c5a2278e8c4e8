/*
 * Collects a title's detail widgets into one WidgetGroup. The constructor registers the panel,
 * art, texts, drawables and icons as parts, and the controls followed by the buttons as items. The
 * setters then change text, art and icon visibility in place.
 */
package portal;

import java.awt.Image;

/**
 * The detail page of a title: its art, title and location text, feature icons and the buttons (RSS,
 * help, close). The back and forward arrows, the busy icons and the four tracks it is given stay
 * hidden.
 */
public class DetailPage extends WidgetGroup {
    protected final Button[] buttons;
    protected final Frame art;
    protected final TextWidget location;
    protected final TextWidget title;
    protected final ImageWidget[] icons;

    public DetailPage(ControlContext context, Panel panel, Control2[] controls, Button[] buttons, Frame art,
            TextWidget location, TextWidget title, AnimatedIcon back, AnimatedIcon forward, AnimatedIcon busy,
            AnimatedIcon smallBusy, Drawable[] drawables, ImageWidget[] icons, int index, int page,
            ScreenBuilder builder, ImageWidget[] trackThumbs, ImageWidget[] trackMarkers, Track[] tracks,
            TextWidget[] trackLabels) {
        super(context);
        this.buttons = buttons;
        this.art = art;
        this.location = location;
        this.title = title;
        this.icons = icons;
        addParts(new Object[]{panel, art, location, title});
        addParts(drawables);
        addParts(icons);
        // Buttons follow the controls, so button j becomes item controls.length + j; with two
        // controls and three buttons, the buttons are items 2 to 4.
        Control2[] all = new Control2[controls.length + buttons.length];
        System.arraycopy(controls, 0, all, 0, controls.length);
        System.arraycopy(buttons, 0, all, controls.length, buttons.length);
        setItems(all);
    }

    public void setTitle(String text) {
        this.title.setText(text);
    }

    public void setLocationText(String text) {
        this.location.setText(text);
    }

    public void setArt(Image image) {
        this.art.setImage(image);
    }

    public Button[] getButtons() {
        return this.buttons;
    }

    /** Icon i (0 to 3) shows when shown is set. */
    public void setIconVisible(int i, boolean shown) {
        // Anding with isShowing() keeps an icon hidden when it is set while the page is not
        // showing. An i outside the icons array throws ArrayIndexOutOfBoundsException.
        this.icons[i].setVisible(shown && isShowing());
    }
}
