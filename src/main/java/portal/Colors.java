/*
 * Contract for a skin's colour cache through ensureLoaded, clear and release, plus constants for
 * the playback overlay art. As interface fields they are created once and shared. The primary set
 * reuses the Assets frames. The secondary set is cut from playback.png: two 32-pixel arrows side
 * by side at the top, and two 160 by 8 timeline strips stacked below.
 */
package portal;

/**
 * A skin's colour and image cache (SkinColors, DefaultColors): loaded before the menus are built,
 * cleared and released at the end. It also names the art of the primary and secondary playback
 * overlays (rectangles of playback.png in the images folder).
 */
public interface Colors {
    LayerFrame PRIMARY_ARROW_LEFT = Assets.playbackArrowLeft;
    LayerFrame PRIMARY_ARROW_RIGHT = Assets.playbackArrowRight;
    LayerFrame PRIMARY_TIMELINE_FILL = Assets.playbackTimelineFill;
    LayerFrame PRIMARY_TIMELINE_BACKGROUND = Assets.playbackTimelineBackground;
    LayerFrame SECONDARY_ARROW_LEFT = new LayerFrame("playback.png", 80, 0, 32, 32);
    LayerFrame SECONDARY_ARROW_RIGHT = new LayerFrame("playback.png", 112, 0, 32, 32);
    LayerFrame SECONDARY_TIMELINE_FILL = new LayerFrame("playback.png", 0, 64, 160, 8);
    LayerFrame SECONDARY_TIMELINE_BACKGROUND = new LayerFrame("playback.png", 0, 72, 160, 8);

    void clear();

    void ensureLoaded();

    void release();
}
