/*
 * Passes its twelve layout dependencies unchanged to ScreenBuilder and adds one factory that
 * places nine source pieces as a stretchable three-by-three background grid. Corner and edge
 * pieces keep their source widths, the centre column and middle row take up the rest of the
 * requested size, and the top and bottom rows are drawn at a fixed height.
 */
package portal;

import java.awt.Image;

public class BackgroundLayoutBuilder extends ScreenBuilder {

    public BackgroundLayoutBuilder(ScreenConfig screenConfig, MetricsTable metricsTable, ImageCache imageCache, ListLayout listLayout, FrameLoader frameLoader,
            LayoutSpec layoutSpec, ColorMap colorMap, SortMenuLayout sortMenuLayout, MaskFactory maskFactory, DisplayConfig displayConfig,
            LayoutMetrics layoutMetrics, ColorPalette colorPalette) {
        super(screenConfig, metricsTable, imageCache, listLayout, frameLoader, layoutSpec, colorMap, sortMenuLayout, maskFactory, displayConfig,
                layoutMetrics, colorPalette);
    }

    /**
     * The frames are given row by row: top-left, top, top-right, then the middle row, then the
     * bottom row. Each frame's width and height are its source width and height.
     */
    public BackgroundLayer createNinePatchSprite(LayerFrame topLeftFrame, LayerFrame topFrame, LayerFrame topRightFrame, LayerFrame leftFrame,
            LayerFrame centerFrame, LayerFrame rightFrame, LayerFrame bottomLeftFrame, LayerFrame bottomFrame, LayerFrame bottomRightFrame, int width,
            int height) {
        // The array order sets what each index means in every array below: 0-2 top row, 3-5 middle
        // row, 6-8 bottom row, left to right. A null frame fails with NullPointerException in the
        // copy loop.
        LayerFrame layerFrames[] = {topLeftFrame, topFrame, topRightFrame, leftFrame, centerFrame, rightFrame, bottomLeftFrame, bottomFrame,
                bottomRightFrame};
        Image frameImages[] = new Image[layerFrames.length];
        int x[] = new int[layerFrames.length];
        int y[] = new int[layerFrames.length];
        int srcWidths[] = new int[layerFrames.length];
        int srcHeights[] = new int[layerFrames.length];
        // Copies each frame's image and source rectangle into parallel arrays, so BackgroundLayer
        // knows which part of which image each piece draws.
        for (int index = 0; index < layerFrames.length; index++) {
            frameImages[index] = layerFrames[index].getImage();
            x[index] = layerFrames[index].getSourceX();
            y[index] = layerFrames[index].getSourceY();
            srcWidths[index] = layerFrames[index].getWidth();
            srcHeights[index] = layerFrames[index].getHeight();
        }
        // The centre column gets whatever the two top corners leave: for width 1920 with corners
        // 100 and 120 wide, this is 1700.
        int middleWidth = width - layerFrames[0].getWidth() - layerFrames[2].getWidth();
        // top and bottom rows are 280 pixels high each
        int middleHeight = height - 560;
        // Each row places its columns at 0, at its own left piece's width (frames 0, 3 and 6), and
        // at that width plus middleWidth. With a 100-pixel left piece and middleWidth 1700, the
        // positions are 0, 100 and 1800.
        int xPos[] = { 0, layerFrames[0].getWidth(), layerFrames[0].getWidth() + middleWidth, 0, layerFrames[3].getWidth(), layerFrames[3].getWidth() + middleWidth, 0,
                layerFrames[6].getWidth(), layerFrames[6].getWidth() + middleWidth };
        // The bottom row starts right below the middle row, all three pieces on one line.
        int yPos[] = { 0, 0, 0, 280, 280, 280, 280 + middleHeight,
                280 + middleHeight, 280 + middleHeight };
        int scaleWidth[] = { layerFrames[0].getWidth(), middleWidth, layerFrames[2].getWidth(), layerFrames[3].getWidth(), middleWidth, layerFrames[5].getWidth(),
                layerFrames[6].getWidth(), middleWidth, layerFrames[8].getWidth() };
        // Heights ignore the source: the outer rows are drawn 280 high, and the middle row is
        // stretched to middleHeight.
        int scaleHeight[] = { 280, 280, 280, middleHeight, middleHeight, middleHeight,
                280, 280, 280 };
        return new BackgroundLayer(frameImages, "background", x, y, srcWidths, srcHeights, scaleWidth, scaleHeight, xPos, yPos, width,
                height);
    }
}
