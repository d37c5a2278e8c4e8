/*
 * Declares the colours the screens draw with as numbered abstract slots: thirty colour arrays and
 * twenty-four single colours, each kind counted separately. It also maps screen-facing names onto
 * those slots. A concrete subclass supplies only the numbered getters, and each named accessor is
 * a one-line delegate, so changing a slot in the subclass changes every name that points at it.
 * Some slots are shared by two names and a few have no name here, so the numbered getters are the
 * real contract.
 */
package portal;

import java.awt.Color;

/**
 * Holds no state of its own. Whatever the subclass returns is passed through as is, with no copy
 * made in this class, so a caller that edits a returned array edits the array the subclass handed
 * out.
 */
public abstract class ColorPalette {

    /**
     * Array getters return whatever length the subclass chooses; nothing here checks how many
     * colours an array holds.
     */
    public abstract Color[] getColorArray1();

    public abstract Color[] getColorArray2();

    public abstract Color[] getColorArray3();

    public abstract Color[] getColorArray4();

    public abstract Color[] getColorArray5();

    public abstract Color[] getColorArray6();

    public abstract Color[] getColorArray7();

    public abstract Color[] getColorArray8();

    public abstract Color[] getColorArray9();

    /**
     * Single colours are numbered from 1 independently of the arrays around them, so getColor1
     * sits between getColorArray9 and getColorArray10.
     */
    public abstract Color getColor1();

    public abstract Color[] getColorArray10();

    public abstract Color[] getColorArray11();

    /**
     * Colours 2, 3, 6, 7, 19 and 22 have no named accessor below and are reachable only through
     * these numbered getters.
     */
    public abstract Color getColor2();

    public abstract Color getColor3();

    public abstract Color[] getColorArray12();

    public abstract Color[] getColorArray13();

    public abstract Color getColor4();

    public abstract Color getColor5();

    public abstract Color[] getColorArray14();

    public abstract Color[] getColorArray15();

    public abstract Color getColor6();

    public abstract Color getColor7();

    public abstract Color[] getColorArray16();

    public abstract Color getColor8();

    public abstract Color getColor9();

    public abstract Color getColor10();

    public abstract Color[] getColorArray17();

    public abstract Color[] getColorArray18();

    public abstract Color[] getColorArray19();

    public abstract Color[] getColorArray20();

    public abstract Color getColor11();

    public abstract Color[] getColorArray21();

    public abstract Color getColor12();

    public abstract Color[] getColorArray22();

    public abstract Color getColor13();

    public abstract Color[] getColorArray23();

    public abstract Color getColor14();

    public abstract Color[] getColorArray24();

    public abstract Color getColor15();

    public abstract Color[] getColorArray25();

    public abstract Color getColor16();

    public abstract Color getColor17();

    public abstract Color[] getColorArray26();

    public abstract Color[] getColorArray27();

    public abstract Color[] getColorArray28();

    public abstract Color[] getColorArray29();

    public abstract Color[] getColorArray30();

    public abstract Color getColor18();

    public abstract Color getColor19();

    public abstract Color getColor20();

    public abstract Color getColor21();

    public abstract Color getColor22();

    public abstract Color getColor23();

    public abstract Color getColor24();

    // The names the screens use. Each returns its numbered slot: arrays 1-9 the top menu and help
    // tabs, 10-15 the three pop-up looks, 16 the Enter button, 17-20 the sort menu, 21-23 the
    // three dialogs, 24-30 the other buttons; colours 1 the help text, 2-7 the three playback
    // bars (2/3 primary, 4/5 PlaybackBar, 6/7 secondary), 8-10 the list cell and search, 11 the
    // sort title, 12-14 the dialog texts, 15-24 the detail pages, playback guide and dialogs. Text on
    // a dark panel takes a slot that reads on it: dialog and loading titles the detail title's (15),
    // the download percentage the loading percentage's (24); 19 and 22 are navy in ColorTheme.
    public Color[] topMenuColors() { return getColorArray1(); }
    public Color[] sortButtonColors() { return getColorArray2(); }
    public Color[] helpButtonColors() { return getColorArray3(); }
    public Color[] overviewHelpColors() { return getColorArray4(); }
    public Color[] sortHelpColors() { return getColorArray5(); }
    public Color[] rssHelpColors() { return getColorArray6(); }
    public Color[] downloadingHelpColors() { return getColorArray7(); }
    public Color[] storageHelpColors() { return getColorArray8(); }
    public Color[] helpCloseColors() { return getColorArray9(); }
    public Color[] popupPrimaryTopMenuColors() { return getColorArray10(); }
    public Color[] popupPrimaryReturnColors() { return getColorArray11(); }
    public Color[] popupSecondaryTopMenuColors() { return getColorArray12(); }
    public Color[] popupSecondaryReturnColors() { return getColorArray13(); }
    public Color[] popupTertiaryTopMenuColors() { return getColorArray14(); }
    public Color[] popupTertiaryReturnColors() { return getColorArray15(); }
    public Color[] enterButtonColors() { return getColorArray16(); }
    public Color[] contentSortColors() { return getColorArray17(); }
    public Color[] releaseSortColors() { return getColorArray18(); }
    public Color[] alphaSortColors() { return getColorArray19(); }
    public Color[] sortCloseColors() { return getColorArray20(); }
    public Color[] dialogButtonColors() { return getColorArray21(); }
    public Color[] wideDialogButtonColors() { return getColorArray22(); }
    public Color[] optionsDialogButtonColors() { return getColorArray23(); }
    public Color[] labelColors() { return getColorArray24(); }
    public Color[] choiceButtonColors() { return getColorArray25(); }
    public Color[] pagerButtonColors() { return getColorArray26(); }
    public Color[] rssButtonColors() { return getColorArray27(); }
    public Color[] detailHelpColors() { return getColorArray28(); }
    public Color[] detailCloseColors() { return getColorArray29(); }
    /**
     * The named accessors are not final. A subclass may override a name directly, which detaches
     * it from its numbered slot and from any other name sharing that slot.
     */
    public Color[] getButtonColors() { return getColorArray30(); }

    public Color helpTextColor() { return getColor1(); }
    public Color getDurationColor() { return getColor4(); }
    public Color getCurrentTimeColor() { return getColor5(); }
    public Color overlayTextColor() { return getColor8(); }
    public Color counterTextColor() { return getColor9(); }
    public Color searchTextColor() { return getColor10(); }
    public Color sortTitleColor() { return getColor11(); }
    public Color dialogTextColor() { return getColor12(); }
    public Color wideDialogTextColor() { return getColor13(); }
    public Color optionsDialogTextColor() { return getColor14(); }
    /**
     * detailTitleColor and getTitleColor both read slot 15, so they return the same colour unless
     * one of them is overridden.
     */
    public Color detailTitleColor() { return getColor15(); }
    public Color detailLocationColor() { return getColor16(); }
    public Color trackLabelColor() { return getColor17(); }
    public Color descriptionColor() { return getColor18(); }
    /**
     * Shares slot 24 with getHighlightColor, so one getColor24 value backs both names.
     */
    public Color progressLabelColor() { return getColor24(); }
    public Color playbackInputColor() { return getColor20(); }
    public Color timeLabelColor() { return getColor21(); }
    public Color getTitleColor() { return getColor15(); }
    /**
     * getTextColor takes slot 23, which no other name uses.
     */
    public Color getTextColor() { return getColor23(); }
    public Color getHighlightColor() { return getColor24(); }
}
