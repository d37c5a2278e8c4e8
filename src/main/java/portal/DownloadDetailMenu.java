/*
 * A TitleDetailMenu over an ExtendedDetailPage whose progress bar and first button follow the
 * item's download state as the controller reports it. fill, and a 500 ms timer started in show,
 * both call showProgress, which picks the page's progress group and relabels the button; hide
 * cancels the timer. play plays a downloaded item, or starts its download when the download option
 * is on.
 */
package portal;

import java.util.Timer;

/**
 * The detail of an item in My Stuff with its download: queued, downloading with its percent,
 * or done. The first button downloads it (Play once it is downloaded); the progress follows
 * the download while the menu shows.
 */
public class DownloadDetailMenu extends TitleDetailMenu {
    private final ExtendedDetailPage extended;
    /**
     * The timer is non-null only between show and hide, so a repeated show does not start a second
     * timer.
     */
    private Timer poll;

    public DownloadDetailMenu(ExtendedDetailPage page) {
        super(page);
        this.extended = page;
        this.helpKey = "HELP_TEXT_DOWNLOADING";
    }

    protected void fill() {
        super.fill();
        PortalController c = controller();
        page.setLocationText(c.getItemSubtitle(item));
        extended.setDescription(c.getItemDescription(item));
        showProgress();
    }

    /** Group 0 queued, 1 downloading with its percent, 2 done. */
    public void showProgress() {
        PortalController c = controller();
        boolean done = c.isDownloaded(item);
        // Downloaded is checked before downloading, so an item whose thread has not yet cleared
        // its downloading flag already shows group 2 at 100.
        if (done) {
            extended.setProgress(2, 100);
        } else if (c.isDownloading(item)) {
            extended.setProgress(1, c.getDownloadPercent(item));
        } else {
            extended.setProgress(0, 0);
        }
        page.getButtons()[0].setText(Strings.getInstance().getString(done ? "PLAY_BUTTON" : "DOWNLOAD_BUTTON"));
        showIcons();
        repaint();
    }

    public int getProgressGroup() {
        return extended.getProgressGroup();
    }

    public void show() {
        super.show();
        startPolling();
    }

    public void hide() {
        super.hide();
        if (poll != null) {
            poll.cancel();
            poll = null;
        }
    }

    /** Every half second, while it shows, the progress is read again. */
    private void startPolling() {
        if (poll == null) {
            poll = every(500, new Runnable() {
                public void run() {
                    // The timer can still fire after the menu stops showing; this check skips the
                    // update then.
                    if (showing) {
                        showProgress();
                    }
                }
            });
        }
    }

    protected void play() {
        PortalController c = controller();
        if (c.isDownloaded(item)) {
            super.play();
        } else if (OptionsMenu.getDownloadOption()) {
            c.getPlatform().getFeedManager().startDownload(item);
            showProgress();
        }
    }
}
