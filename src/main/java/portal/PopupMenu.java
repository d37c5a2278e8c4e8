/*
 * Keeps the three option groups and their overlays in index-matched arrays. The current look picks
 * which of each is shown and which option's buttons are the menu's focusable items. The header,
 * footer and icon are fixed parts that show with the menu whatever the look.
 */
package portal;

/**
 * The pop-up menu during playback, in three looks: look 0 is option A with the primary playback
 * overlay, look 1 option B with the playback bar, look 2 option C with the secondary overlay. The
 * header band, footer band and busy icon go with every look.
 */
public class PopupMenu extends WidgetGroup {
    private final WidgetGroup[] options;
    private final ControlGroup[] overlays;
    private int look;

    public PopupMenu(ControlContext context, PopupOptionA optionA, PopupOptionB optionB, PopupOptionC optionC,
            PopupHeader header, PopupFooter footer, PopupIcon icon, PlaybackOverlayLayoutSecondary secondary,
            PlaybackBar bar, PlaybackOverlayLayoutPrimary primary) {
        super(context);
        options = new WidgetGroup[]{optionA, optionB, optionC};
        // The overlays are stored in look order (primary, bar, secondary), not in the
        // constructor's order, so overlays[look] matches options[look].
        overlays = new ControlGroup[]{primary, bar, secondary};
        addParts(new Object[]{header, footer, icon});
    }

    /** Chooses the look (0 to 2) shown from now on. */
    public void setLook(int look) {
        this.look = look;
        // The chosen option's buttons become this menu's items and the focus is cleared. While the
        // menu shows, setShowing is applied again to swap the visible option and overlay, and the
        // focus moves to the first button it can reach.
        items = options[look].getItems();
        focus = -1;
        if (isShowing()) {
            setShowing(true);
            moveFocus(1);
        }
    }

    public ControlGroup getOverlay() {
        return overlays[this.look];
    }

    public PopupOptionA getOption() {
        // Works for every look because PopupOptionB and PopupOptionC extend PopupOptionA.
        return (PopupOptionA) options[this.look];
    }

    public void show() {
        // The items are refreshed from the current option before the base show runs, so the focus
        // starts among that look's buttons.
        items = getOption().getItems();
        super.show();
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        // Only the option and overlay at index look follow showing; the other two are always
        // hidden.
        for (int i = 0; i < 3; i++) {
            options[i].setShowing(showing && i == this.look);
            overlays[i].setShowing(showing && i == this.look);
        }
    }
}
