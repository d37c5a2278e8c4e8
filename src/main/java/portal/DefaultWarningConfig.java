/*
 * Supplies fixed DisplayConfig positions and sizes for three dialog forms from a ValueTable, each
 * accessor reading the x,y entry of its own name. Only background corners are entries; background
 * sizes are not, so moving a background means moving its texts and buttons by the same amount.
 */
package portal;

/**
 * The backgrounds are centred: standard 800 by 400 at (560, 340), wide 1200 by 600 at (360, 240), options 1000 by 500 at (460, 290); each has its buttons along its bottom.
 */
public class DefaultWarningConfig extends ValueTable implements DisplayConfig {
    public DefaultWarningConfig() {
        super(new String[]{
                "dialogBackground", "560,340",
                "dialogTextPosition", "600,380",
                "dialogTextSize", "720,220",
                "dialogFirstButton", "640,650",
                "dialogSecondButton", "1000,650",
                "dialogCancelButton", "820,650",
                "wideBackground", "360,240",
                "wideLineOnePosition", "400,280",
                "wideLineOneSize", "1120,60",
                "wideLineTwoPosition", "400,350",
                "wideLineTwoSize", "1120,370",
                "wideFirstButton", "600,750",
                "wideSecondButton", "1040,750",
                "wideCancelButton", "820,750",
                "optionsBackground", "460,290",
                "optionsLineOnePosition", "500,330",
                "optionsLineOneSize", "920,60",
                "optionsLineTwoPosition", "500,400",
                "optionsLineTwoSize", "920,260",
                "optionsFirstButton", "640,700",
                "optionsSecondButton", "1000,700",
                "optionsCancelButton", "820,700"
        });
    }

    /**
     * Standard form: the text at (600, 380), 720 by 220, keeps 40 from the left and right of the
     * background spanning 560 to 1360. It ends at y 600, above the buttons at 650, and the cancel
     * x of 820 is 140 left of the centre at 960.
     */
    public int[] dialogBackground() { return ints("dialogBackground"); }
    public int[] dialogTextPosition() { return ints("dialogTextPosition"); }
    public int[] dialogTextSize() { return ints("dialogTextSize"); }
    public int[] dialogFirstButton() { return ints("dialogFirstButton"); }
    public int[] dialogSecondButton() { return ints("dialogSecondButton"); }
    public int[] dialogCancelButton() { return ints("dialogCancelButton"); }
    /**
     * Wide form: the lines start 40 inside the background at 360 and run 1120 wide to 1520, 40
     * short of its right edge at 1560. Line two ends at y 720, before the buttons at 750.
     */
    public int[] wideBackground() { return ints("wideBackground"); }
    public int[] wideLineOnePosition() { return ints("wideLineOnePosition"); }
    public int[] wideLineOneSize() { return ints("wideLineOneSize"); }
    public int[] wideLineTwoPosition() { return ints("wideLineTwoPosition"); }
    public int[] wideLineTwoSize() { return ints("wideLineTwoSize"); }
    public int[] wideFirstButton() { return ints("wideFirstButton"); }
    public int[] wideSecondButton() { return ints("wideSecondButton"); }
    public int[] wideCancelButton() { return ints("wideCancelButton"); }
    /**
     * Options form: the lines run from 500 to 1420 inside the background from 460 to 1460. Line
     * two ends at y 660, before the buttons at 700.
     */
    public int[] optionsBackground() { return ints("optionsBackground"); }
    public int[] optionsLineOnePosition() { return ints("optionsLineOnePosition"); }
    public int[] optionsLineOneSize() { return ints("optionsLineOneSize"); }
    public int[] optionsLineTwoPosition() { return ints("optionsLineTwoPosition"); }
    public int[] optionsLineTwoSize() { return ints("optionsLineTwoSize"); }
    public int[] optionsFirstButton() { return ints("optionsFirstButton"); }
    public int[] optionsSecondButton() { return ints("optionsSecondButton"); }
    public int[] optionsCancelButton() { return ints("optionsCancelButton"); }
}
