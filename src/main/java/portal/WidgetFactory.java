/*
 * Static helpers that build a Button from normal, focused and pressed frame sets and per-state
 * widths and heights. The sizes come from a ButtonStyle as given, as offsets from a base size, or
 * as per-state overrides. Two small utilities find a maximum and pad a label.
 */
package portal;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

/**
 * Builds buttons from their three frame sets (normal, focused, pressed; each left, middle, right)
 * and a button style giving the size of each state.
 */
public class WidgetFactory {

    private WidgetFactory() {
    }

    /** A button at position, sized by the style. */
    public static Button createButton(Object parent, LayerFrame[] normal, LayerFrame[] focused, LayerFrame[] pressed,
            ButtonStyle style, int[] position, String text, Font font, Color[] colors, int layer) {
        // The frame sets are passed in normal, focused, pressed order, the same order as the
        // style's per-state arrays.
        return new Button(parent, new LayerFrame[][]{normal, focused, pressed}, position[0], position[1],
                style.getWidths(), style.getHeights(), text, font, colors, layer);
    }

    /**
     * A button at position whose normal state is size {width, height}; the focused and pressed
     * states grow from it by as much as the style's states grow from its normal state.
     */
    public static Button createButton(Object parent, LayerFrame[] normal, LayerFrame[] focused, LayerFrame[] pressed,
            ButtonStyle style, int[] position, String text, Font font, Color[] colors, int[] size, int layer) {
        int[] widths = new int[3];
        int[] heights = new int[3];
        for (int s = 0; s < 3; s++) {
            // Keeps each state's growth over normal: style widths 280,300,320 with a size of 200
            // give 200,220,240.
            widths[s] = size[0] + style.getWidth(s) - style.getWidth(Control2.NORMAL);
            heights[s] = size[1] + style.getHeight(s) - style.getHeight(Control2.NORMAL);
        }
        return new Button(parent, new LayerFrame[][]{normal, focused, pressed}, position[0], position[1], widths,
                heights, text, font, colors, layer);
    }

    /**
     * A button placed later by its list, with its own size per state ({widths}, {heights}), the
     * label kept clear of the left and right insets and placed at textOffsets in each state. A
     * size of 0 or less takes the style's size of that state.
     */
    public static Button createButton(Object parent, LayerFrame[] normal, LayerFrame[] focused, LayerFrame[] pressed,
            ButtonStyle style, int[][] sizes, Insets insets, String text, Font font, Color[] colors,
            int[][] textOffsets, int layer) {
        int[] widths = new int[3];
        int[] heights = new int[3];
        for (int s = 0; s < 3; s++) {
            // Example: widths 0,310,0 over style widths 280,300,320 give 280,310,320.
            widths[s] = sizes[0][s] > 0 ? sizes[0][s] : style.getWidth(s);
            heights[s] = sizes[1][s] > 0 ? sizes[1][s] : style.getHeight(s);
        }
        // Made at 0,0 because its list sets the position later; insets and text offsets are
        // applied after construction.
        Button button = new Button(parent, new LayerFrame[][]{normal, focused, pressed}, 0, 0, widths, heights,
                text, font, colors, layer);
        button.setInsets(insets);
        button.setTextOffsets(textOffsets);
        return button;
    }

    public static int maxValue(int[] values) {
        // Starts from the first value, so all-negative arrays work, but the array must have at
        // least one value.
        int max = values[0];
        for (int i = 1; i < values.length; i++) {
            max = Math.max(max, values[i]);
        }
        return max;
    }

    /** Puts pad and a space on both sides of text: "\u2592 Sort \u2592". */
    public static String padWith(String text, char pad) {
        // Example: padWith("Sort", '*') gives "* Sort *".
        return new StringBuffer().append(pad).append(' ').append(text).append(' ').append(pad).toString();
    }
}
