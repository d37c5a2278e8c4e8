/*
 * Builds three kinds of dialog over one shared background image, taking positions and sizes from
 * the layout, colours from the palette and button style from the screen config. Each method
 * creates a panel, buttons drawn from three three-piece frame sets, the background image, a
 * centered title and its body text widgets. It then hands all of them, with a table of button
 * coordinates, to a Dialog. Every text widget is created with empty text, and nothing here fills
 * it.
 */
package portal;

public class ConfirmDialogBuilder extends DialogBuilder {
   public Layout layout;
   public ColorPalette palette;
   public ScreenConfig config;

   public ConfirmDialogBuilder(ScreenConfig config, Layout layout, ColorPalette palette) {
      this.config = config;
      this.layout = layout;
      this.palette = palette;
   }

   /**
    * Two buttons, cancel on the left and continue on the right, over a header and two detail
    * labels; only this builder uses the Dialog form that takes a header and two details instead of
    * one message.
    */
   public Dialog createDualActionDialog() {
      // Each array holds the left, middle and right pieces of a button for one state; both buttons
      // share the same three arrays.
      LayerFrame[] normalFrames = new LayerFrame[]{Assets.buttonNormalLeft, Assets.buttonNormalMiddle, Assets.buttonNormalRight};
      LayerFrame[] focusedFrames = new LayerFrame[]{Assets.buttonFocusedLeft, Assets.buttonFocusedMiddle, Assets.buttonFocusedRight};
      LayerFrame[] pressedFrames = new LayerFrame[]{Assets.buttonPressedLeft, Assets.buttonPressedMiddle, Assets.buttonPressedRight};
      // The panel takes its size from the background image and sits at the background position, so
      // the image drawn at the same point covers it exactly.
      Panel panel = new Panel(context, this.layout.getBackgroundPosition()[0], this.layout.getBackgroundPosition()[1], Assets.dialogBackground.getWidth(), Assets.dialogBackground.getHeight(), 15);
      Control2[] buttons = new Control2[]{WidgetFactory.createButton(panel, normalFrames, focusedFrames, pressedFrames, this.config.getButtonStyle(), this.layout.getLeftButtonPosition(), Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.dialogButtonFont, this.palette.getButtonColors(), 18), WidgetFactory.createButton(panel, normalFrames, focusedFrames, pressedFrames, this.config.getButtonStyle(), this.layout.getRightButtonPosition(), Strings.getInstance().getString("CONTINUE_BUTTON"), Fonts.dialogButtonFont, this.palette.getButtonColors(), 18)};
      Drawable[] images = new Drawable[]{new ImageWidget(panel, Assets.dialogBackground, this.layout.getBackgroundPosition()[0], this.layout.getBackgroundPosition()[1], 15)};
      // The title and the labels pass 19 as the last argument, the buttons 18, and the panel and
      // background image 15.
      TextWidget title = new TextWidget(panel, Fonts.title, this.palette.getTitleColor(), "", this.layout.getTitlePosition()[0], this.layout.getTitlePosition()[1], this.layout.getTitleSize()[0], this.layout.getTitleSize()[1], 19);
      title.setCentered(true);
      // No wrap or scroll is set on the header, unlike the two detail labels below.
      LabelControl header = new LabelControl(panel, Fonts.detail, this.palette.getTextColor(), "", this.layout.getHeaderPosition()[0], this.layout.getHeaderPosition()[1], this.layout.getHeaderSize()[0], this.layout.getHeaderSize()[1], 19);
      LabelControl firstDetail = new LabelControl(panel, Fonts.detail, this.palette.getTextColor(), "", this.layout.getFirstDetailPosition()[0], this.layout.getFirstDetailPosition()[1], this.layout.getFirstDetailSize()[0], this.layout.getFirstDetailSize()[1], 19);
      // The second detail uses the highlight colour, where the header and the first detail use the
      // plain text colour.
      LabelControl secondDetail = new LabelControl(panel, Fonts.detail, this.palette.getHighlightColor(), "", this.layout.getSecondDetailPosition()[0], this.layout.getSecondDetailPosition()[1], this.layout.getSecondDetailSize()[0], this.layout.getSecondDetailSize()[1], 19);
      // Both detail labels wrap and scroll with a line gap of 10, so long text stays inside their
      // fixed boxes.
      firstDetail.setWrap(true);
      firstDetail.setScrollable(true);
      firstDetail.setLineGap(10);
      secondDetail.setWrap(true);
      secondDetail.setScrollable(true);
      secondDetail.setLineGap(10);
      // Row 0 holds the left button's coordinates and row 1 the right's, matching the order of the
      // buttons array.
      int[][] buttonPositions = new int[][]{{this.layout.getLeftButtonPosition()[0], this.layout.getLeftButtonPosition()[1]}, {this.layout.getRightButtonPosition()[0], this.layout.getRightButtonPosition()[1]}};
      return new Dialog(context, panel, buttons, images, title, header, firstDetail, secondDetail, buttonPositions);
   }

