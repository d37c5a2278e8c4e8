/*
 * Supplies fixed MaskFactory card geometry from a ValueTable: ints() reads one x,y pair, grid()
 * reads semicolon-separated pairs into rows, and floats() reads the alpha list. Parts stack down
 * the card: the overlay from y 240 to 420, the counter from 430 to 640, the icons at 650, and the
 * bar from 700 to 760, the card's bottom edge.
 */
package portal;

/**
 * A 320 by 520 card at (120, 240): art, counter text, icons, then the bar with the enter button; five cards 360 apart.
 */
public class DefaultTitleCardMenu extends ValueTable implements MaskFactory {
    public DefaultTitleCardMenu() {
        // The five list positions are 360 apart from x 80, so the last 320-wide card ends at 1840.
        // The five alphas pair with them and peak at 1 for the middle card at x 800, which spans
        // 800 to 1120 around 960. Icons step 36 across the row at y 650.
        super(new String[]{
                "itemPosition", "120,240",
                "itemSize", "320,520",
                "framePosition", "120,240",
                "overlayPosition", "120,240",
                "overlaySize", "320,180",
                "counterPosition", "130,430",
                "counterSize", "300,210",
                "featureIconPositions", "130,650;166,650;202,650;238,650",
                "stateIconPositions", "290,650;326,650;362,650;398,650",
                "barPosition", "120,700",
                "barSize", "320,60",
                "enterButtonPosition", "140,705",
                "busyIconPosition", "928,508",
                "smallBusyIconPosition", "1848,40",
                "listPositions", "80,240;440,240;800,240;1160,240;1520,240",
                "listAlphas", "0.6,0.8,1,0.8,0.6"
        });
    }

    public int[] itemPosition() { return ints("itemPosition"); }
    public int[] itemSize() { return ints("itemSize"); }
    public int[] framePosition() { return ints("framePosition"); }
    public int[] overlayPosition() { return ints("overlayPosition"); }
    public int[] overlaySize() { return ints("overlaySize"); }
    public int[] counterPosition() { return ints("counterPosition"); }
    public int[] counterSize() { return ints("counterSize"); }
    public int[][] featureIconPositions() { return grid("featureIconPositions"); }
    public int[][] stateIconPositions() { return grid("stateIconPositions"); }
    public int[] barPosition() { return ints("barPosition"); }
    public int[] barSize() { return ints("barSize"); }
    public int[] enterButtonPosition() { return ints("enterButtonPosition"); }
    public int[] busyIconPosition() { return ints("busyIconPosition"); }
    public int[] smallBusyIconPosition() { return ints("smallBusyIconPosition"); }
    public int[][] listPositions() { return grid("listPositions"); }
    public float[] listAlphas() { return floats("listAlphas"); }
}
