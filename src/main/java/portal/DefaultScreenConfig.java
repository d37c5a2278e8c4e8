/*
 * Serves every ScreenConfig button style from one fixed table: the constructor passes ValueTable a
 * flat array of name and value strings, and each accessor hands its own name to style(), which
 * builds the ButtonStyle from that entry's string. Adding a style takes both a pair in the array
 * and an accessor whose string matches the key exactly, since the accessor finds its entry by that
 * string alone.
 */
package portal;

/**
 * Button sizes used when no menu map is named. Buttons drawn at a size the layout gives (top menu, help tabs, sort, detail and pager buttons) have that size in every state here too.
 */
public class DefaultScreenConfig extends ValueTable implements ScreenConfig {
    public DefaultScreenConfig() {
        // The array runs name, value, name, value. Each value holds two semicolon-separated groups
        // of three numbers, equal within a group, which is how every state keeps one size. Keeping
        // each name on the same line as its value keeps the pairs from shifting.
        super(new String[]{
                "alphaSortStyle", "600,600,600;70,70,70",
                "choiceButtonStyle", "320,320,320;60,60,60",
                "contentSortStyle", "600,600,600;70,70,70",
                "detailCloseStyle", "220,220,220;60,60,60",
                "detailHelpStyle", "220,220,220;60,60,60",
                "dialogButtonStyle", "280,280,280;60,60,60",
                "downloadingHelpStyle", "240,240,240;70,70,70",
                "enterButtonStyle", "280,280,280;50,50,50",
                "getButtonStyle", "280,280,280;60,60,60",
                "helpButtonStyle", "240,240,240;60,60,60",
                "helpCloseStyle", "220,220,220;60,60,60",
                "labelButtonStyle", "240,240,240;60,60,60",
                "optionsDialogButtonStyle", "280,280,280;60,60,60",
                "overviewHelpStyle", "240,240,240;70,70,70",
                "pagerButtonStyle", "140,140,140;50,50,50",
                "popupPrimaryReturnStyle", "360,360,360;70,70,70",
                "popupPrimaryTopMenuStyle", "360,360,360;70,70,70",
                "popupSecondaryReturnStyle", "360,360,360;70,70,70",
                "popupSecondaryTopMenuStyle", "360,360,360;70,70,70",
                "popupTertiaryReturnStyle", "360,360,360;70,70,70",
                "popupTertiaryTopMenuStyle", "360,360,360;70,70,70",
                "releaseSortStyle", "600,600,600;70,70,70",
                "rssButtonStyle", "220,220,220;60,60,60",
                "rssHelpStyle", "240,240,240;70,70,70",
                "sortButtonStyle", "240,240,240;60,60,60",
                "sortCloseStyle", "280,280,280;60,60,60",
                "sortHelpStyle", "240,240,240;70,70,70",
                "storageHelpStyle", "240,240,240;70,70,70",
                "topMenuButtonStyle", "240,240,240;60,60,60",
                "wideDialogButtonStyle", "280,280,280;60,60,60"
        });
    }

    /**
     * The 600 and 70 here are the 600,70 buttonSize that DefaultSortMenu gives its three sort
     * buttons, so a change to one should be matched in the other.
     */
    public ButtonStyle alphaSortStyle() { return style("alphaSortStyle"); }
    public ButtonStyle choiceButtonStyle() { return style("choiceButtonStyle"); }
    public ButtonStyle contentSortStyle() { return style("contentSortStyle"); }
    public ButtonStyle detailCloseStyle() { return style("detailCloseStyle"); }
    public ButtonStyle detailHelpStyle() { return style("detailHelpStyle"); }
    public ButtonStyle dialogButtonStyle() { return style("dialogButtonStyle"); }
    public ButtonStyle downloadingHelpStyle() { return style("downloadingHelpStyle"); }
    /**
     * An enter button of 280 by 50 placed at (140, 705) on a title card ends at x 420 and y 755.
     * That is inside the 320 by 60 bar at (120, 700), which ends at 440 and 760.
     */
    public ButtonStyle enterButtonStyle() { return style("enterButtonStyle"); }
    public ButtonStyle getButtonStyle() { return style("getButtonStyle"); }
    public ButtonStyle helpButtonStyle() { return style("helpButtonStyle"); }
    public ButtonStyle helpCloseStyle() { return style("helpCloseStyle"); }
    public ButtonStyle labelButtonStyle() { return style("labelButtonStyle"); }
    public ButtonStyle optionsDialogButtonStyle() { return style("optionsDialogButtonStyle"); }
    public ButtonStyle overviewHelpStyle() { return style("overviewHelpStyle"); }
    public ButtonStyle pagerButtonStyle() { return style("pagerButtonStyle"); }
    public ButtonStyle popupPrimaryReturnStyle() { return style("popupPrimaryReturnStyle"); }
    public ButtonStyle popupPrimaryTopMenuStyle() { return style("popupPrimaryTopMenuStyle"); }
    public ButtonStyle popupSecondaryReturnStyle() { return style("popupSecondaryReturnStyle"); }
    public ButtonStyle popupSecondaryTopMenuStyle() { return style("popupSecondaryTopMenuStyle"); }
    public ButtonStyle popupTertiaryReturnStyle() { return style("popupTertiaryReturnStyle"); }
    public ButtonStyle popupTertiaryTopMenuStyle() { return style("popupTertiaryTopMenuStyle"); }
    public ButtonStyle releaseSortStyle() { return style("releaseSortStyle"); }
    public ButtonStyle rssButtonStyle() { return style("rssButtonStyle"); }
    public ButtonStyle rssHelpStyle() { return style("rssHelpStyle"); }
    public ButtonStyle sortButtonStyle() { return style("sortButtonStyle"); }
    /**
     * Taken with the sort menu's close position (820, 760), a width of 280 puts the button's
     * middle at 960, the middle of that panel running from 560 to 1360.
     */
    public ButtonStyle sortCloseStyle() { return style("sortCloseStyle"); }
    public ButtonStyle sortHelpStyle() { return style("sortHelpStyle"); }
    public ButtonStyle storageHelpStyle() { return style("storageHelpStyle"); }
    public ButtonStyle topMenuButtonStyle() { return style("topMenuButtonStyle"); }
    public ButtonStyle wideDialogButtonStyle() { return style("wideDialogButtonStyle"); }
}
