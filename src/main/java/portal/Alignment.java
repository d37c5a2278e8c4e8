/*
 * Declares a skin handler's load and unload steps, together with the alignment codes and the two
 * fonts the screens share.
 */
package portal;

import java.awt.Font;

/**
 * A skin's handler (CustomSkin, DefaultSkin), loaded with the skin and unloaded at the end, and
 * the constants the screens align and letter by: the default text alignment and the fonts of the
 * primary and secondary playback overlays.
 */
public interface Alignment {
    int DEFAULT = 0;
    int CENTERED = 1;
    Font PRIMARY = Fonts.dialogButtonFont;
    Font SECONDARY = Fonts.detailLocationFont;

    void load();

    void unload();
}
