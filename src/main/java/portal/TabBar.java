/*
 * A single query: which channel tab is selected, by its feed manager id.
 */
package portal;

/**
 * The row of channels as tabs (App.getTabBar()): the id of the selected one, as the feed
 * manager numbers its channels (getAppName, getMainTabId).
 */
public interface TabBar {
    int getSelectedId();
}
