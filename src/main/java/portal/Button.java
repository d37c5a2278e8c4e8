/*
 * Draws a stateful three-slice button with its label. The current state selects the frames, size,
 * font and colour. getWidth returns the state's fixed width or, in a padded state, a width sized
 * to the label. paintWidget draws the caps and the middle, then the label. Labels are fitted to
 * the room between the insets, and the fitted string is cached in four fields until the text, font
 * or room changes. Padded states skip fitting because the button already widens to the whole
 * label.
 */
package portal;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;

/**
 * A three-slice button with a label. Each state (normal, focused, pressed) has its own left cap,
 * middle and right cap frames, size, label font and colour. The caps keep their width; the middle
 * fills the rest, tiled, or stretched in the stretch states. In a padded state the button is as
 * wide as its two caps and its label with the padding on both sides. A label wider than its room
 * ends in an ellipsis.
 */
public class Button extends Drawable implements Control2 {
    private final LayerFrame[][] frames;
    private final int[] widths;
    private final int[] heights;
    private String text;
    private Font[] fonts;
    private final Color[] colors;
    private int[][] textOffsets;
    private Insets insets = new Insets(0, 0, 0, 0);
    private boolean[] padded = {false, false, false};
    private boolean[] stretched = {false, false, false};
    private int padding;
    private boolean selectable = true;
    /**
     * setState clamps this between NORMAL and PRESSED. It indexes frames, widths, heights, padded
     * and stretched, so each of those needs an entry for every state.
     */
    private int state;
    /** The last label fitted to its room (fitLabel) and what it was fitted from. */
    private String fitted;
    private String fittedText;
    private Font fittedFont;
    private int fittedRoom;

    /** frames holds the three slices of each state; widths and heights one entry per state. */
    public Button(Object parent, LayerFrame[][] frames, int x, int y, int[] widths, int[] heights, String text,
            Font font, Color[] colors, int layer) {
        // The Drawable starts with the normal-state size; getWidth and getHeight follow the state
        // after that.
        super(parent, x, y, widths[0], heights[0], layer);
        this.frames = frames;
        this.widths = widths;
        this.heights = heights;
        // Null text is stored as empty, so the label code never sees null and draws nothing.
        this.text = text == null ? "" : text;
        this.fonts = new Font[]{font};
        this.colors = colors;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        // Out-of-range values are clamped rather than rejected; for example, a state above PRESSED
        // becomes PRESSED.
        this.state = Math.max(NORMAL, Math.min(PRESSED, state));
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return this.text;
    }

    /** One font per state; states past the end use the last. */
    public void setFonts(Font[] fonts) {
        this.fonts = fonts;
    }

    public Font getFont() {
        // A single font is shared by all states; with fonts {a, b}, both the focused and pressed
        // states use b.
        return this.fonts[Math.min(this.state, this.fonts.length - 1)];
    }

    public Color getTextColor() {
        // With no colours, every state draws its label in white.
        if (this.colors == null || this.colors.length == 0) {
            return Color.white;
        }
        return this.colors[Math.min(this.state, this.colors.length - 1)];
    }

    public void setPaddedStates(boolean[] padded) {
        this.padded = padded;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setStretchStates(boolean[] stretched) {
        this.stretched = stretched;
    }

    /** Label position per state, {{x0, x1, x2}, {y0, y1, y2}} from the button's corner. */
    public void setTextOffsets(int[][] textOffsets) {
        this.textOffsets = textOffsets;
    }

    /** Room kept free of the label at the left and right edges. */
    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public int getWidth() {
        if (this.padded[this.state]) {
            LayerFrame[] slices = this.frames[this.state];
            // For example, caps 20 and 20, a label 100 wide and padding 10 give 20 + 100 + 20 + 20
            // = 160. The whole text is measured, matching paintLabel, which draws padded labels
            // without fitting them.
            return slices[0].getWidth() + TextWidget.metrics(getFont()).stringWidth(this.text) + 2 * this.padding
                    + slices[2].getWidth();
        }
        return this.widths[this.state];
    }

    public int getHeight() {
        return this.heights[this.state];
    }

    protected void paintWidget(Graphics2D g) {
        int w = getWidth();
        int h = getHeight();
        LayerFrame[] slices = this.frames[this.state];
        int left = slices[0].getWidth();
        int right = slices[2].getWidth();
        // middle is negative when the caps are wider than w; tiling is then skipped.
        int middle = w - left - right;
        slices[0].draw(g, this.x, this.y, left, h);
        // Stretched and padded states draw one middle frame across the whole gap instead of
        // tiling.
        if (this.stretched[this.state] || this.padded[this.state]) {
            slices[1].draw(g, this.x + left, this.y, middle, h);
        } else if (middle > 0 && slices[1].getWidth() > 0) {
            // Tiles are drawn on a copy of g clipped to the gap, so a partial last tile stays off
            // the right cap; a 100-pixel gap with 32-pixel tiles draws four tiles, the last cut to
            // 4 pixels. Disposing the copy leaves g's clip unchanged.
            Graphics2D tiles = (Graphics2D) g.create();
            tiles.clipRect(this.x + left, this.y, middle, h);
            for (int tx = 0; tx < middle; tx += slices[1].getWidth()) {
                slices[1].draw(tiles, this.x + left + tx, this.y, slices[1].getWidth(), h);
            }
            tiles.dispose();
        }
        // The right cap follows the middle, or sits right after the left cap when middle is
        // negative.
        slices[2].draw(g, this.x + left + Math.max(0, middle), this.y, right, h);
        paintLabel(g, w, h);
    }

    private void paintLabel(Graphics2D g, int w, int h) {
        if (this.text.length() == 0) {
            return;
        }
        Font font = getFont();
        FontMetrics fm = TextWidget.metrics(font);
        int room = w - this.insets.left - this.insets.right;
        // Padded states draw the whole text because getWidth already made room for it.
        String label = this.padded[this.state] ? this.text : fitLabel(font, fm, room);
        int tx;
        int ty;
        if (this.textOffsets != null) {
            // Offsets place the label exactly; adding the ascent turns the top offset into the
            // baseline that drawString needs.
            tx = this.x + this.textOffsets[0][this.state];
            ty = this.y + this.textOffsets[1][this.state] + fm.getAscent();
        } else {
            // Without offsets the label is centred in the room between the insets and in the
            // height; for example, a room of 200 and a label 120 wide start the label 40 past the
            // left inset.
            tx = this.x + this.insets.left + (room - fm.stringWidth(label)) / 2;
            ty = this.y + (h - fm.getHeight()) / 2 + fm.getAscent();
        }
        g.setFont(font);
        g.setColor(getTextColor());
        g.drawString(label, tx, ty);
    }

    /** The text, ended with an ellipsis when wider than room; fitted again when text, font or room change. */
    private String fitLabel(Font font, FontMetrics fm, int room) {
        // The font is compared by reference, so an equal but distinct Font object causes a refit.
        if (!this.text.equals(this.fittedText) || font != this.fittedFont || room != this.fittedRoom) {
            this.fitted = fm.stringWidth(this.text) > room ? TextWidget.fitWithEllipsis(this.text, fm, room)
                    : this.text;
            this.fittedText = this.text;
            this.fittedFont = font;
            this.fittedRoom = room;
        }
        return this.fitted;
    }
}
