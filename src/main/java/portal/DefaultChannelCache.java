/*
 * Default channel strip as strings: positions, scales and widths hold one entry per slot, and each
 * width is 320 times its slot's scale, so 0.625 gives 200 and the middle slot, at scale 1, is 320
 * wide.
 */
package portal;

/**
 * Seven slots 40 apart from x 80 to 1840, growing to full size in the middle and centred on y 540.
 */
public class DefaultChannelCache extends ValueTable implements ImageCache {
    public DefaultChannelCache() {
        super(new String[]{
                "getButtonPositions", "80,450;280,428;520,405;800,360;1160,405;1440,428;1680,450",
                "getButtonScales", "0.5,0.625,0.75,1,0.75,0.625,0.5",
                "getButtonWidths", "160,200,240,320,240,200,160",
                "getPadding", "20,20"
        });
    }

    public int[][] getButtonPositions() { return grid("getButtonPositions"); }
    public float[] getButtonScales() { return floats("getButtonScales"); }
    public int[] getButtonWidths() { return ints("getButtonWidths"); }
    public int[] getPadding() { return ints("getPadding"); }
}
