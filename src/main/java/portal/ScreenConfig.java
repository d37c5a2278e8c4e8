/*
 * Supplies one ButtonStyle for each button kind the screens build; implementations decide every
 * value, and this interface fixes only which kinds exist. The popup kinds come in primary,
 * secondary and tertiary sets, each with a return and a top-menu style, and the help kinds are
 * split per screen: detail, downloading, overview, rss, sort and storage.
 */
package portal;

/**
 * The sizes of every kind of button, one ButtonStyle per kind.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface ScreenConfig {
    ButtonStyle alphaSortStyle();
    ButtonStyle choiceButtonStyle();
    ButtonStyle contentSortStyle();
    ButtonStyle detailCloseStyle();
    ButtonStyle detailHelpStyle();
    ButtonStyle dialogButtonStyle();
    ButtonStyle downloadingHelpStyle();
    ButtonStyle enterButtonStyle();
    ButtonStyle getButtonStyle();
    ButtonStyle helpButtonStyle();
    ButtonStyle helpCloseStyle();
    ButtonStyle labelButtonStyle();
    ButtonStyle optionsDialogButtonStyle();
    ButtonStyle overviewHelpStyle();
    ButtonStyle pagerButtonStyle();
    ButtonStyle popupPrimaryReturnStyle();
    ButtonStyle popupPrimaryTopMenuStyle();
    ButtonStyle popupSecondaryReturnStyle();
    ButtonStyle popupSecondaryTopMenuStyle();
    ButtonStyle popupTertiaryReturnStyle();
    ButtonStyle popupTertiaryTopMenuStyle();
    ButtonStyle releaseSortStyle();
    ButtonStyle rssButtonStyle();
    ButtonStyle rssHelpStyle();
    ButtonStyle sortButtonStyle();
    ButtonStyle sortCloseStyle();
    ButtonStyle sortHelpStyle();
    ButtonStyle storageHelpStyle();
    ButtonStyle topMenuButtonStyle();
    ButtonStyle wideDialogButtonStyle();
}
