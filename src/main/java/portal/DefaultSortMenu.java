/*
 * Gives SortMenuLayout fixed geometry from a ValueTable, each accessor reading the entry of its
 * own name: ints() for x,y pairs and number() for the single title width.
 */
package portal;

/**
 * An 800 by 640 panel at (560, 220) with the buttons stacked inside it.
 */
public class DefaultSortMenu extends ValueTable implements SortMenuLayout {
    public DefaultSortMenu() {
        // The sort buttons step 100 down from y 380, so 70-high buttons leave 30 between them. At
        // x 660 and 600 wide they span 660 to 1260, 100 in from each side of the panel running 560
        // to 1360.
        super(new String[]{
                "panelPosition", "560,220",
                "panelSize", "800,640",
                "titlePosition", "600,250",
                "titleWidth", "720",
                "contentButtonPosition", "660,380",
                "releaseButtonPosition", "660,480",
                "alphaButtonPosition", "660,580",
                "buttonSize", "600,70",
                "closeButtonPosition", "820,760"
        });
    }

    public int[] panelPosition() { return ints("panelPosition"); }
    public int[] panelSize() { return ints("panelSize"); }
    public int[] titlePosition() { return ints("titlePosition"); }
    public int titleWidth() { return number("titleWidth"); }
    public int[] contentButtonPosition() { return ints("contentButtonPosition"); }
    public int[] releaseButtonPosition() { return ints("releaseButtonPosition"); }
    public int[] alphaButtonPosition() { return ints("alphaButtonPosition"); }
    public int[] buttonSize() { return ints("buttonSize"); }
    public int[] closeButtonPosition() { return ints("closeButtonPosition"); }
}
