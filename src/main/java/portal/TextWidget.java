/*
 * Lays text out and paints it. getAllLines splits the text on newlines and wraps it to the width,
 * caching the result until the inputs change. getLines takes a window that starts at firstLine and
 * is sized by getVisibleLineCount, then adds an ellipsis where needed. scroll and canScroll move
 * that window, and paintLines draws each line on its baseline. Subclasses override getWidth,
 * getHeight or paintWidget and reuse paintLines.
 */
package portal;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Text in a rectangle: one line, or wrapped at word boundaries into as many lines as fit, cut at
 * maxLines and ended with an ellipsis where asked, or scrolled line by line. Lines are spaced by
 * the font height plus the line gap.
 */
public class TextWidget extends Drawable {
    public static final String ELLIPSIS = "...";
    /**
     * An offscreen 1x1 graphics used only to obtain font metrics without a component on screen;
     * all widgets share it, so metrics locks it.
     */
    private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    protected Font font;
    protected Color color;
    protected String text;
    protected boolean centered;
    protected boolean wrap;
    protected boolean ellipsis;
    protected boolean scrollable;
    protected int maxLines;
    protected int lineGap;
    /**
     * Index into getAllLines of the first shown line; only scroll changes it, and setText resets
     * it.
     */
    protected int firstLine;
    /** The last wrap (getAllLines) and what it was made from: text, font, width and wrap flag. */
    private String[] wrapped;
    private String wrappedText;
    private Font wrappedFont;
    private int wrappedWidth;
    private boolean wrappedWrap;

    /** A height of 0 or less sets no limit on the number of lines. */
    public TextWidget(Object parent, Font font, Color color, String text, int x, int y, int width, int height,
            int layer) {
        super(parent, x, y, width, height, layer);
        this.font = font;
        this.color = color;
        this.text = text == null ? "" : text;
    }

    public static FontMetrics metrics(Font font) {
        synchronized (MEASURE) {
            return MEASURE.getFontMetrics(font);
        }
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // Scrolling returns to the top, since the old position may lie past the end of the new
        // text.
        firstLine = 0;
    }

