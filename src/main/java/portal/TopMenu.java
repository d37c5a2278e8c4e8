package portal;

/**
 * The row of buttons at the top of the portal (top menu, sort, help) with its arrows and
 * separator.
 */
public class TopMenu extends WidgetGroup {
    private final Arrow[] arrows;

    public TopMenu(ControlContext context, Control2[] controls, Arrow[] arrows, ImageWidget[] icons) {
        super(context);
        this.arrows = arrows;
        addParts(arrows);
        addParts(icons);
        setItems(controls);
    }

    /** Lights the arrow of a side (0 first, 1 second) that has more entries to scroll to. */
    public void setArrowsLit(boolean first, boolean second) {
        this.arrows[0].setState(first ? Control2.FOCUSED : Control2.NORMAL);
        this.arrows[1].setState(second ? Control2.FOCUSED : Control2.NORMAL);
    }
}
