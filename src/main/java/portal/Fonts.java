/*
 * Holds the portal's fonts as shared constants, all in one SansSerif face and built by the plain
 * and bold helpers. A small index table serves labels that pick their font by number. The private
 * constructor stops instances.
 */
package portal;

import java.awt.Font;

/**
 * The fonts of the screens: the player's built-in sans-serif face at the size and weight of each
 * use.
 */
public class Fonts {
    private static final String FACE = "SansSerif";

    /**
     * Several uses share a size and weight, but each is its own Font object, so one can change
     * without affecting the others.
     */
    public static final Font title = bold(40), detail = plain(28), percent = bold(32),
            dialogButtonFont = bold(30), dialogTextFont = plain(30),
            wideDialogButtonFont = bold(30), wideDialogTextFont = plain(28),
            optionsDialogButtonFont = bold(28), optionsDialogTextFont = plain(28),
            standardButtonFont = bold(26), choiceButtonFont = plain(26), topMenuFont = bold(28),
            helpTabFont = bold(26), helpCloseFont = bold(26), helpTextFont = plain(28),
            sortButtonFont = bold(28), sortCloseFont = bold(26), sortTitleFont = bold(36),
            itemTextFont = plain(22), searchFont = plain(30), detailTitleFont = bold(36),
            detailLocationFont = plain(24), detailDescriptionFont = plain(24),
            detailButtonFont = bold(24), pagerPrevFont = bold(30), pagerNextFont = bold(30),
            trackLabelFont = plain(20), progressLabelFont = bold(20), popupPrimaryFont = bold(26),
            popupSecondaryFont = bold(24), popupTertiaryFont = bold(22), playbackFont = plain(26),
            playbackTime = bold(26);

    /** The fonts of text labels by index: body, button, title, detail. */
    private static final Font[] BY_INDEX = {dialogTextFont, standardButtonFont, title, detail};

    private Fonts() {
    }

    /** The label font of index; out-of-range indexes take the nearest end. */
    public static Font byIndex(int index) {
        // BY_INDEX holds the same objects as the constants, which works because static fields are
        // initialised in textual order. The index is clamped to 0 to 3: -2 gives dialogTextFont, 1
        // gives standardButtonFont and 9 gives detail.
        return BY_INDEX[Math.max(0, Math.min(BY_INDEX.length - 1, index))];
    }

    private static Font plain(int size) {
        return new Font(FACE, Font.PLAIN, size);
    }

    private static Font bold(int size) {
        return new Font(FACE, Font.BOLD, size);
    }
}
