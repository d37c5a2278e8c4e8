package portal;

/**
 * One look of the pop-up menu: its art and its two buttons (top menu, return to the portal).
 */
public class PopupOptionA extends WidgetGroup {
    private final ImageWidget art;

    public PopupOptionA(ControlContext context, Button topMenuButton, Button returnButton, ImageWidget art) {
        super(context);
        this.art = art;
        addPart(art);
        setItems(new Control2[]{topMenuButton, returnButton});
    }

    /** True when the focused button is the top menu one. */
    public boolean isTopMenuFocused() {
        return focus == 0;
    }
}
