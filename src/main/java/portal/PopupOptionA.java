/*
 * Groups one look's art image as a part with two buttons as its focusable items.
 */
package portal;

/**
 * One look of the pop-up menu: its art and its two buttons (top menu, return to the portal).
 */
public class PopupOptionA extends WidgetGroup {

    public PopupOptionA(ControlContext context, Button topMenuButton, Button returnButton, ImageWidget art) {
        super(context);
        addPart(art);
        // Index 0 is the top menu button and index 1 the return button; PlaybackMenu relies on
        // this order when a button is pressed.
        setItems(new Control2[]{topMenuButton, returnButton});
    }
}