    public String getText() {
        return this.text;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return this.font;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return this.color;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    /** 0 sets no limit. */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setEllipsis(boolean ellipsis) {
        this.ellipsis = ellipsis;
    }

    public void setLineGap(int lineGap) {
        this.lineGap = lineGap;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public int getLineHeight() {
        return metrics(this.font).getHeight() + this.lineGap;
    }

    /** How many lines the rectangle and maxLines let show at once. */
    public int getVisibleLineCount() {
        int count = Integer.MAX_VALUE;
        if (this.height > 0) {
            // The last line needs no gap below it, so the gap is added once: height 58, font
            // height 18 and gap 2 give (58 + 2) / 20 = 3 lines. At least one line always shows.
            count = Math.max(1, (this.height + this.lineGap) / getLineHeight());
        }
        if (this.maxLines > 0) {
            count = Math.min(count, this.maxLines);
        }
        return count;
    }

    /**
     * Every line of the text at this width, before any cut. The lines are wrapped again only when
     * the text, font, width or wrap flag changed since the last call; the array is not to be
     * changed.
     */
    public String[] getAllLines() {
        // wrappedText starts out null, so the first call always wraps. Fonts are compared by
        // identity, so an equal but distinct Font object wraps again.
        if (this.text.equals(this.wrappedText) && this.font == this.wrappedFont && this.width == this.wrappedWidth
                && this.wrap == this.wrappedWrap) {
            return this.wrapped;
        }
        FontMetrics fm = metrics(this.font);
        Vector lines = new Vector();
        String[] paragraphs = split(this.text, '\n');
        for (int p = 0; p < paragraphs.length; p++) {
            // Without wrap, or with no width, each paragraph between newlines stays one line,
            // however long it is.
            if (this.wrap && this.width > 0) {
                wrapInto(lines, paragraphs[p], fm, this.width);
            } else {
                lines.addElement(paragraphs[p]);
            }
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        this.wrapped = result;
        this.wrappedText = this.text;
        this.wrappedFont = this.font;
        this.wrappedWidth = this.width;
        this.wrappedWrap = this.wrap;
        return result;
    }

    /**
     * The lines drawn: from the scroll position when scrollable, else the first ones that fit; a
     * cut text (or a line too wide for an unwrapped widget) ends with an ellipsis when asked.
     */
    public String[] getLines() {
        String[] all = getAllLines();
        int count = Math.min(all.length - firstLine, getVisibleLineCount());
        String[] shown = new String[Math.max(0, count)];
        System.arraycopy(all, firstLine, shown, 0, shown.length);
        // Scrollable text never gets an ellipsis, since its hidden lines can still be reached.
        if (this.ellipsis && !this.scrollable && shown.length > 0) {
            FontMetrics fm = metrics(this.font);
            int last = shown.length - 1;
            // Only the last shown line is shortened: 5 lines with 3 visible end the third line
            // with the ellipsis.
            if (shown.length < all.length || fm.stringWidth(shown[last]) > this.width) {
                shown[last] = fitWithEllipsis(shown[last], fm, this.width);
            }
        }
        return shown;
    }

    /** Moves the first shown line by delta within the text; true when it moved. */
    public boolean scroll(int delta) {
        if (!this.scrollable) {
            return false;
        }
        // The last start position that still fills the window: 10 lines with 4 visible give 6, so
        // firstLine 5 scrolled by 3 stops at 6.
        int limit = Math.max(0, getAllLines().length - getVisibleLineCount());
        int next = Math.max(0, Math.min(limit, firstLine + delta));
        boolean moved = next != firstLine;
        firstLine = next;
        return moved;
    }

    public boolean canScroll(int direction) {
        if (!this.scrollable) {
            return false;
        }
        return direction < 0 ? firstLine > 0
                : firstLine + getVisibleLineCount() < getAllLines().length;
    }

    protected void paintWidget(Graphics2D g) {
        paintLines(g, getLines(), this.x, this.y);
    }

    protected void paintLines(Graphics2D g, String[] lines, int left, int top) {
        // Works on a copy, so the clip, font and color never reach the caller's graphics; the copy
        // is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        if (this.width > 0 && this.height > 0) {
            g2.clipRect(left, top, this.width, this.height);
        }
        g2.setFont(this.font);
        g2.setColor(this.color);
        FontMetrics fm = g2.getFontMetrics();
        // drawString takes the baseline, so the first line moves down by the ascent and each
        // following line by the line height.
        int baseline = top + fm.getAscent();
        int lineHeight = getLineHeight();
        for (int i = 0; i < lines.length; i++) {
            int lineX = left;
            if (this.centered) {
                // A line wider than the widget gets a negative offset and spills out on both
                // sides, as far as the clip allows.
                lineX = left + (this.width - fm.stringWidth(lines[i])) / 2;
            }
            g2.drawString(lines[i], lineX, baseline);
            baseline += lineHeight;
        }
        g2.dispose();
    }

    /**
     * Unlike String.split, this keeps every empty part, trailing ones included: "a\n\nb\n" gives
     * a, empty, b, empty, and "" gives one empty part. The loop runs up to text.length() to close
     * the last part.
     */
    static String[] split(String text, char separator) {
        Vector parts = new Vector();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                parts.addElement(text.substring(start, i));
                start = i + 1;
            }
        }
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /** Breaks at spaces; a word wider than the line is broken between characters. */
    static void wrapInto(Vector lines, String paragraph, FontMetrics fm, int width) {
        String[] words = split(paragraph, ' ');
        StringBuffer line = new StringBuffer();
        for (int w = 0; w < words.length; w++) {
            String word = words[w];
            // Runs of spaces produce empty words, which are dropped, so several spaces collapse to
            // one.
            if (word.length() == 0) {
                continue;
            }
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (fm.stringWidth(candidate) <= width) {
                line.setLength(0);
                line.append(candidate);
                continue;
            }
            // A word that does not fit ends the current line first.
            if (line.length() > 0) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            // Repeatedly cuts off the longest prefix that fits, down to one character, until the
            // rest fits. A single character wider than the width still becomes its own line, so
            // the loop always ends.
            while (fm.stringWidth(word) > width && word.length() > 1) {
                int cut = word.length() - 1;
                while (cut > 1 && fm.stringWidth(word.substring(0, cut)) > width) {
                    cut--;
                }
                lines.addElement(word.substring(0, cut));
                word = word.substring(cut);
            }
            line.append(word);
        }
        // Keeps blank lines, because an empty paragraph yields one empty line. lines holds the
        // lines of every paragraph so far, so the size test only applies while it is still empty.
        if (line.length() > 0 || lines.size() == 0 || paragraph.length() == 0) {
            lines.addElement(line.toString());
        }
    }

    /** Shortens line until it and the ellipsis fit in width. */
    static String fitWithEllipsis(String line, FontMetrics fm, int width) {
        String trimmed = line;
        // Drops one character at a time and may reach empty, leaving just the ellipsis.
        while (trimmed.length() > 0 && fm.stringWidth(trimmed + ELLIPSIS) > width) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        // trim removes the space left by a cut at a word's end, so "Hello " becomes "Hello...".
        return trimmed.trim() + ELLIPSIS;
    }
}
