/*
 * Each accessor returns one pair as the interface comment lays it out, and the implementing class
 * supplies the values; a caller reads one dialog variant's accessors (dialog, wide or options)
 * together.
 */
package portal;

/**
 * The three message dialogs (standard, wide, options): background, text and button positions.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface DisplayConfig {
    int[] dialogBackground();
    int[] dialogTextPosition();
    int[] dialogTextSize();
    int[] dialogFirstButton();
    int[] dialogSecondButton();
    int[] dialogCancelButton();
    /**
     * The wide and options dialogs have two text lines, each with its own position and size, where
     * the standard dialog has one text position and size.
     */
    int[] wideBackground();
    int[] wideLineOnePosition();
    int[] wideLineOneSize();
    int[] wideLineTwoPosition();
    int[] wideLineTwoSize();
    int[] wideFirstButton();
    int[] wideSecondButton();
    int[] wideCancelButton();
    int[] optionsBackground();
    int[] optionsLineOnePosition();
    int[] optionsLineOneSize();
    int[] optionsLineTwoPosition();
    int[] optionsLineTwoSize();
    int[] optionsFirstButton();
    int[] optionsSecondButton();
    int[] optionsCancelButton();
}
