/*
 * Shows a loading dialog with a title, status text, a progress bar with a percentage and a cancel
 * button, all drawn on the FrameTimer host. The constructor builds every view once. show marks the
 * screen as loading and makes the views visible; addProgress adds to a percentage that
 * updateProgress draws; cancel or hide ends loading and closes the screen. release hides the views
 * and drops them, after which the drawing methods can no longer be used.
 */
package portal;

public class LoadingScreen extends BaseScreen {
   protected boolean loading;
   protected BaseXlet owner;
   protected FrameTimer host;
   protected int progress;
   protected ImageWidget background;
   protected TextWidget descriptionText;
   protected TextWidget statusText;
   protected ImageWidget progressFill;
   protected ImageWidget progressTrack;
   protected TextWidget percentText;
   protected Track progressPanel;
   protected Button cancelButton;

   public LoadingScreen(BaseXlet owner, ControlContext context, int id) {
      super(context, id);
      this.owner = owner;
      // The context is cast to FrameTimer, so any other ControlContext fails here with a
      // ClassCastException.
      this.host = (FrameTimer)context;
      this.progress = 0;
      this.buildViews();
   }

   protected void buildViews() {
      ScreenConfig menuConfig = PortalController.getInstance().getMenuConfig();
      Layout layout = PortalController.getInstance().getLoadingMenu();
      ColorPalette palette = PortalController.getInstance().getConfigMap();
      this.background = new ImageWidget(this.host, Assets.dialogBackground, layout.getBackgroundPosition()[0], layout.getBackgroundPosition()[1], 1);
      this.descriptionText = new TextWidget(this.host, Fonts.title, palette.getTitleColor(), Strings.getInstance().getString("LOADING_DESCRIPTION"), layout.getTitlePosition()[0], layout.getTitlePosition()[1], layout.getTitleSize()[0], layout.getTitleSize()[1], 2);
      this.descriptionText.setCentered(true);
      this.statusText = new TextWidget(this.host, Fonts.dialogTextFont, palette.getTextColor(), Strings.getInstance().getString("LOADING_STATUS"), layout.getStatusPosition()[0], layout.getStatusPosition()[1], layout.getStatusSize()[0], layout.getStatusSize()[1], 2);
      // The track panel starts with width 0; updateProgress later sets its width, and the fill
      // image is added into it below.
      this.progressPanel = new Track(this.host, layout.getProgressPosition()[0], layout.getProgressPosition()[1], 0, layout.getProgressHeight(), 4);
      this.progressTrack = new ImageWidget(this.host, Assets.progressBackground, layout.getProgressPosition()[0], layout.getProgressPosition()[1], 3);
      this.progressFill = new ImageWidget(this.progressPanel, Assets.progressFill, layout.getProgressPosition()[0], layout.getProgressPosition()[1], 5);
      this.progressFill.setContainer(this.progressPanel);
      this.progressPanel.addElement(this.progressFill, 0);
      this.percentText = new TextWidget(this.host, Fonts.percent, palette.getHighlightColor(), "", layout.getPercentPosition()[0], layout.getPercentPosition()[1], layout.getPercentSize()[0], layout.getPercentSize()[1], 6);
      LayerFrame[] normalFrames = new LayerFrame[]{Assets.buttonNormalLeft, Assets.buttonNormalMiddle, Assets.buttonNormalRight};
      LayerFrame[] focusedFrames = new LayerFrame[]{Assets.buttonFocusedLeft, Assets.buttonFocusedMiddle, Assets.buttonFocusedRight};
      LayerFrame[] pressedFrames = new LayerFrame[]{Assets.buttonPressedLeft, Assets.buttonPressedMiddle, Assets.buttonPressedRight};
      this.cancelButton = WidgetFactory.createButton(this.host, normalFrames, focusedFrames, pressedFrames, menuConfig.getButtonStyle(), layout.getCancelButtonPosition(), Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.dialogButtonFont, palette.getButtonColors(), layout.getCancelButtonWidth(), 5);
      // The cancel button is the screen's only button, so it starts focused.
      this.cancelButton.setState(Control2.FOCUSED);
   }

   public void show() {
      this.setLoading(true);
      this.setViewsVisible(true);
      this.owner.updateApplication();
   }

   public void release() {
      this.clearViews();
   }

   public void setLoading(boolean loading) {
      this.loading = loading;
   }

   public boolean isLoading() {
      return this.loading;
   }

   /**
    * Only clears the flag and closes; the views stay built, unlike release.
    */
   public void hide() {
      this.setLoading(false);
      this.close();
   }

   /**
    * Progress is a running total with no upper bound, and it stays off screen until updateProgress
    * is called.
    */
   public void addProgress(int amount) {
      this.progress += amount;
   }

   /**
    * Width is the fill image's width times the stored total, divided by 100; multiplying first
    * keeps integer division from truncating early. For example, a fill width of 400 at 25 gives
    * 400*25/100 = 100. Totals over 100 make the panel wider than the fill image.
    */
   public void updateProgress(int amount) {
      // Scale the fill bar to the current percentage.
      this.progressPanel.setBounds(this.progressTrack.getX(), this.progressPanel.getY(), this.progressFill.getWidth() * this.progress / 100, this.progressPanel.getHeight());
      this.percentText.setText((new StringBuffer()).append(this.progress).append("%").toString());
      this.host.repaint();
   }

   protected void setViewsVisible(boolean visible) {
      if(!visible) {
         this.host.repaint();
      }

      this.background.setVisible(visible);
      this.descriptionText.setVisible(visible);
      this.statusText.setVisible(visible);
      this.cancelButton.setVisible(visible);
      this.progressTrack.setVisible(visible);
      this.progressPanel.setVisible(visible);
      this.progressFill.setVisible(visible);
      this.percentText.setVisible(visible);
   }

   /**
    * Fields are nulled after hiding, so show, updateProgress and cancel throw NullPointerException
    * once release has run.
    */
   protected void clearViews() {
      this.percentText.setText("");
      this.setViewsVisible(false);
      this.background = null;
      this.descriptionText = null;
      this.statusText = null;
      this.progressPanel = null;
      this.progressTrack = null;
      this.progressFill = null;
      this.percentText = null;
      this.cancelButton = null;
   }

   /**
    * Shows the button pressed and then normal, repainting each time, before hide ends loading and
    * closes the screen.
    */
   public void cancel() {
      this.cancelButton.setState(Control2.PRESSED);
      this.host.repaint();
      // Keep the pressed state on screen briefly before closing.
      MessageBus.pause(200L);
      this.cancelButton.setState(Control2.NORMAL);
      this.host.repaint();
      this.hide();
   }
}