   /**
    * One centered cancel button over a single wrapped message.
    */
   public Dialog createSingleActionDialog() {
      LayerFrame[] normalFrames = new LayerFrame[]{Assets.buttonNormalLeft, Assets.buttonNormalMiddle, Assets.buttonNormalRight};
      LayerFrame[] focusedFrames = new LayerFrame[]{Assets.buttonFocusedLeft, Assets.buttonFocusedMiddle, Assets.buttonFocusedRight};
      LayerFrame[] pressedFrames = new LayerFrame[]{Assets.buttonPressedLeft, Assets.buttonPressedMiddle, Assets.buttonPressedRight};
      Panel panel = new Panel(context, this.layout.getBackgroundPosition()[0], this.layout.getBackgroundPosition()[1], Assets.dialogBackground.getWidth(), Assets.dialogBackground.getHeight(), 15);
      Control2[] buttons = new Control2[]{WidgetFactory.createButton(panel, normalFrames, focusedFrames, pressedFrames, this.config.getButtonStyle(), this.layout.getCenterButtonPosition(), Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.dialogButtonFont, this.palette.getButtonColors(), 18)};
      Drawable[] images = new Drawable[]{new ImageWidget(panel, Assets.dialogBackground, this.layout.getBackgroundPosition()[0], this.layout.getBackgroundPosition()[1], 15)};
      TextWidget title = new TextWidget(panel, Fonts.title, this.palette.getTitleColor(), "", this.layout.getTitlePosition()[0], this.layout.getTitlePosition()[1], this.layout.getTitleSize()[0], this.layout.getTitleSize()[1], 19);
      title.setCentered(true);
      TextWidget message = new TextWidget(panel, Fonts.dialogTextFont, this.palette.getTextColor(), "", this.layout.getMessagePosition()[0], this.layout.getMessagePosition()[1], this.layout.getMessageSize()[0], this.layout.getMessageSize()[1], 19);
      message.setWrap(true);
      message.setLineGap(10);
      // Both rows repeat the center position, so the table keeps two rows while the buttons array
      // has only one entry.
      int[][] buttonPositions = new int[][]{{this.layout.getCenterButtonPosition()[0], this.layout.getCenterButtonPosition()[1]}, {this.layout.getCenterButtonPosition()[0], this.layout.getCenterButtonPosition()[1]}};
      return new Dialog(context, panel, buttons, images, title, message, buttonPositions);
   }

   /**
    * The same cancel and continue buttons as the dual dialog, but with one wrapped message in
    * place of the header and details.
    */
   public Dialog createCancelDialog() {
      LayerFrame[] normalFrames = new LayerFrame[]{Assets.buttonNormalLeft, Assets.buttonNormalMiddle, Assets.buttonNormalRight};
      LayerFrame[] focusedFrames = new LayerFrame[]{Assets.buttonFocusedLeft, Assets.buttonFocusedMiddle, Assets.buttonFocusedRight};
      LayerFrame[] pressedFrames = new LayerFrame[]{Assets.buttonPressedLeft, Assets.buttonPressedMiddle, Assets.buttonPressedRight};
      Panel panel = new Panel(context, this.layout.getBackgroundPosition()[0], this.layout.getBackgroundPosition()[1], Assets.dialogBackground.getWidth(), Assets.dialogBackground.getHeight(), 15);
      Control2[] buttons = new Control2[]{WidgetFactory.createButton(panel, normalFrames, focusedFrames, pressedFrames, this.config.getButtonStyle(), this.layout.getLeftButtonPosition(), Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.dialogButtonFont, this.palette.getButtonColors(), 18), WidgetFactory.createButton(panel, normalFrames, focusedFrames, pressedFrames, this.config.getButtonStyle(), this.layout.getRightButtonPosition(), Strings.getInstance().getString("CONTINUE_BUTTON"), Fonts.dialogButtonFont, this.palette.getButtonColors(), 18)};
      Drawable[] images = new Drawable[]{new ImageWidget(panel, Assets.dialogBackground, this.layout.getBackgroundPosition()[0], this.layout.getBackgroundPosition()[1], 15)};
      TextWidget title = new TextWidget(panel, Fonts.title, this.palette.getTitleColor(), "", this.layout.getTitlePosition()[0], this.layout.getTitlePosition()[1], this.layout.getTitleSize()[0], this.layout.getTitleSize()[1], 19);
      title.setCentered(true);
      TextWidget message = new TextWidget(panel, Fonts.dialogTextFont, this.palette.getTextColor(), "", this.layout.getMessagePosition()[0], this.layout.getMessagePosition()[1], this.layout.getMessageSize()[0], this.layout.getMessageSize()[1], 19);
      // Unlike the single-action message, no line gap is set here, so the widget keeps whatever
      // default TextWidget has.
      message.setWrap(true);
      int[][] buttonPositions = new int[][]{{this.layout.getLeftButtonPosition()[0], this.layout.getLeftButtonPosition()[1]}, {this.layout.getRightButtonPosition()[0], this.layout.getRightButtonPosition()[1]}};
      return new Dialog(context, panel, buttons, images, title, message, buttonPositions);
   }
}
