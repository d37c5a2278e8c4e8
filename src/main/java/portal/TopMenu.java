/*
 * Groups the top controls with their arrows and icons; the arrows and icons are added as parts
 * before the controls become items.
 */
package portal;

/**
 * The row of buttons at the top of the portal (top menu, sort, help) with its arrows and
 * separator.
 */
public class TopMenu extends WidgetGroup {

    public TopMenu(ControlContext context, Control2[] controls, Arrow[] arrows, ImageWidget[] icons) {
        super(context);
        addParts(arrows);
        addParts(icons);
        setItems(controls);
    }
}
