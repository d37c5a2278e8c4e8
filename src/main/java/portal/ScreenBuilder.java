/*
 * Builds the widget trees behind the portal screens: dialogs, the top, help, sort and popup menus,
 * the browse lists, the detail pages, the page selector and the playback screen. It draws on
 * Assets frames, the layout objects held in the public fields, localized strings from Strings and
 * the color palette. Each create method builds buttons, images and text widgets against
 * this.parent or against a Panel it makes, then passes them to the screen class's constructor. The
 * sprite helpers stretch three-, six- and nine-piece frames to a target size for those builders,
 * and the get methods pick subsets of layout arrays by count or state. The constructor must run
 * before either detail page builder, because it sets the static centerOffset that both add to
 * every track widget position.
 */
package portal;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

/**
 * parent is not declared here, so it comes from ScreenBase or above it. Widgets attach to it
 * unless a builder makes its own Panel and hands that in as the owner instead.
 */
public class ScreenBuilder extends ScreenBase {
    /**
     * Stays null until getOverlay first runs. From then on getOverlay returns this same
     * OverlayPanel on every call instead of building another.
     */
    private OverlayPanel overlay;
    /**
     * Supplies the seven-slot button positions, scales and widths read by getButtonPositions,
     * getButtonScales and getButtonWidths, and the padding pair read by getPaddingX and
     * getPaddingY.
     */
    public ImageCache channelLayout;
    /**
     * Source of the button style in each WidgetFactory.createButton call here. The constructor
     * also reads its pager button style to derive centerOffset, and createPageSelector uses that
     * same style.
     */
    public ScreenConfig resources;
    /**
     * Dialog geometry: background origins, button slots and text boxes for the regular, wide and
     * options dialogs. The dialog builders declare local arrays also named positions, so inside
     * them this field is reached only through this.positions.
     */
    public DisplayConfig positions;
    /**
     * Content item geometry (item origin and size, bar, enter button, frame, overlay, counter and
     * icon spots), the two busy icon spots, and the list positions and alphas. getSizes returns it
     * as is.
     */
    public MaskFactory sizes;
    /**
     * Read only by createSearchBar, for the two text input spots and the spinner spot.
     */
    public LayoutMetrics spacing;
    /**
     * Read only by createTopMenu: the arrow positions, the three button slots, the shared button
     * size and the separator spot.
     */
    public MetricsTable metrics;
    /**
     * Read only by createHelpMenu: the two page sprites, the five tab slots, the close button,
     * both indicators and the tooltip box.
     */
    public FrameLoader rects;
    /**
     * Read only by createSortMenu: the panel sprite, the three sort button slots, the close
     * button, the shared button size and the title box.
     */
    public SortMenuLayout dimensions;
    /**
     * Popup menu art and button positions. createPopupMenu also hands the whole object to the
     * popup header, footer, icon and playback overlay classes.
     */
    public LayoutSpec panelLayout;
    /**
     * Geometry for both detail pages, the choice button text offsets and insets, the popup
     * positions and the page selector columns.
     */
    public ListLayout listLayout;
    /**
     * Playback screen geometry, plus the data behind getPlaybackPositions, getPlaybackOffsets, the
     * timeline getters and the message frame size.
     */
    public ColorMap fieldLayout;
    /**
     * Supplies the text and button colors that the builders pass into WidgetFactory.createButton,
     * TextWidget, TextInput and the popup overlay classes.
     */
    public ColorPalette palette;
    /**
     * Static, so all instances share one {x, y} pair. Each constructor call replaces it, so the
     * ScreenBuilder built most recently decides the offset that every later detail page adds to
     * its track widgets.
     */
    public static int[] centerOffset;
    /**
     * These static arrays are filled when the class is initialized, so Strings.getInstance() must
     * be able to resolve the keys before ScreenBuilder is first touched. Index 0 holds the
     * newest-first label and index 1 the oldest-first label. createSortMenu passes this pair as
     * the first row of its labels table.
     */
    protected static final String[] contentSortLabels = {
            Strings.getInstance().getString("NEWEST_CONTENT_FIRST_BUTTON"),
            Strings.getInstance().getString("OLDEST_CONTENT_FIRST_BUTTON")
    };
    /**
     * Same layout as the content pair: newest release first at index 0, oldest at index 1. It
     * forms the second row of the labels table in createSortMenu.
     */
    protected static final String[] releaseSortLabels = {
            Strings.getInstance().getString("NEWEST_RELEASE_FIRST_BUTTON"),
            Strings.getInstance().getString("OLDEST_RELEASE_FIRST_BUTTON")
    };
    /**
     * A to Z at index 0 and Z to A at index 1. It forms the third row of the labels table in
     * createSortMenu.
     */
    protected static final String[] alphaSortLabels = {
            Strings.getInstance().getString("A_TO_Z_BUTTON"),
            Strings.getInstance().getString("Z_TO_A_BUTTON")
    };
    /**
     * Color of the full-page FillRects laid behind the resume prompt, the help menu and the sort
     * menu.
     */
    protected static final Color backgroundColor = Color.black;

    /**
     * Each argument is stored in a field whose name does not follow its type: the ImageCache
     * becomes channelLayout, the MaskFactory becomes sizes, the FrameLoader becomes rects, and so
     * on. Follow this mapping, not the names, to see which builder reads which object. The last
     * step recomputes the shared centerOffset.
     */
    public ScreenBuilder(ScreenConfig config, MetricsTable metricsTable, ImageCache imageCache, ListLayout listLayout,
            FrameLoader frameLoader, LayoutSpec layoutSpec, ColorMap colorMap, SortMenuLayout sortMenuLayout,
            MaskFactory maskFactory, DisplayConfig displayConfig, LayoutMetrics layoutMetrics,
            ColorPalette colorPalette) {
        this.resources = config;
        this.positions = displayConfig;
        this.channelLayout = imageCache;
        this.sizes = maskFactory;
        this.spacing = layoutMetrics;
        this.metrics = metricsTable;
        this.rects = frameLoader;
        this.dimensions = sortMenuLayout;
        this.panelLayout = layoutSpec;
        this.listLayout = listLayout;
        this.fieldLayout = colorMap;
        this.palette = colorPalette;
        // For each axis, centerOffset takes WidgetFactory.maxValue over the pager button's normal,
        // focused and pressed sizes, subtracts the track marker's size and halves the result. A
        // marker that size then sits centered within the pager button footprint. Example: 41 and
        // 20 give 21 / 2 = 10, because integer division drops the half pixel. A marker larger than
        // the button gives a negative offset, which shifts the widgets left or up.
        centerOffset = new int[]{
                (WidgetFactory.maxValue(new int[]{
                        config.pagerButtonStyle().getWidth(Control2.NORMAL),
                        config.pagerButtonStyle().getWidth(Control2.FOCUSED),
                        config.pagerButtonStyle().getWidth(Control2.PRESSED)
                }) - Assets.trackMarker.getWidth()) / 2,
                (WidgetFactory.maxValue(new int[]{
                        config.pagerButtonStyle().getHeight(Control2.NORMAL),
                        config.pagerButtonStyle().getHeight(Control2.FOCUSED),
                        config.pagerButtonStyle().getHeight(Control2.PRESSED)
                }) - Assets.trackMarker.getHeight()) / 2
        };
    }

    /**
     * Returns the field itself, so callers work with the same MaskFactory this builder reads its
     * item geometry from.
     */
    public MaskFactory getSizes() {
        return this.sizes;
    }

    /**
     * Builds a horizontal three-piece sprite. The left cap keeps its width at x 0, the center
     * stretches across whatever the caps leave, and the right cap follows. Example: width 300,
     * left cap 20, right cap 24 gives a center of 256 and x offsets 0, 20 and 276. Each piece
     * takes its height from its own frame, so height only sets the sprite's overall size. The caps
     * must fit within width, or the center width goes negative.
     */
    public Sprite createTripleSprite(LayerFrame frame0, LayerFrame frame1, LayerFrame frame2, int width, int height) {
        LayerFrame[] frames = {frame0, frame1, frame2};
        Image[] images = new Image[frames.length];
        int[] srcX = new int[frames.length];
        int[] srcY = new int[frames.length];
        int[] srcWidths = new int[frames.length];
        int[] srcHeights = new int[frames.length];
        // Copies each frame's source rectangle unchanged, in argument order, so entry i of every
        // source array describes frame i. Sprite pairs source entry i with target entry i.
        for (int index = 0; index < frames.length; index++) {
            LayerFrame frame = frames[index];
            images[index] = frame.getImage();
            srcX[index] = frame.getSourceX();
            srcY[index] = frame.getSourceY();
            srcWidths[index] = frame.getWidth();
            srcHeights[index] = frame.getHeight();
        }
        int stretchWidth = width - frames[0].getWidth() - frames[2].getWidth();
        int[] targetWidths = {frames[0].getWidth(), stretchWidth, frames[2].getWidth()};
        int[] targetHeights = {frames[0].getHeight(), frames[1].getHeight(), frames[2].getHeight()};
        int[] targetX = {0, frames[0].getWidth(), frames[0].getWidth() + stretchWidth};
        int[] targetY = {0, 0, 0};
        return new Sprite(images, "channelButtonNormal", srcX, srcY, srcWidths, srcHeights,
                targetWidths, targetHeights, targetX, targetY, width, height);
    }

    /**
     * Builds a nine-piece sprite from frames in row order: 0 to 2 form the top row, 3 to 5 the
     * middle row, 6 to 8 the bottom row. Corner and edge pieces keep their frame sizes. The middle
     * column takes the stretched width and the middle row takes the stretched height, so the
     * corners stay undistorted at any size.
     */
    public Sprite createNinePatchSprite(LayerFrame frame0, LayerFrame frame1, LayerFrame frame2,
            LayerFrame frame3, LayerFrame frame4, LayerFrame frame5, LayerFrame frame6,
            LayerFrame frame7, LayerFrame frame8, int width, int height) {
        LayerFrame[] frames = {frame0, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8};
        Image[] images = new Image[frames.length];
        int[] srcX = new int[frames.length];
        int[] srcY = new int[frames.length];
        int[] srcWidths = new int[frames.length];
        int[] srcHeights = new int[frames.length];
        // As in createTripleSprite, the source arrays keep argument order so that source and
        // target entries match by index.
        for (int index = 0; index < frames.length; index++) {
            LayerFrame frame = frames[index];
            images[index] = frame.getImage();
            srcX[index] = frame.getSourceX();
            srcY[index] = frame.getSourceY();
            srcWidths[index] = frame.getWidth();
            srcHeights[index] = frame.getHeight();
        }
        // Example: width 200 with frame 0 at 10 wide and frame 2 at 12 wide gives stretchWidth
        // 178. Height 100 with frame 0 at 8 high and frame 6 at 9 high gives stretchHeight 83. The
        // top-left and bottom-left frames decide the stretch, so the other pieces in those columns
        // should match their widths and heights.
        int stretchWidth = width - frames[0].getWidth() - frames[2].getWidth();
        int stretchHeight = height - frames[0].getHeight() - frames[6].getHeight();
        // Each row starts at its own left piece's width. With the example numbers and frame 3 also
        // 10 wide, the top row lands at x 0, 10 and 188, and the middle row likewise starts its
        // center piece at 10.
        int[] targetX = {0, frames[0].getWidth(), frames[0].getWidth() + stretchWidth, 0, frames[3].getWidth(),
                frames[3].getWidth() + stretchWidth, 0, frames[6].getWidth(), frames[6].getWidth() + stretchWidth};
        // The middle row sits below the top piece of its own column. The bottom row sits below the
        // top piece plus stretchHeight, so with frame 0 at 8 high and a stretch of 83, frame 6
        // lands at y 91.
        int[] targetY = {0, 0, 0, frames[0].getHeight(), frames[1].getHeight(), frames[2].getHeight(),
                frames[0].getHeight() + stretchHeight, frames[1].getHeight() + stretchHeight,
                frames[2].getHeight() + stretchHeight};
        // The three middle-column entries all take stretchWidth, whichever frames they come from.
        int[] targetWidths = {frames[0].getWidth(), stretchWidth, frames[2].getWidth(), frames[3].getWidth(),
                stretchWidth, frames[5].getWidth(), frames[6].getWidth(), stretchWidth, frames[8].getWidth()};
        // The three middle-row entries all take stretchHeight. The top and bottom rows keep their
        // frame heights.
        int[] targetHeights = {frames[0].getHeight(), frames[1].getHeight(), frames[2].getHeight(), stretchHeight,
                stretchHeight, stretchHeight, frames[6].getHeight(), frames[7].getHeight(), frames[8].getHeight()};
        return new Sprite(images, "background", srcX, srcY, srcWidths, srcHeights,
                targetWidths, targetHeights, targetX, targetY, width, height);
    }

    /**
     * Builds the overlay only on first use and passes this builder in with parent, so the
     * OverlayPanel can come back to it. Later calls return the stored instance.
     */
    public OverlayPanel getOverlay() {
        if (this.overlay == null) {
            this.overlay = new OverlayPanel(this.parent, this);
        }
        return this.overlay;
    }

    /**
     * Builds a six-piece panel background from fixed Assets pieces, in this order: top-left, top,
     * top-right, middle, bottom-left, bottom-right. There is no bottom center piece; the middle
     * piece, placed at index 3, spans the full width instead. The four source arrays follow the
     * same order.
     */
    protected Sprite createBackgroundSprite(int width, int height) {
        Image[] images = {
                Assets.panelTopLeft.getImage(), Assets.panelTop.getImage(), Assets.panelTopRight.getImage(),
                Assets.panelMiddle.getImage(), Assets.panelBottomLeft.getImage(), Assets.panelBottomRight.getImage()
        };
        int[] srcX = {
                Assets.panelTopLeft.getSourceX(), Assets.panelTop.getSourceX(), Assets.panelTopRight.getSourceX(),
                Assets.panelMiddle.getSourceX(), Assets.panelBottomLeft.getSourceX(),
                Assets.panelBottomRight.getSourceX()
        };
        int[] srcY = {
                Assets.panelTopLeft.getSourceY(), Assets.panelTop.getSourceY(), Assets.panelTopRight.getSourceY(),
                Assets.panelMiddle.getSourceY(), Assets.panelBottomLeft.getSourceY(),
                Assets.panelBottomRight.getSourceY()
        };
        int[] srcWidths = {
                Assets.panelTopLeft.getWidth(), Assets.panelTop.getWidth(), Assets.panelTopRight.getWidth(),
                Assets.panelMiddle.getWidth(), Assets.panelBottomLeft.getWidth(), Assets.panelBottomRight.getWidth()
        };
        int[] srcHeights = {
                Assets.panelTopLeft.getHeight(), Assets.panelTop.getHeight(), Assets.panelTopRight.getHeight(),
                Assets.panelMiddle.getHeight(), Assets.panelBottomLeft.getHeight(),
                Assets.panelBottomRight.getHeight()
        };
        // The top-left and top-right widths decide the stretch across, and the top-left and
        // bottom-left heights decide the stretch down. Example: width 400 with 16-pixel caps gives
        // 368, and height 300 with 16-pixel caps gives 268.
        int stretchWidth = width - Assets.panelTopLeft.getWidth() - Assets.panelTopRight.getWidth();
        int stretchHeight = height - Assets.panelTopLeft.getHeight() - Assets.panelBottomLeft.getHeight();
        // With the example numbers, the top pieces land at x 0, 16 and 384. The middle and
        // bottom-left pieces start at 0. The bottom-right piece sits at the bottom-left width plus
        // stretchWidth, 16 + 368 = 384.
        int[] targetX = {0, Assets.panelTopLeft.getWidth(), Assets.panelTopLeft.getWidth() + stretchWidth, 0, 0,
                Assets.panelBottomLeft.getWidth() + stretchWidth};
        // With the example numbers, the middle piece starts at y 16 and the bottom pieces at 16 +
        // 268 = 284. The bottom-right y is taken from the top-right height, so the two corner
        // columns should share heights.
        int[] targetY = {0, 0, 0, Assets.panelTopLeft.getHeight(), Assets.panelTopLeft.getHeight() + stretchHeight,
                Assets.panelTopRight.getHeight() + stretchHeight};
        int[] targetWidths = {Assets.panelTopLeft.getWidth(), stretchWidth, Assets.panelTopRight.getWidth(), width,
                Assets.panelBottomLeft.getWidth(), Assets.panelBottomRight.getWidth()};
        int[] targetHeights = {Assets.panelTopLeft.getHeight(), height, Assets.panelTopRight.getHeight(),
                stretchHeight, Assets.panelBottomLeft.getHeight(), Assets.panelBottomRight.getHeight()};
        return new Sprite(images, "background", srcX, srcY, srcWidths, srcHeights,
                targetWidths, targetHeights, targetX, targetY, width, height);
    }

    /**
     * Builds a three-state label button sized width by height and wraps it in a TextButton. The
     * inner Button and the wrapper refer to each other. The wrapper is marked active before it is
     * returned, so callers get a live control without an extra call.
     */
    public TextButton createLabelButton(String text, int width, int height) {
        LayerFrame[] normalFrames = {Assets.labelNormalLeft, Assets.labelNormalCenter, Assets.labelNormalRight};
        LayerFrame[] hoverFrames = {Assets.labelHoverLeft, Assets.labelHoverCenter, Assets.labelHoverRight};
        LayerFrame[] pressFrames = {Assets.labelPressedLeft, Assets.labelPressedCenter, Assets.labelPressedRight};
        Button button = WidgetFactory.createButton(this.parent, normalFrames, hoverFrames, pressFrames,
                this.resources.labelButtonStyle(), new int[]{width, height}, text, Fonts.standardButtonFont,
                this.palette.labelColors(), 1);
        // The wrapper receives the label style's per-state width and height arrays, and separately
        // its normal-state size.
        TextButton textButton = new TextButton(this.parent, button, this.resources.labelButtonStyle().getWidths(),
                this.resources.labelButtonStyle().getHeights(), this.resources.labelButtonStyle().getWidth(Control2.NORMAL),
                this.resources.labelButtonStyle().getHeight(Control2.NORMAL), 1);
        // Creating the Button first and the TextButton second leaves the back-link to set here,
        // once the wrapper exists.
        button.setContainer(textButton);
        textButton.setActive(true);
        return textButton;
    }

    /**
     * Starts with no controls and no images, padded by the channel layout's padding.
     */
    public ListPanel createSettingsPanel() {
        // A new, empty panel is returned on each call; nothing is cached.
        return new ListPanel(this.parent, new Control2[0], new ImageWidget[0],
                getPaddingX(), getPaddingY(), this);
    }

    /**
     * The alignment argument goes straight to Fonts.byIndex, so it chooses the font, not a text
     * alignment setting. The color is the first entry of the palette's label colors and the text
     * starts empty.
     */
    public TextWidget createTextLabel(int alignment, int x, int y, int width, int height) {
        return new TextWidget(this.parent, Fonts.byIndex(alignment), this.palette.labelColors()[0],
                "", x, y, width, height, 1);
    }

    /**
     * Builds the resume playback prompt: Yes and No buttons in the two regular dialog button
     * slots, the dialog background over a full-page fill, and the RESUME_PLAYBACK text, which is
     * fixed at build time. Unlike the other dialog builders it makes no Panel and passes no button
     * position table; everything attaches to this.parent.
     */
    public PlaybackPanel createResumePrompt() {
        LayerFrame[] frames = {Assets.dialogNormalLeft, Assets.dialogNormalCenter, Assets.dialogNormalRight};
        LayerFrame[] hoverFrames = {Assets.dialogHoverLeft, Assets.dialogHoverCenter, Assets.dialogHoverRight};
        LayerFrame[] pressFrames = {Assets.dialogPressedLeft, Assets.dialogPressedCenter, Assets.dialogPressedRight};
        // Yes comes first and No second, so index 0 of the controls is the affirmative choice.
        Control2[] controls = {
                WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                        this.resources.dialogButtonStyle(), this.positions.dialogFirstButton(),
                        Strings.getInstance().getString("YES_BUTTON"),
                        Fonts.dialogButtonFont, this.palette.dialogButtonColors(), 18),
                WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                        this.resources.dialogButtonStyle(), this.positions.dialogSecondButton(),
                        Strings.getInstance().getString("NO_BUTTON"),
                        Fonts.dialogButtonFont, this.palette.dialogButtonColors(), 18)
        };
        // Covers the whole page from 0,0 at Page.WIDTH by Page.HEIGHT in backgroundColor, behind
        // the dialog art.
        FillRect fill = new FillRect(this.parent, 0, 0, Page.WIDTH, Page.HEIGHT, backgroundColor, 80, 14);
        // The dialog background image comes before the page fill in this array.
        Drawable[] drawables = {
                new ImageWidget(this.parent, Assets.dialogBackground, this.positions.dialogBackground()[0],
                        this.positions.dialogBackground()[1], 15),
                fill
        };
        TextWidget textWidget = new TextWidget(this.parent, Fonts.dialogTextFont,
                this.palette.dialogTextColor(), Strings.getInstance().getString("RESUME_PLAYBACK"),
                this.positions.dialogTextPosition()[0], this.positions.dialogTextPosition()[1],
                this.positions.dialogTextSize()[0], this.positions.dialogTextSize()[1], 19);
        return new PlaybackPanel(this.parent, controls, drawables, textWidget);
    }

    /**
     * Builds a two-button regular dialog with Cancel in the first slot and Continue in the second.
     * Its single text widget starts empty. Buttons, background and text all attach to a Panel that
     * covers the dialog area rather than to the page.
     */
    public Dialog createConfirmDialog() {
        LayerFrame[] frames = {Assets.dialogNormalLeft, Assets.dialogNormalCenter, Assets.dialogNormalRight};
        LayerFrame[] hoverFrames = {Assets.dialogHoverLeft, Assets.dialogHoverCenter, Assets.dialogHoverRight};
        LayerFrame[] pressFrames = {Assets.dialogPressedLeft, Assets.dialogPressedCenter, Assets.dialogPressedRight};
        // The panel reaches 2 pixels above and 2 below the background image. Example: a background
        // at y 200 and 100 high gives a panel at y 198 and 104 high, covering rows 198 to 301.
        Panel panel = new Panel(this.parent, this.positions.dialogBackground()[0],
                this.positions.dialogBackground()[1] - 2, Assets.dialogBackground.getWidth(),
                Assets.dialogBackground.getHeight() + 4, 15);
        // Both buttons use the regular dialog style, font and colors. Only their slot and label
        // differ.
        Control2[] controls = {
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames, this.resources.dialogButtonStyle(),
                        this.positions.dialogFirstButton(), Strings.getInstance().getString("CANCEL_BUTTON"),
                        Fonts.dialogButtonFont, this.palette.dialogButtonColors(), 18),
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames, this.resources.dialogButtonStyle(),
                        this.positions.dialogSecondButton(), Strings.getInstance().getString("CONTINUE_BUTTON"),
                        Fonts.dialogButtonFont, this.palette.dialogButtonColors(), 18)
        };
        Drawable[] drawables = {
                new ImageWidget(panel, Assets.dialogBackground, this.positions.dialogBackground()[0],
                        this.positions.dialogBackground()[1], 15)
        };
        TextWidget textWidget = new TextWidget(panel, Fonts.dialogTextFont, this.palette.dialogTextColor(),
                "", this.positions.dialogTextPosition()[0], this.positions.dialogTextPosition()[1],
                this.positions.dialogTextSize()[0], this.positions.dialogTextSize()[1], 19);
        // Copies each button slot's x and y in button order, so row i of this table belongs to
        // controls[i].
        int[][] positions = {
                {this.positions.dialogFirstButton()[0], this.positions.dialogFirstButton()[1]},
                {this.positions.dialogSecondButton()[0], this.positions.dialogSecondButton()[1]}
        };
        return new Dialog(this.parent, panel, controls, drawables, textWidget, positions);
    }

    /**
     * Builds the wide two-button dialog with two text lines, Cancel first and Continue second. The
     * panel matches the wide background exactly, without the 2-pixel margin used in
     * createConfirmDialog.
     */
    public Dialog createDualLabelConfirmDialog() {
        LayerFrame[] frames = {Assets.wideNormalLeft, Assets.wideNormalCenter, Assets.wideNormalRight};
        LayerFrame[] hoverFrames = {Assets.wideHoverLeft, Assets.wideHoverCenter, Assets.wideHoverRight};
        LayerFrame[] pressFrames = {Assets.widePressedLeft, Assets.widePressedCenter, Assets.widePressedRight};
        Panel panel = new Panel(this.parent, this.positions.wideBackground()[0],
                this.positions.wideBackground()[1], Assets.wideDialogBackground.getWidth(),
                Assets.wideDialogBackground.getHeight(), 15);
        Control2[] controls = {
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.wideDialogButtonStyle(), this.positions.wideFirstButton(),
                        Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.wideDialogButtonFont,
                        this.palette.wideDialogButtonColors(), 18),
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.wideDialogButtonStyle(), this.positions.wideSecondButton(),
                        Strings.getInstance().getString("CONTINUE_BUTTON"), Fonts.wideDialogButtonFont,
                        this.palette.wideDialogButtonColors(), 18)
        };
        Drawable[] drawables = {
                new ImageWidget(panel, Assets.wideDialogBackground, this.positions.wideBackground()[0],
                        this.positions.wideBackground()[1], 15)
        };
        TextWidget lineOne = new TextWidget(panel, Fonts.wideDialogTextFont, this.palette.wideDialogTextColor(),
                "", this.positions.wideLineOnePosition()[0], this.positions.wideLineOnePosition()[1],
                this.positions.wideLineOneSize()[0], this.positions.wideLineOneSize()[1], 19);
        // The first line is centered.
        lineOne.setCentered(true);
        TextWidget lineTwo = new TextWidget(panel, Fonts.wideDialogTextFont, this.palette.wideDialogTextColor(),
                "", this.positions.wideLineTwoPosition()[0], this.positions.wideLineTwoPosition()[1],
                this.positions.wideLineTwoSize()[0], this.positions.wideLineTwoSize()[1], 19);
        // The second line wraps, and here it has no line limit set, unlike the cancel variants.
        lineTwo.setWrap(true);
        // Row i matches controls[i]: the Cancel slot first, then the Continue slot.
        int[][] positions = {
                {this.positions.wideFirstButton()[0], this.positions.wideFirstButton()[1]},
                {this.positions.wideSecondButton()[0], this.positions.wideSecondButton()[1]}
        };
        return new Dialog(this.parent, panel, controls, drawables, lineOne, lineTwo, positions);
    }

    /**
     * Builds the options-style two-button dialog, with the same structure as the wide one. Here
     * Continue takes the first slot and Cancel the second, the reverse of the regular and wide
     * confirm dialogs. Code that maps a button index to an action must account for this order.
     */
    public Dialog createOptionsConfirmDialog() {
        LayerFrame[] frames = {Assets.optionsNormalLeft, Assets.optionsNormalCenter, Assets.optionsNormalRight};
        LayerFrame[] hoverFrames = {Assets.optionsHoverLeft, Assets.optionsHoverCenter, Assets.optionsHoverRight};
        LayerFrame[] pressFrames = {Assets.optionsPressedLeft, Assets.optionsPressedCenter,
                Assets.optionsPressedRight};
        Panel panel = new Panel(this.parent, this.positions.optionsBackground()[0],
                this.positions.optionsBackground()[1], Assets.optionsDialogBackground.getWidth(),
                Assets.optionsDialogBackground.getHeight(), 15);
        Control2[] controls = {
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.optionsDialogButtonStyle(), this.positions.optionsFirstButton(),
                        Strings.getInstance().getString("CONTINUE_BUTTON"), Fonts.optionsDialogButtonFont,
                        this.palette.optionsDialogButtonColors(), 18),
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.optionsDialogButtonStyle(), this.positions.optionsSecondButton(),
                        Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.optionsDialogButtonFont,
                        this.palette.optionsDialogButtonColors(), 18)
        };
        Drawable[] drawables = {
                new ImageWidget(panel, Assets.optionsDialogBackground, this.positions.optionsBackground()[0],
                        this.positions.optionsBackground()[1], 15)
        };
        TextWidget lineOne = new TextWidget(panel, Fonts.optionsDialogTextFont,
                this.palette.optionsDialogTextColor(),
                "", this.positions.optionsLineOnePosition()[0], this.positions.optionsLineOnePosition()[1],
                this.positions.optionsLineOneSize()[0], this.positions.optionsLineOneSize()[1], 19);
        // As in the wide dialog, the first line is centered and the second wraps without a limit.
        lineOne.setCentered(true);
        TextWidget lineTwo = new TextWidget(panel, Fonts.optionsDialogTextFont,
                this.palette.optionsDialogTextColor(),
                "", this.positions.optionsLineTwoPosition()[0], this.positions.optionsLineTwoPosition()[1],
                this.positions.optionsLineTwoSize()[0], this.positions.optionsLineTwoSize()[1], 19);
        lineTwo.setWrap(true);
        // Row 0 is the Continue slot and row 1 the Cancel slot, matching controls.
        int[][] positions = {
                {this.positions.optionsFirstButton()[0], this.positions.optionsFirstButton()[1]},
                {this.positions.optionsSecondButton()[0], this.positions.optionsSecondButton()[1]}
        };
        return new Dialog(this.parent, panel, controls, drawables, lineOne, lineTwo, positions);
    }

    /**
     * Builds a one-button regular dialog that holds only Cancel, placed at its own cancel slot
     * rather than at either of the two-button slots.
     */
    public Dialog createCancelDialog() {
        LayerFrame[] frames = {Assets.dialogNormalLeft, Assets.dialogNormalCenter, Assets.dialogNormalRight};
        LayerFrame[] hoverFrames = {Assets.dialogHoverLeft, Assets.dialogHoverCenter, Assets.dialogHoverRight};
        LayerFrame[] pressFrames = {Assets.dialogPressedLeft, Assets.dialogPressedCenter, Assets.dialogPressedRight};
        Panel panel = new Panel(this.parent, this.positions.dialogBackground()[0],
                this.positions.dialogBackground()[1], Assets.dialogBackground.getWidth(),
                Assets.dialogBackground.getHeight(), 15);
        Control2[] controls = {
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.dialogButtonStyle(), this.positions.dialogCancelButton(),
                        Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.dialogButtonFont,
                        this.palette.dialogButtonColors(), 18)
        };
        // This is typed as ImageWidget[] where the other dialog builders use Drawable[] for the
        // same single background.
        ImageWidget[] images = {
                new ImageWidget(panel, Assets.dialogBackground, this.positions.dialogBackground()[0],
                        this.positions.dialogBackground()[1], 15)
        };
        TextWidget textWidget = new TextWidget(panel, Fonts.dialogTextFont, this.palette.dialogTextColor(),
                "", this.positions.dialogTextPosition()[0], this.positions.dialogTextPosition()[1],
                this.positions.dialogTextSize()[0], this.positions.dialogTextSize()[1], 19);
        // A single row, since there is only one control.
        int[][] positions = {
                {this.positions.dialogCancelButton()[0], this.positions.dialogCancelButton()[1]}
        };
        return new Dialog(this.parent, panel, controls, images, textWidget, positions);
    }

    /**
     * Wide one-button variant. The second text line wraps and is capped at 13 lines.
     */
    public Dialog createDualLabelCancelDialog() {
        LayerFrame[] frames = {Assets.wideNormalLeft, Assets.wideNormalCenter, Assets.wideNormalRight};
        LayerFrame[] hoverFrames = {Assets.wideHoverLeft, Assets.wideHoverCenter, Assets.wideHoverRight};
        LayerFrame[] pressFrames = {Assets.widePressedLeft, Assets.widePressedCenter, Assets.widePressedRight};
        Panel panel = new Panel(this.parent, this.positions.wideBackground()[0],
                this.positions.wideBackground()[1], Assets.wideDialogBackground.getWidth(),
                Assets.wideDialogBackground.getHeight(), 15);
        Control2[] controls = {
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.wideDialogButtonStyle(), this.positions.wideCancelButton(),
                        Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.wideDialogButtonFont,
                        this.palette.wideDialogButtonColors(), 18)
        };
        Drawable[] drawables = {
                new ImageWidget(panel, Assets.wideDialogBackground, this.positions.wideBackground()[0],
                        this.positions.wideBackground()[1], 15)
        };
        TextWidget lineOne = new TextWidget(panel, Fonts.wideDialogTextFont, this.palette.wideDialogTextColor(),
                "", this.positions.wideLineOnePosition()[0], this.positions.wideLineOnePosition()[1],
                this.positions.wideLineOneSize()[0], this.positions.wideLineOneSize()[1], 19);
        lineOne.setCentered(true);
        TextWidget lineTwo = new TextWidget(panel, Fonts.wideDialogTextFont, this.palette.wideDialogTextColor(),
                "", this.positions.wideLineTwoPosition()[0], this.positions.wideLineTwoPosition()[1],
                this.positions.wideLineTwoSize()[0], this.positions.wideLineTwoSize()[1], 19);
        lineTwo.setWrap(true);
        // The cap allows more lines than the options variant's 8.
        lineTwo.setMaxLines(13);
        int[][] positions = {
                {this.positions.wideCancelButton()[0], this.positions.wideCancelButton()[1]}
        };
        return new Dialog(this.parent, panel, controls, drawables, lineOne, lineTwo, positions);
    }

    /**
     * Options-style one-button variant. The second text line wraps and is capped at 8 lines.
     */
    public Dialog createOptionsCancelDialog() {
        LayerFrame[] frames = {Assets.optionsNormalLeft, Assets.optionsNormalCenter, Assets.optionsNormalRight};
        LayerFrame[] hoverFrames = {Assets.optionsHoverLeft, Assets.optionsHoverCenter, Assets.optionsHoverRight};
        LayerFrame[] pressFrames = {Assets.optionsPressedLeft, Assets.optionsPressedCenter,
                Assets.optionsPressedRight};
        Panel panel = new Panel(this.parent, this.positions.optionsBackground()[0],
                this.positions.optionsBackground()[1], Assets.optionsDialogBackground.getWidth(),
                Assets.optionsDialogBackground.getHeight(), 15);
        Control2[] controls = {
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.optionsDialogButtonStyle(), this.positions.optionsCancelButton(),
                        Strings.getInstance().getString("CANCEL_BUTTON"), Fonts.optionsDialogButtonFont,
                        this.palette.optionsDialogButtonColors(), 18)
        };
        Drawable[] drawables = {
                new ImageWidget(panel, Assets.optionsDialogBackground, this.positions.optionsBackground()[0],
                        this.positions.optionsBackground()[1], 15)
        };
        TextWidget lineOne = new TextWidget(panel, Fonts.optionsDialogTextFont,
                this.palette.optionsDialogTextColor(),
                "", this.positions.optionsLineOnePosition()[0], this.positions.optionsLineOnePosition()[1],
                this.positions.optionsLineOneSize()[0], this.positions.optionsLineOneSize()[1], 19);
        lineOne.setCentered(true);
        TextWidget lineTwo = new TextWidget(panel, Fonts.optionsDialogTextFont,
                this.palette.optionsDialogTextColor(),
                "", this.positions.optionsLineTwoPosition()[0], this.positions.optionsLineTwoPosition()[1],
                this.positions.optionsLineTwoSize()[0], this.positions.optionsLineTwoSize()[1], 19);
        lineTwo.setWrap(true);
        // The cap is 8 lines here, against 13 in the wide variant.
        lineTwo.setMaxLines(8);
        int[][] positions = {
                {this.positions.optionsCancelButton()[0], this.positions.optionsCancelButton()[1]}
        };
        return new Dialog(this.parent, panel, controls, drawables, lineOne, lineTwo, positions);
    }

    /**
     * Picks which of the channel layout's seven button slots a row of count buttons uses. A count
     * of 1 uses slot 0, 3 uses slots 0, 1 and 6, and 7 uses all seven. Every other count, including
     * 0, 2 and negatives, gets the five slots 0, 1, 2, 5 and 6. The channel layout must supply at
     * least seven entries. getButtonScales and getButtonWidths use the same slot sets, so the three
     * results line up entry for entry and must change together.
     */
    public int[][] getButtonPositions(int count) {
        switch (count) {
            case 1:
                return new int[][]{this.channelLayout.getButtonPositions()[0]};
            case 3:
                return new int[][]{
                        this.channelLayout.getButtonPositions()[0],
                        this.channelLayout.getButtonPositions()[1],
                        this.channelLayout.getButtonPositions()[6]
                };
            case 7:
                // For 7 the channel layout's array is handed back as returned rather than copied into a
                // new one as the other cases are.
                return this.channelLayout.getButtonPositions();
            default:
                return new int[][]{
                        this.channelLayout.getButtonPositions()[0],
                        this.channelLayout.getButtonPositions()[1],
                        this.channelLayout.getButtonPositions()[2],
                        this.channelLayout.getButtonPositions()[5],
                        this.channelLayout.getButtonPositions()[6]
                };
        }
    }

    /**
     * Uses the same slot sets as getButtonPositions. Example: count 3 returns the scales of slots
     * 0, 1 and 6, and count 7 returns the channel layout's array itself.
     */
    public float[] getButtonScales(int count) {
        switch (count) {
            case 1:
                return new float[]{this.channelLayout.getButtonScales()[0]};
            case 3:
                return new float[]{
                        this.channelLayout.getButtonScales()[0],
                        this.channelLayout.getButtonScales()[1],
                        this.channelLayout.getButtonScales()[6]
                };
            case 7:
                return this.channelLayout.getButtonScales();
            default:
                return new float[]{
                        this.channelLayout.getButtonScales()[0],
                        this.channelLayout.getButtonScales()[1],
                        this.channelLayout.getButtonScales()[2],
                        this.channelLayout.getButtonScales()[5],
                        this.channelLayout.getButtonScales()[6]
                };
        }
    }

    /**
     * Uses the same slot sets again. Example: a count of 4 falls to the default and returns the
     * widths of slots 0, 1, 2, 5 and 6, five entries even though four were asked for.
     */
    public int[] getButtonWidths(int count) {
        switch (count) {
            case 1:
                return new int[]{this.channelLayout.getButtonWidths()[0]};
            case 3:
                return new int[]{
                        this.channelLayout.getButtonWidths()[0],
                        this.channelLayout.getButtonWidths()[1],
                        this.channelLayout.getButtonWidths()[6]
                };
            case 7:
                return this.channelLayout.getButtonWidths();
            default:
                return new int[]{
                        this.channelLayout.getButtonWidths()[0],
                        this.channelLayout.getButtonWidths()[1],
                        this.channelLayout.getButtonWidths()[2],
                        this.channelLayout.getButtonWidths()[5],
                        this.channelLayout.getButtonWidths()[6]
                };
        }
    }

    /**
     * X is entry 0 of the channel layout's padding pair; getPaddingY reads entry 1.
     */
    public int getPaddingX() {
        return this.channelLayout.getPadding()[0];
    }

    public int getPaddingY() {
        return this.channelLayout.getPadding()[1];
    }

    /**
     * Builds five list items and one separate highlight item, all from createContentItem with the
     * placeholder icon, empty overlay text, the ENTER label and -1 for index and count. Two busy
     * icons each cycle through a pair of frames. The panel takes its item size from sizes and this
     * builder as its last argument.
     */
    public BrowsePanel createBrowsePanel() {
        Control2[] controls = new Control2[5];
        // The item count here is fixed at five, independent of getListPositions, which can return
        // three or more rows.
        for (int index = 0; index < 5; index++) {
            controls[index] = createContentItem(Assets.itemPlaceholder, "",
                    Strings.getInstance().getString("ENTER_BUTTON"), -1, -1);
        }
        ContentItem highlightItem = createContentItem(Assets.itemPlaceholder, "",
                Strings.getInstance().getString("ENTER_BUTTON"), -1, -1);
        AnimatedIcon loadingIcon = new AnimatedIcon(this.parent,
                new LayerFrame[]{Assets.busyFrame, Assets.busyFrameAlt},
                this.sizes.busyIconPosition()[0], this.sizes.busyIconPosition()[1], 100, 3);
        AnimatedIcon loadingMiniIcon = new AnimatedIcon(this.parent,
                new LayerFrame[]{Assets.smallBusyFrame, Assets.smallBusyFrameAlt},
                this.sizes.smallBusyIconPosition()[0], this.sizes.smallBusyIconPosition()[1], 100, 3);
        return new BrowsePanel(this.parent, controls, highlightItem, new ImageWidget[0],
                loadingIcon, loadingMiniIcon,
                this.sizes.itemSize()[0], this.sizes.itemSize()[1], this);
    }

    /**
     * Builds one content tile. Each child's position comes from sizes minus the item origin, so
     * children are placed relative to the tile, while the tile itself sits at the absolute item
     * position. Example: an item at (40, 60) and a bar at (50, 150) place the bar at (10, 90)
     * inside the tile.
     */
    public ContentItem createContentItem(LayerFrame lockedIcon, String showNumbers,
            String title, int buttonIndex, int buttonCount) {
        LayerFrame[] frames = {Assets.enterNormalLeft, Assets.enterNormalCenter, Assets.enterNormalRight};
        LayerFrame[] hoverFrames = {Assets.enterHoverLeft, Assets.enterHoverCenter, Assets.enterHoverRight};
        LayerFrame[] pressFrames = {Assets.enterPressedLeft, Assets.enterPressedCenter, Assets.enterPressedRight};
        // A nine-piece background at the full item size, with the blank asset in all three
        // middle-row slots, so only the top and bottom edges draw.
        Sprite background = createNinePatchSprite(Assets.itemTopLeft, Assets.itemTop,
                Assets.itemTopRight, Assets.blank, Assets.blank, Assets.blank,
                Assets.itemBottomLeft, Assets.itemBottom, Assets.itemBottomRight,
                this.sizes.itemSize()[0], this.sizes.itemSize()[1]);
        // Subtracting the item position from itself gives 0 on both axes, so the background starts
        // at the tile's origin.
        Drawable backgroundWidget = new ImageWidget(this.parent, background,
                this.sizes.itemPosition()[0] - this.sizes.itemPosition()[0],
                this.sizes.itemPosition()[1] - this.sizes.itemPosition()[1], 1);
        // The button bar is a three-piece sprite at the bar size, offset from the tile's origin.
        Drawable buttonBackground = new ImageWidget(this.parent,
                createTripleSprite(Assets.itemBarLeft, Assets.itemBarCenter, Assets.itemBarRight,
                        this.sizes.barSize()[0], this.sizes.barSize()[1]),
                this.sizes.barPosition()[0] - this.sizes.itemPosition()[0],
                this.sizes.barPosition()[1] - this.sizes.itemPosition()[1], 2);
        Drawable[] drawables = {backgroundWidget, buttonBackground};
        // The enter button shows the title argument, in the enter style and colors.
        Button overlayButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.enterButtonStyle(),
                new int[]{this.sizes.enterButtonPosition()[0] - this.sizes.itemPosition()[0],
                        this.sizes.enterButtonPosition()[1] - this.sizes.itemPosition()[1]},
                title, Fonts.standardButtonFont, this.palette.enterButtonColors(), 3);
        // The frame starts on the placeholder art and takes its size from that image, not from
        // sizes.
        Frame itemFrame = new Frame(this.parent, null,
                this.sizes.framePosition()[0] - this.sizes.itemPosition()[0],
                this.sizes.framePosition()[1] - this.sizes.itemPosition()[1],
                Assets.itemPlaceholder.getWidth(), Assets.itemPlaceholder.getHeight(), 3, Assets.itemPlaceholder);
        // The overlay frame shows the lockedIcon argument. overlayText below uses the same
        // rectangle, so the showNumbers text is drawn over that icon.
        Frame overlayFrame = new Frame(this.parent, null,
                this.sizes.overlayPosition()[0] - this.sizes.itemPosition()[0],
                this.sizes.overlayPosition()[1] - this.sizes.itemPosition()[1],
                this.sizes.overlaySize()[0], this.sizes.overlaySize()[1], 3, lockedIcon);
        TextWidget overlayText = new TextWidget(this.parent, Fonts.itemTextFont,
                this.palette.overlayTextColor(), showNumbers,
                this.sizes.overlayPosition()[0] - this.sizes.itemPosition()[0],
                this.sizes.overlayPosition()[1] - this.sizes.itemPosition()[1],
                this.sizes.overlaySize()[0], this.sizes.overlaySize()[1], 3);
        TextWidget counterText = new TextWidget(this.parent, Fonts.itemTextFont,
                this.palette.counterTextColor(), "",
                this.sizes.counterPosition()[0] - this.sizes.itemPosition()[0],
                this.sizes.counterPosition()[1] - this.sizes.itemPosition()[1],
                this.sizes.counterSize()[0], this.sizes.counterSize()[1], 3);
        // The counter text wraps, stops at 27 lines and ends in an ellipsis when cut off.
        counterText.setWrap(true);
        counterText.setMaxLines(27);
        counterText.setEllipsis(true);
        // Four feature icons come first, then four state icons, each offset from the item origin.
        // Both sizes arrays must hold at least four rows, or building a tile throws
        // ArrayIndexOutOfBoundsException.
        ImageWidget[] icons = {
                new ImageWidget(this.parent, Assets.featureIconFirst,
                        this.sizes.featureIconPositions()[0][0] - this.sizes.itemPosition()[0],
                        this.sizes.featureIconPositions()[0][1] - this.sizes.itemPosition()[1], 4),
                new ImageWidget(this.parent, Assets.featureIconSecond,
                        this.sizes.featureIconPositions()[1][0] - this.sizes.itemPosition()[0],
                        this.sizes.featureIconPositions()[1][1] - this.sizes.itemPosition()[1], 4),
                new ImageWidget(this.parent, Assets.featureIconThird,
                        this.sizes.featureIconPositions()[2][0] - this.sizes.itemPosition()[0],
                        this.sizes.featureIconPositions()[2][1] - this.sizes.itemPosition()[1], 4),
                new ImageWidget(this.parent, Assets.featureIconFourth,
                        this.sizes.featureIconPositions()[3][0] - this.sizes.itemPosition()[0],
                        this.sizes.featureIconPositions()[3][1] - this.sizes.itemPosition()[1], 4),
                new ImageWidget(this.parent, Assets.stateIconFirst,
                        this.sizes.stateIconPositions()[0][0] - this.sizes.itemPosition()[0],
                        this.sizes.stateIconPositions()[0][1] - this.sizes.itemPosition()[1], 4),
                new ImageWidget(this.parent, Assets.stateIconSecond,
                        this.sizes.stateIconPositions()[1][0] - this.sizes.itemPosition()[0],
                        this.sizes.stateIconPositions()[1][1] - this.sizes.itemPosition()[1], 4),
                new ImageWidget(this.parent, Assets.stateIconThird,
                        this.sizes.stateIconPositions()[2][0] - this.sizes.itemPosition()[0],
                        this.sizes.stateIconPositions()[2][1] - this.sizes.itemPosition()[1], 4),
                new ImageWidget(this.parent, Assets.stateIconFourth,
                        this.sizes.stateIconPositions()[3][0] - this.sizes.itemPosition()[0],
                        this.sizes.stateIconPositions()[3][1] - this.sizes.itemPosition()[1], 4)
        };
        // The tile sits at the absolute item position at the item size and receives every child
        // built above.
        ContentItem view = new ContentItem(this.parent, drawables, overlayButton,
                itemFrame, overlayFrame, overlayText, counterText, icons,
                this.sizes.itemPosition()[0], this.sizes.itemPosition()[1],
                this.sizes.itemSize()[0], this.sizes.itemSize()[1], 1);
        // The children were created before the tile existed, so each is pointed at the tile only
        // here. A new child added to ContentItem needs the same setContainer call.
        backgroundWidget.setContainer(view);
        buttonBackground.setContainer(view);
        overlayButton.setContainer(view);
        itemFrame.setContainer(view);
        overlayFrame.setContainer(view);
        overlayText.setContainer(view);
        counterText.setContainer(view);
        for (int index = 0; index < icons.length; index++) {
            icons[index].setContainer(view);
        }
        return view;
    }

    /**
     * List states 2 and 3 keep only entries 0, 1 and 4 of the alpha list. Any other state,
     * including negatives, returns the whole array as sizes supplies it. getListPositions makes
     * the same choice, so the two results line up by index and must change together.
     */
    public float[] getListAlphas(int listState) {
        switch (listState) {
            case 2:
            case 3:
                return new float[]{
                        this.sizes.listAlphas()[0],
                        this.sizes.listAlphas()[1],
                        this.sizes.listAlphas()[4]
                };
            default:
                return this.sizes.listAlphas();
        }
    }

    /**
     * Builds the same five items, highlight item and busy icons as createBrowsePanel. Only the
     * returned panel type differs.
     */
    public BrowseGridPanel createBrowseGridPanel() {
        Control2[] controls = new Control2[5];
        for (int index = 0; index < 5; index++) {
            controls[index] = createContentItem(Assets.itemPlaceholder, "",
                    Strings.getInstance().getString("ENTER_BUTTON"), -1, -1);
        }
        ContentItem highlightItem = createContentItem(Assets.itemPlaceholder, "",
                Strings.getInstance().getString("ENTER_BUTTON"), -1, -1);
        AnimatedIcon loadingIcon = new AnimatedIcon(this.parent,
                new LayerFrame[]{Assets.busyFrame, Assets.busyFrameAlt},
                this.sizes.busyIconPosition()[0], this.sizes.busyIconPosition()[1], 100, 3);
        AnimatedIcon loadingMiniIcon = new AnimatedIcon(this.parent,
                new LayerFrame[]{Assets.smallBusyFrame, Assets.smallBusyFrameAlt},
                this.sizes.smallBusyIconPosition()[0], this.sizes.smallBusyIconPosition()[1], 100, 3);
        return new BrowseGridPanel(this.parent, controls, highlightItem,
                new ImageWidget[0], loadingIcon, loadingMiniIcon,
                this.sizes.itemSize()[0], this.sizes.itemSize()[1], this);
    }

    /**
     * Same state rule as getListAlphas: states 2 and 3 give three positions from entries 0, 1 and
     * 4, and every other state gives the full list.
     */
    public int[][] getListPositions(int listState) {
        switch (listState) {
            case 2:
            case 3:
                return new int[][]{
                        this.sizes.listPositions()[0],
                        this.sizes.listPositions()[1],
                        this.sizes.listPositions()[4]
                };
            default:
                return this.sizes.listPositions();
        }
    }

    /**
     * Builds two empty text inputs in the search font at separate spots, plus an eleven-frame
     * spinner. The third AnimatedIcon argument, 100, is the same value the busy icons use.
     */
    public SearchBar createSearchBar() {
        TextInput searchInput = new TextInput(this.parent, Fonts.searchFont,
                this.palette.searchTextColor(), "", this.spacing.searchInputPosition()[0],
                this.spacing.searchInputPosition()[1], 0);
        TextInput urlInput = new TextInput(this.parent, Fonts.searchFont,
                this.palette.searchTextColor(), "", this.spacing.secondaryInputPosition()[0],
                this.spacing.secondaryInputPosition()[1], 0);
        AnimatedIcon loadingIcon = new AnimatedIcon(this.parent,
                new LayerFrame[]{
                        Assets.spinnerFirst, Assets.spinnerSecond, Assets.spinnerThird,
                        Assets.spinnerFourth, Assets.spinnerFifth, Assets.spinnerSixth,
                        Assets.spinnerSeventh, Assets.spinnerEighth, Assets.spinnerNinth,
                        Assets.spinnerTenth, Assets.spinnerEleventh
                },
                this.spacing.spinnerPosition()[0], this.spacing.spinnerPosition()[1], 100, 0);
        return new SearchBar(this.parent, searchInput, urlInput, loadingIcon);
    }

    /**
     * Builds the top bar: the top menu, sort and help buttons, two arrows and a separator. All
     * three buttons share one frame set and one size and differ in style, slot, label and colors.
     */
    public TopMenu createTopMenu(boolean showSortButton) {
        LayerFrame[] frames = {Assets.topNormalLeft, Assets.topNormalCenter, Assets.topNormalRight};
        LayerFrame[] hoverFrames = {Assets.topHoverLeft, Assets.topHoverCenter, Assets.topHoverRight};
        LayerFrame[] pressFrames = {Assets.topPressedLeft, Assets.topPressedCenter, Assets.topPressedRight};
        Arrow[] arrows = {
                new Arrow(this.parent, new LayerFrame[]{Assets.firstArrowNormal, Assets.firstArrowHover,
                        Assets.firstArrowPressed},
                        this.metrics.arrowPositions()[0][0], this.metrics.arrowPositions()[0][1], 1),
                new Arrow(this.parent, new LayerFrame[]{Assets.secondArrowNormal, Assets.secondArrowHover,
                        Assets.secondArrowPressed},
                        this.metrics.arrowPositions()[1][0], this.metrics.arrowPositions()[1][1], 1)
        };
        Button topMenuButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.topMenuButtonStyle(), this.metrics.buttonPositions()[0],
                Strings.getInstance().getString("TOP_MENU_BUTTON"), Fonts.topMenuFont,
                this.palette.topMenuColors(), this.metrics.buttonSize(), 1);
        Button sortButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.sortButtonStyle(), this.metrics.buttonPositions()[1],
                Strings.getInstance().getString("SORT_TITLES_BUTTON"), Fonts.topMenuFont,
                this.palette.sortButtonColors(), this.metrics.buttonSize(), 1);
        Button helpButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.helpButtonStyle(), this.metrics.buttonPositions()[2],
                Strings.getInstance().getString("HELP_BUTTON"), Fonts.topMenuFont,
                this.palette.helpButtonColors(), this.metrics.buttonSize(), 1);
        // The sort button is built either way but is placed only when showSortButton is true. Then
        // controls holds four entries, otherwise three. The arrow is always last, which the
        // padding loop below depends on.
        Control2[] controls;
        if (showSortButton) {
            controls = new Control2[]{topMenuButton, sortButton, helpButton, arrows[0]};
        } else {
            controls = new Control2[]{topMenuButton, helpButton, arrows[0]};
        }
        // The separator is the only image widget.
        ImageWidget[] iconWidgets = {
                new ImageWidget(this.parent, Assets.separator, this.metrics.separatorPosition()[0],
                        this.metrics.separatorPosition()[1], 2)
        };
        Button button;
        // the last entry is the arrow, not a button
        for (int index = 0; index < controls.length - 1; index++) {
            button = (Button) controls[index];
            button.setPaddedStates(new boolean[]{true, true, true});
            button.setPadding(15);
        }
        // The second arrow reaches TopMenu only through the arrows array, not through controls.
        return new TopMenu(this.parent, controls, arrows, iconWidgets);
    }

    /**
     * Builds the help overlay: a full-page panel with a fill and two page sprites, up to five
     * topic tabs, a close button, back and forward indicators and a wrapping tooltip. The two
     * flags decide how many tabs appear and which topic each tab slot shows.
     */
    public HelpMenu createHelpMenu(boolean showSortButton, boolean showRssButton) {
        Panel panel = new Panel(this.parent, 0, 0, Page.WIDTH, Page.HEIGHT, 10);
        FillRect fill = new FillRect(panel, 0, 0, Page.WIDTH, Page.HEIGHT, backgroundColor, 80, 10);
        // The page sprites are three-piece sprites sized from rects. The first uses the panel
        // geometry and the second the page geometry.
        ImageWidget pageOne = new ImageWidget(panel,
                createTripleSprite(Assets.helpPanelLeft, Assets.helpPanelCenter, Assets.helpPanelRight,
                        this.rects.panelSize()[0], this.rects.panelSize()[1]),
                this.rects.panelPosition()[0], this.rects.panelPosition()[1], 11);
        ImageWidget pageTwo = new ImageWidget(panel,
                createTripleSprite(Assets.helpPageLeft, Assets.helpPageCenter, Assets.helpPageRight,
                        this.rects.pageSize()[0], this.rects.pageSize()[1]),
                this.rects.pagePosition()[0], this.rects.pagePosition()[1], 12);
        Drawable[] drawables = {fill, pageOne, pageTwo};
        LayerFrame[] frames = {Assets.helpTabNormalLeft, Assets.helpTabNormalCenter, Assets.helpTabNormalRight};
        LayerFrame[] hoverFrames = {Assets.helpTabHoverLeft, Assets.helpTabHoverCenter, Assets.helpTabHoverRight};
        LayerFrame[] pressFrames = {Assets.helpTabPressedLeft, Assets.helpTabPressedCenter,
                Assets.helpTabPressedRight};
        // The tabs are created on this.parent, while the close button, indicators and tooltip are
        // created on the panel.
        Button overviewButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.overviewHelpStyle(), this.rects.overviewButtonPosition(),
                Strings.getInstance().getString("OVERVIEW_HELP_BUTTON"), Fonts.helpTabFont,
                this.palette.overviewHelpColors(), this.rects.buttonSize(), 13);
        Button sortButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.sortHelpStyle(), this.rects.sortButtonPosition(),
                Strings.getInstance().getString("SORT_TITLES_HELP_BUTTON"), Fonts.helpTabFont,
                this.palette.sortHelpColors(), this.rects.buttonSize(), 13);
        Button rssButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.rssHelpStyle(), this.rects.rssButtonPosition(),
                Strings.getInstance().getString("RSS_HELP_BUTTON"), Fonts.helpTabFont,
                this.palette.rssHelpColors(), this.rects.buttonSize(), 13);
        Button downloadingButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.downloadingHelpStyle(), this.rects.downloadingButtonPosition(),
                Strings.getInstance().getString("DOWNLOADING_HELP_BUTTON"), Fonts.helpTabFont,
                this.palette.downloadingHelpColors(), this.rects.buttonSize(), 13);
        Button storageButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.storageHelpStyle(), this.rects.storageButtonPosition(),
                Strings.getInstance().getString("STORAGE_MANAGEMENT_HELP_BUTTON"), Fonts.helpTabFont,
                this.palette.storageHelpColors(), this.rects.buttonSize(), 13);
        Button closeButton = WidgetFactory.createButton(panel,
                new LayerFrame[]{Assets.helpCloseNormalLeft, Assets.helpCloseNormalCenter,
                        Assets.helpCloseNormalRight},
                new LayerFrame[]{Assets.helpCloseHoverLeft, Assets.helpCloseHoverCenter,
                        Assets.helpCloseHoverRight},
                new LayerFrame[]{Assets.helpClosePressedLeft, Assets.helpClosePressedCenter,
                        Assets.helpClosePressedRight},
                this.resources.helpCloseStyle(), this.rects.closeButtonPosition(),
                Strings.getInstance().getString("CLOSE_BUTTON"), Fonts.helpCloseFont,
                this.palette.helpCloseColors(), 13);
        // Each indicator lists its normal frame, then the lit frame, then the normal frame again.
        Indicator backIndicator = new Indicator(panel,
                new LayerFrame[]{Assets.backArrow, Assets.backArrowLit, Assets.backArrow},
                this.rects.backIndicatorPosition()[0], this.rects.backIndicatorPosition()[1], 13);
        Indicator forwardIndicator = new Indicator(panel,
                new LayerFrame[]{Assets.forwardArrow, Assets.forwardArrowLit, Assets.forwardArrow},
                this.rects.forwardIndicatorPosition()[0], this.rects.forwardIndicatorPosition()[1], 13);
        Tooltip tooltipWidget = new Tooltip(panel, "", Fonts.helpTextFont,
                this.palette.helpTextColor(), this.rects.tooltipPosition()[0], this.rects.tooltipPosition()[1],
                this.rects.tooltipSize()[0], this.rects.tooltipSize()[1], 14);
        tooltipWidget.setWrap(true);
        // Each tab keeps the slot, style and colors it was built with, and only its text changes.
        // The chosen topics fill the earliest slots. Example: with sort hidden and RSS shown, the
        // sort tab's slot shows RSS help, the RSS tab shows downloading and the downloading tab
        // shows storage, while the storage tab is left out.
        Control2[] controls;
        if (showSortButton && showRssButton) {
            // With both flags set, each tab is reset to the text it was created with.
            overviewButton.setText(Strings.getInstance().getString("OVERVIEW_HELP_BUTTON"));
            sortButton.setText(Strings.getInstance().getString("SORT_TITLES_HELP_BUTTON"));
            rssButton.setText(Strings.getInstance().getString("RSS_HELP_BUTTON"));
            downloadingButton.setText(Strings.getInstance().getString("DOWNLOADING_HELP_BUTTON"));
            storageButton.setText(Strings.getInstance().getString("STORAGE_MANAGEMENT_HELP_BUTTON"));
            controls = new Control2[]{overviewButton, sortButton, rssButton, downloadingButton, storageButton};
        } else if (showSortButton) {
            // Sort is shown but RSS is hidden: downloading and storage move up one slot each.
            overviewButton.setText(Strings.getInstance().getString("OVERVIEW_HELP_BUTTON"));
            sortButton.setText(Strings.getInstance().getString("SORT_TITLES_HELP_BUTTON"));
            rssButton.setText(Strings.getInstance().getString("DOWNLOADING_HELP_BUTTON"));
            downloadingButton.setText(Strings.getInstance().getString("STORAGE_MANAGEMENT_HELP_BUTTON"));
            controls = new Control2[]{overviewButton, sortButton, rssButton, downloadingButton};
        } else if (showRssButton) {
            overviewButton.setText(Strings.getInstance().getString("OVERVIEW_HELP_BUTTON"));
            sortButton.setText(Strings.getInstance().getString("RSS_HELP_BUTTON"));
            rssButton.setText(Strings.getInstance().getString("DOWNLOADING_HELP_BUTTON"));
            downloadingButton.setText(Strings.getInstance().getString("STORAGE_MANAGEMENT_HELP_BUTTON"));
            controls = new Control2[]{overviewButton, sortButton, rssButton, downloadingButton};
        } else {
            overviewButton.setText(Strings.getInstance().getString("OVERVIEW_HELP_BUTTON"));
            sortButton.setText(Strings.getInstance().getString("DOWNLOADING_HELP_BUTTON"));
            rssButton.setText(Strings.getInstance().getString("STORAGE_MANAGEMENT_HELP_BUTTON"));
            controls = new Control2[]{overviewButton, sortButton, rssButton};
        }
        Button helpButton;
        // Each tab in controls is padded by 21 in all three states. The close button is not in
        // controls and keeps its default padding.
        for (int index = 0; index < controls.length; index++) {
            helpButton = (Button) controls[index];
            helpButton.setPaddedStates(new boolean[]{true, true, true});
            helpButton.setPadding(21);
        }
        return new HelpMenu(this.parent, panel, controls, closeButton,
                backIndicator, forwardIndicator, tooltipWidget, drawables);
    }

    /**
     * Builds the sort overlay: a full-page fill, a three-piece panel sprite, three sort buttons
     * with empty text, a close button and a wrapping title. The three label pairs go to SortMenu
     * separately from the buttons.
     */
    public SortMenu createSortMenu() {
        Panel panel = new Panel(this.parent, 0, 0, Page.WIDTH, Page.HEIGHT, 10);
        FillRect fill = new FillRect(panel, 0, 0, Page.WIDTH, Page.HEIGHT, backgroundColor, 80, 10);
        ImageWidget menuBack = new ImageWidget(panel,
                createTripleSprite(Assets.sortPanelLeft, Assets.sortPanelCenter, Assets.sortPanelRight,
                        this.dimensions.panelSize()[0], this.dimensions.panelSize()[1]),
                this.dimensions.panelPosition()[0], this.dimensions.panelPosition()[1], 11);
        Drawable[] drawables = {fill, menuBack};
        LayerFrame[] frames = {Assets.sortNormalLeft, Assets.sortNormalCenter, Assets.sortNormalRight};
        LayerFrame[] hoverFrames = {Assets.sortHoverLeft, Assets.sortHoverCenter, Assets.sortHoverRight};
        LayerFrame[] pressFrames = {Assets.sortPressedLeft, Assets.sortPressedCenter, Assets.sortPressedRight};
        Button contentButton = WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                this.resources.contentSortStyle(), this.dimensions.contentButtonPosition(), "",
                Fonts.sortButtonFont, this.palette.contentSortColors(),
                this.dimensions.buttonSize(), 13);
        Button releaseButton = WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                this.resources.releaseSortStyle(), this.dimensions.releaseButtonPosition(), "",
                Fonts.sortButtonFont, this.palette.releaseSortColors(),
                this.dimensions.buttonSize(), 13);
        Button alphaButton = WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                this.resources.alphaSortStyle(), this.dimensions.alphaButtonPosition(), "",
                Fonts.sortButtonFont, this.palette.alphaSortColors(),
                this.dimensions.buttonSize(), 13);
        Button closeButton = WidgetFactory.createButton(panel,
                new LayerFrame[]{Assets.sortCloseNormalLeft, Assets.sortCloseNormalCenter,
                        Assets.sortCloseNormalRight},
                new LayerFrame[]{Assets.sortCloseHoverLeft, Assets.sortCloseHoverCenter,
                        Assets.sortCloseHoverRight},
                new LayerFrame[]{Assets.sortClosePressedLeft, Assets.sortClosePressedCenter,
                        Assets.sortClosePressedRight},
                this.resources.sortCloseStyle(), this.dimensions.closeButtonPosition(),
                Strings.getInstance().getString("CLOSE_BUTTON"), Fonts.sortCloseFont,
                this.palette.sortCloseColors(), 13);
        // The close button is the last control, so the padding loop also pads it by 21 in every
        // state.
        Control2[] controls = {releaseButton, alphaButton, contentButton, closeButton};
        Button sortEntry;
        for (int index = 0; index < controls.length; index++) {
            sortEntry = (Button) controls[index];
            sortEntry.setPaddedStates(new boolean[]{true, true, true});
            sortEntry.setPadding(21);
        }
        // The title text is run through WidgetFactory.padWith with the given character before
        // display, and the box wraps.
        TextBox titleBox = new TextBox(panel, Fonts.sortTitleFont,
                this.palette.sortTitleColor(),
                WidgetFactory.padWith(Strings.getInstance().getString("SORT_TITLES_TITLE"), '\u2592'),
                this.dimensions.titlePosition()[0], this.dimensions.titlePosition()[1],
                this.dimensions.titleWidth(), 12);
        titleBox.setWrap(true);
        // Each row is one label pair from the static arrays.
        String[][] labels = {contentSortLabels, releaseSortLabels, alphaSortLabels};
        return new SortMenu(this.parent, panel, controls, titleBox, labels, drawables);
    }

    /**
     * Builds three popup variants, each with its own art, frame set, font and colors and a top
     * menu button plus a return button. Header, footer, icon, the two playback overlay layouts and
     * the playback bar are built from panelLayout and palette by their own classes.
     */
    public PopupMenu createPopupMenu() {
        ImageWidget primaryArt = new ImageWidget(this.parent, Assets.popupPrimaryArt,
                this.panelLayout.primaryArtPosition()[0], this.panelLayout.primaryArtPosition()[1],
                this.panelLayout.primaryArtSize()[0], this.panelLayout.primaryArtSize()[1], 100);
        ImageWidget secondaryArt = new ImageWidget(this.parent, Assets.popupSecondaryArt,
                this.panelLayout.secondaryArtPosition()[0], this.panelLayout.secondaryArtPosition()[1],
                this.panelLayout.secondaryArtSize()[0], this.panelLayout.secondaryArtSize()[1], 100);
        ImageWidget tertiaryArt = new ImageWidget(this.parent, Assets.popupTertiaryArt,
                this.panelLayout.tertiaryArtPosition()[0], this.panelLayout.tertiaryArtPosition()[1],
                this.panelLayout.tertiaryArtSize()[0], this.panelLayout.tertiaryArtSize()[1], 100);
        // The A frames serve only the primary variant's two buttons; the B and C sets below serve
        // the secondary and tertiary variants.
        LayerFrame[] normalFrameA = {Assets.popupPrimaryNormalLeft, Assets.popupPrimaryNormalCenter,
                Assets.popupPrimaryNormalRight};
        LayerFrame[] hoverFrameA = {Assets.popupPrimaryHoverLeft, Assets.popupPrimaryHoverCenter,
                Assets.popupPrimaryHoverRight};
        LayerFrame[] pressFrameA = {Assets.popupPrimaryPressedLeft, Assets.popupPrimaryPressedCenter,
                Assets.popupPrimaryPressedRight};
        Button primaryTopMenuButton = WidgetFactory.createButton(this.parent, normalFrameA, hoverFrameA,
                pressFrameA, this.resources.popupPrimaryTopMenuStyle(), this.panelLayout.primaryTopMenuPosition(),
                Strings.getInstance().getString("POPUP_TOP_MENU"), Fonts.popupPrimaryFont,
                this.palette.popupPrimaryTopMenuColors(), 101);
        Button primaryReturnButton = WidgetFactory.createButton(this.parent, normalFrameA, hoverFrameA,
                pressFrameA, this.resources.popupPrimaryReturnStyle(), this.panelLayout.primaryReturnPosition(),
                Strings.getInstance().getString("POPUP_RETURN_TO_LIVE_EXTRAS_BUTTON"), Fonts.popupPrimaryFont,
                this.palette.popupPrimaryReturnColors(), 101);
        LayerFrame[] normalFrameB = {Assets.popupSecondaryNormalLeft, Assets.popupSecondaryNormalCenter,
                Assets.popupSecondaryNormalRight};
        LayerFrame[] hoverFrameB = {Assets.popupSecondaryHoverLeft, Assets.popupSecondaryHoverCenter,
                Assets.popupSecondaryHoverRight};
        LayerFrame[] pressFrameB = {Assets.popupSecondaryPressedLeft, Assets.popupSecondaryPressedCenter,
                Assets.popupSecondaryPressedRight};
        Button secondaryTopMenuButton = WidgetFactory.createButton(this.parent, normalFrameB, hoverFrameB,
                pressFrameB, this.resources.popupSecondaryTopMenuStyle(),
                this.panelLayout.secondaryTopMenuPosition(),
                Strings.getInstance().getString("POPUP_TOP_MENU"), Fonts.popupSecondaryFont,
                this.palette.popupSecondaryTopMenuColors(), 101);
        Button secondaryReturnButton = WidgetFactory.createButton(this.parent, normalFrameB, hoverFrameB,
                pressFrameB, this.resources.popupSecondaryReturnStyle(), this.panelLayout.secondaryReturnPosition(),
                Strings.getInstance().getString("POPUP_RETURN_TO_LIVE_EXTRAS_BUTTON"), Fonts.popupSecondaryFont,
                this.palette.popupSecondaryReturnColors(), 101);
        LayerFrame[] normalFrameC = {Assets.popupTertiaryNormalLeft, Assets.popupTertiaryNormalCenter,
                Assets.popupTertiaryNormalRight};
        LayerFrame[] hoverFrameC = {Assets.popupTertiaryHoverLeft, Assets.popupTertiaryHoverCenter,
                Assets.popupTertiaryHoverRight};
        LayerFrame[] pressFrameC = {Assets.popupTertiaryPressedLeft, Assets.popupTertiaryPressedCenter,
                Assets.popupTertiaryPressedRight};
        Button tertiaryTopMenuButton = WidgetFactory.createButton(this.parent, normalFrameC, hoverFrameC,
                pressFrameC, this.resources.popupTertiaryTopMenuStyle(), this.panelLayout.tertiaryTopMenuPosition(),
                Strings.getInstance().getString("POPUP_TOP_MENU"), Fonts.popupTertiaryFont,
                this.palette.popupTertiaryTopMenuColors(), 101);
        Button tertiaryReturnButton = WidgetFactory.createButton(this.parent, normalFrameC, hoverFrameC,
                pressFrameC, this.resources.popupTertiaryReturnStyle(), this.panelLayout.tertiaryReturnPosition(),
                Strings.getInstance().getString("POPUP_RETURN_TO_LIVE_EXTRAS_BUTTON"), Fonts.popupTertiaryFont,
                this.palette.popupTertiaryReturnColors(), 101);
        // The variants go to PopupMenu in primary, secondary, tertiary order, followed by the
        // shared pieces.
        return new PopupMenu(this.parent,
                new PopupOptionA(this.parent, primaryTopMenuButton, primaryReturnButton, primaryArt),
                new PopupOptionB(this.parent, secondaryTopMenuButton, secondaryReturnButton, secondaryArt),
                new PopupOptionC(this.parent, tertiaryTopMenuButton, tertiaryReturnButton, tertiaryArt),
                new PopupHeader(this.parent, this.panelLayout),
                new PopupFooter(this.parent, this.panelLayout),
                new PopupIcon(this.parent, this.panelLayout),
                new PlaybackOverlayLayoutSecondary(this.parent, this.panelLayout, this.palette),
                new PlaybackBar(this.parent, this.panelLayout, this.palette),
                new PlaybackOverlayLayoutPrimary(this.parent, this.panelLayout, this.palette));
    }

    /**
     * Builds the regular detail page: a panel with a background sprite and detail bar, navigation
     * arrows, busy icons, title and location text, four feature icons, four track groups and a row
     * of two or three buttons.
     */
    public DetailPage createDetailPage(boolean showRssButton) {
        // The panel and its background sprite both use the layout's panel position and size.
        Panel panel = new Panel(this.parent,
                this.listLayout.panelPosition()[0], this.listLayout.panelPosition()[1],
                this.listLayout.panelSize()[0], this.listLayout.panelSize()[1], 2);
        AnimatedIcon backwardIcon = new AnimatedIcon(panel,
                new LayerFrame[]{Assets.backArrow, Assets.backArrowLit},
                this.listLayout.backArrowPosition()[0], this.listLayout.backArrowPosition()[1], 100, 3);
        AnimatedIcon forwardIcon = new AnimatedIcon(panel,
                new LayerFrame[]{Assets.forwardArrow, Assets.forwardArrowLit},
                this.listLayout.forwardArrowPosition()[0], this.listLayout.forwardArrowPosition()[1], 100, 3);
        // Unlike the arrows, the two busy icons attach to this.parent, not to the panel.
        AnimatedIcon loadingIcon = new AnimatedIcon(this.parent,
                new LayerFrame[]{Assets.busyFrame, Assets.busyFrameAlt},
                this.sizes.busyIconPosition()[0], this.sizes.busyIconPosition()[1], 100, 3);
        AnimatedIcon loadingMiniIcon = new AnimatedIcon(this.parent,
                new LayerFrame[]{Assets.smallBusyFrame, Assets.smallBusyFrameAlt},
                this.sizes.smallBusyIconPosition()[0], this.sizes.smallBusyIconPosition()[1], 100, 3);
        // The title frame starts on the placeholder art at the placeholder's own size.
        Frame titleFrame = new Frame(panel, null,
                this.listLayout.titleFramePosition()[0], this.listLayout.titleFramePosition()[1],
                Assets.itemPlaceholder.getWidth(), Assets.itemPlaceholder.getHeight(), 3, Assets.itemPlaceholder);
        TextWidget titleText = new TextWidget(panel, Fonts.detailTitleFont,
                this.palette.detailTitleColor(), "",
                this.listLayout.titlePosition()[0], this.listLayout.titlePosition()[1],
                this.listLayout.titleSize()[0], this.listLayout.titleSize()[1], 3);
        TextWidget locationText = new TextWidget(panel, Fonts.detailLocationFont,
                this.palette.detailLocationColor(), "",
                this.listLayout.locationPosition()[0], this.listLayout.locationPosition()[1],
                this.listLayout.locationSize()[0], this.listLayout.locationSize()[1], 3);
        // The location text is centered, wraps and stops at 30 lines.
        locationText.setCentered(true);
        locationText.setWrap(true);
        locationText.setMaxLines(30);
        // The array holds the full-panel background, the detail bar sprite, and a separator that
        // attaches to this.parent.
        Drawable[] drawables = {
                new ImageWidget(panel, createBackgroundSprite(this.listLayout.panelSize()[0],
                        this.listLayout.panelSize()[1]),
                        this.listLayout.panelPosition()[0], this.listLayout.panelPosition()[1], 1),
                new ImageWidget(panel, createTripleSprite(Assets.detailBarLeft, Assets.detailBarCenter,
                        Assets.detailBarRight, this.listLayout.barSize()[0], this.listLayout.barSize()[1]),
                        this.listLayout.barPosition()[0], this.listLayout.barPosition()[1], 2),
                new ImageWidget(this.parent, Assets.separator,
                        this.listLayout.separatorPosition()[0], this.listLayout.separatorPosition()[1], 6)
        };
        ImageWidget[] icons = {
                new ImageWidget(panel, Assets.featureIconFirst, this.listLayout.featureIconPositions()[0][0],
                        this.listLayout.featureIconPositions()[0][1], 4),
                new ImageWidget(panel, Assets.featureIconSecond, this.listLayout.featureIconPositions()[1][0],
                        this.listLayout.featureIconPositions()[1][1], 4),
                new ImageWidget(panel, Assets.featureIconThird, this.listLayout.featureIconPositions()[2][0],
                        this.listLayout.featureIconPositions()[2][1], 4),
                new ImageWidget(panel, Assets.featureIconFourth, this.listLayout.featureIconPositions()[3][0],
                        this.listLayout.featureIconPositions()[3][1], 4)
        };
        // Each track takes its x from the first column list and its y from the second column list
        // at the same row, shifted by centerOffset. It is built with zero width and the thumb's
        // height.
        Track track0 = new Track(this.parent,
                this.listLayout.firstColumnPositions()[0][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[0][1] + centerOffset[1],
                0, Assets.trackThumb.getHeight(), 5);
        // The marker is centered vertically on the thumb. Example: a 20-pixel thumb and a 12-pixel
        // marker add (20 - 12) / 2 = 4, and an odd difference rounds down.
        ImageWidget iconTrack0 = new ImageWidget(this.parent, Assets.trackMarker,
                this.listLayout.firstColumnPositions()[0][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[0][1] + centerOffset[1]
                        + (Assets.trackThumb.getHeight() - Assets.trackMarker.getHeight()) / 2, 5);
        ImageWidget thumbTrack0 = new ImageWidget(track0, Assets.trackThumb,
                this.listLayout.firstColumnPositions()[0][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[0][1] + centerOffset[1], 5);
        thumbTrack0.setContainer(track0);
        // Each label covers the marker's rectangle at the track's origin.
        TextWidget labelTrack0 = new TextWidget(this.parent, Fonts.trackLabelFont,
                this.palette.trackLabelColor(), "",
                this.listLayout.firstColumnPositions()[0][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[0][1] + centerOffset[1],
                Assets.trackMarker.getWidth(), Assets.trackMarker.getHeight(), 7);
        // Rows 1 to 3 repeat the row 0 pattern with their own column entries, so both column lists
        // need at least four rows.
        Track track1 = new Track(this.parent,
                this.listLayout.firstColumnPositions()[1][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[1][1] + centerOffset[1],
                0, Assets.trackThumb.getHeight(), 5);
        ImageWidget iconTrack1 = new ImageWidget(this.parent, Assets.trackMarker,
                this.listLayout.firstColumnPositions()[1][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[1][1] + centerOffset[1]
                        + (Assets.trackThumb.getHeight() - Assets.trackMarker.getHeight()) / 2, 5);
        ImageWidget thumbTrack1 = new ImageWidget(track0, Assets.trackThumb,
                this.listLayout.firstColumnPositions()[1][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[1][1] + centerOffset[1], 5);
        thumbTrack1.setContainer(track1);
        TextWidget labelTrack1 = new TextWidget(this.parent, Fonts.trackLabelFont,
                this.palette.trackLabelColor(), "",
                this.listLayout.firstColumnPositions()[1][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[1][1] + centerOffset[1],
                Assets.trackMarker.getWidth(), Assets.trackMarker.getHeight(), 7);
        Track track2 = new Track(this.parent,
                this.listLayout.firstColumnPositions()[2][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[2][1] + centerOffset[1],
                0, Assets.trackThumb.getHeight(), 5);
        ImageWidget iconTrack2 = new ImageWidget(this.parent, Assets.trackMarker,
                this.listLayout.firstColumnPositions()[2][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[2][1] + centerOffset[1]
                        + (Assets.trackThumb.getHeight() - Assets.trackMarker.getHeight()) / 2, 5);
        ImageWidget thumbTrack2 = new ImageWidget(track0, Assets.trackThumb,
                this.listLayout.firstColumnPositions()[2][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[2][1] + centerOffset[1], 5);
        thumbTrack2.setContainer(track2);
        TextWidget labelTrack2 = new TextWidget(this.parent, Fonts.trackLabelFont,
                this.palette.trackLabelColor(), "",
                this.listLayout.firstColumnPositions()[2][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[2][1] + centerOffset[1],
                Assets.trackMarker.getWidth(), Assets.trackMarker.getHeight(), 7);
        Track track3 = new Track(this.parent,
                this.listLayout.firstColumnPositions()[3][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[3][1] + centerOffset[1],
                0, Assets.trackThumb.getHeight(), 5);
        ImageWidget iconTrack3 = new ImageWidget(this.parent, Assets.trackMarker,
                this.listLayout.firstColumnPositions()[3][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[3][1] + centerOffset[1]
                        + (Assets.trackThumb.getHeight() - Assets.trackMarker.getHeight()) / 2, 5);
        ImageWidget thumbTrack3 = new ImageWidget(track0, Assets.trackThumb,
                this.listLayout.firstColumnPositions()[3][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[3][1] + centerOffset[1], 5);
        thumbTrack3.setContainer(track3);
        TextWidget labelTrack3 = new TextWidget(this.parent, Fonts.trackLabelFont,
                this.palette.trackLabelColor(), "",
                this.listLayout.firstColumnPositions()[3][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[3][1] + centerOffset[1],
                Assets.trackMarker.getWidth(), Assets.trackMarker.getHeight(), 7);
        // The four arrays are parallel: index i holds row i's track, thumb, marker and label.
        Track[] tracks = {track0, track1, track2, track3};
        ImageWidget[] trackThumbs = {thumbTrack0, thumbTrack1, thumbTrack2, thumbTrack3};
        ImageWidget[] trackMarkers = {iconTrack0, iconTrack1, iconTrack2, iconTrack3};
        TextWidget[] trackLabels = {labelTrack0, labelTrack1, labelTrack2, labelTrack3};
        LayerFrame[] frames = {Assets.detailNormalLeft, Assets.detailNormalCenter, Assets.detailNormalRight};
        LayerFrame[] hoverFrames = {Assets.detailHoverLeft, Assets.detailHoverCenter, Assets.detailHoverRight};
        LayerFrame[] pressFrames = {Assets.detailPressedLeft, Assets.detailPressedCenter,
                Assets.detailPressedRight};
        // The RSS button is always built, with empty text.
        Button rssButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.rssButtonStyle(), this.listLayout.buttonPositions()[0],
                "", Fonts.detailButtonFont, this.palette.rssButtonColors(),
                this.listLayout.buttonSize(), 5);
        Button helpButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.detailHelpStyle(), this.listLayout.buttonPositions()[1],
                Strings.getInstance().getString("HELP_BUTTON"), Fonts.detailButtonFont,
                this.palette.detailHelpColors(), this.listLayout.buttonSize(), 5);
        Button closeButton = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.detailCloseStyle(), this.listLayout.buttonPositions()[2],
                Strings.getInstance().getString("CLOSE_BUTTON"), Fonts.detailButtonFont,
                this.palette.detailCloseColors(), this.listLayout.buttonSize(), 5);
        // Without RSS, the array holds only help and close, which still keep their slots 1 and 2
        // from buttonPositions.
        Button[] buttons;
        if (showRssButton) {
            buttons = new Button[]{rssButton, helpButton, closeButton};
        } else {
            buttons = new Button[]{helpButton, closeButton};
        }
        // There are no generic controls, and -1 is passed for both index arguments, as
        // createBrowsePanel does for its items.
        return new DetailPage(this.parent, panel, new Control2[0], buttons,
                titleFrame, locationText, titleText,
                backwardIcon, forwardIcon, loadingIcon, loadingMiniIcon,
                drawables, icons, -1, -1, this,
                trackThumbs, trackMarkers, tracks, trackLabels);
    }

    /**
     * Builds the extended detail page. It shares the panel, arrows, title, tracks and button row
     * of createDetailPage, and adds a wrapping description, an extended bar, three progress
     * groups, extended icons and the bar's cap widths.
     */
    public ExtendedDetailPage createExtendedDetailPage() {
        Panel panel = new Panel(this.parent,
                this.listLayout.panelPosition()[0], this.listLayout.panelPosition()[1],
                this.listLayout.panelSize()[0], this.listLayout.panelSize()[1], 2);
        AnimatedIcon backwardIcon = new AnimatedIcon(panel,
                new LayerFrame[]{Assets.backArrow, Assets.backArrowLit},
                this.listLayout.backArrowPosition()[0], this.listLayout.backArrowPosition()[1], 100, 3);
        AnimatedIcon forwardIcon = new AnimatedIcon(panel,
                new LayerFrame[]{Assets.forwardArrow, Assets.forwardArrowLit},
                this.listLayout.forwardArrowPosition()[0], this.listLayout.forwardArrowPosition()[1], 100, 3);
        // Here the busy icons attach to the panel, whereas createDetailPage attaches them to
        // this.parent.
        AnimatedIcon loadingIcon = new AnimatedIcon(panel,
                new LayerFrame[]{Assets.busyFrame, Assets.busyFrameAlt},
                this.sizes.busyIconPosition()[0], this.sizes.busyIconPosition()[1], 100, 3);
        AnimatedIcon loadingMiniIcon = new AnimatedIcon(panel,
                new LayerFrame[]{Assets.smallBusyFrame, Assets.smallBusyFrameAlt},
                this.sizes.smallBusyIconPosition()[0], this.sizes.smallBusyIconPosition()[1], 100, 3);
        // The title frame uses the extended frame size rather than the placeholder image's size.
        Frame titleFrame = new Frame(panel, null,
                this.listLayout.extendedFramePosition()[0], this.listLayout.extendedFramePosition()[1],
                this.listLayout.extendedFrameSize()[0], this.listLayout.extendedFrameSize()[1], 3,
                Assets.itemPlaceholder);
        // The title box is made 3 pixels taller than the layout size to match its line gap of 3.
        TextWidget titleText = new TextWidget(panel, Fonts.detailTitleFont,
                this.palette.detailTitleColor(), "",
                this.listLayout.titlePosition()[0], this.listLayout.titlePosition()[1],
                this.listLayout.titleSize()[0], this.listLayout.titleSize()[1] + 3, 3);
        titleText.setLineGap(3);
        // The location text is centered but, unlike on the regular page, does not wrap.
        TextWidget locationText = new TextWidget(panel, Fonts.detailLocationFont,
                this.palette.detailLocationColor(), "",
                this.listLayout.locationPosition()[0], this.listLayout.locationPosition()[1],
                this.listLayout.locationSize()[0], this.listLayout.locationSize()[1], 3);
        locationText.setCentered(true);
        // The description wraps and stops at 12 lines.
        TextWidget descriptionText = new TextWidget(panel, Fonts.detailDescriptionFont,
                this.palette.descriptionColor(), "",
                this.listLayout.descriptionPosition()[0], this.listLayout.descriptionPosition()[1],
                this.listLayout.descriptionSize()[0], this.listLayout.descriptionSize()[1], 3);
        descriptionText.setWrap(true);
        descriptionText.setMaxLines(12);
        // drawables[1] is the extended bar, and the progress fill rectangles below read their
        // geometry from it.
        ImageWidget[] drawables = {
                new ImageWidget(panel, createBackgroundSprite(this.listLayout.panelSize()[0],
                        this.listLayout.panelSize()[1]),
                        this.listLayout.panelPosition()[0], this.listLayout.panelPosition()[1], 1),
                new ImageWidget(panel, createTripleSprite(Assets.extendedBarLeft, Assets.extendedBarCenter,
                        Assets.extendedBarRight, this.listLayout.extendedBarSize()[0],
                        this.listLayout.extendedBarSize()[1]),
                        this.listLayout.extendedBarPosition()[0], this.listLayout.extendedBarPosition()[1], 2),
                new ImageWidget(this.parent, Assets.separator,
                        this.listLayout.separatorPosition()[0], this.listLayout.separatorPosition()[1], 6)
        };
        // This is the first of three progress groups. Each group has a zero-width track at the
        // progress position, a blank image, a fill rect and a clear rect, an opacity and a label.
        Track progressTrack = new Track(panel,
                this.listLayout.progressPosition()[0], this.listLayout.progressPosition()[1], 0,
                this.listLayout.progressSize()[1], 3);
        ImageWidget progressFull = new ImageWidget(progressTrack, Assets.blank,
                this.listLayout.progressPosition()[0], this.listLayout.progressPosition()[1],
                this.listLayout.progressSize()[0], this.listLayout.progressSize()[1], 3);
        // Every progress FillRect takes the extended bar's x, y and width, and the first blank
        // image's height, so the fills span the bar across its full width.
        FillRect progressFillFull = new FillRect(panel,
                drawables[1].getX(), drawables[1].getY(),
                drawables[1].getWidth(), progressFull.getHeight(),
                this.listLayout.firstFillColor(), 3);
        FillRect progressClearFull = new FillRect(panel,
                drawables[1].getX(), drawables[1].getY(),
                drawables[1].getWidth(), progressFull.getHeight(),
                this.listLayout.firstTrackColor(), 3);
        // The fill, the clear rect and the blank image of group one share the first opacity.
        progressFillFull.setOpacity(this.listLayout.firstOpacity());
        progressClearFull.setOpacity(this.listLayout.firstOpacity());
        LabelControl progressLabelFull = new LabelControl(panel, Fonts.progressLabelFont,
                this.palette.progressLabelColor(), "",
                this.listLayout.progressLabelPosition()[0], this.listLayout.progressLabelPosition()[1],
                this.listLayout.progressSize()[0], this.listLayout.progressSize()[1], 4);
        progressFull.setContainer(progressTrack);
        progressFull.setOpacity(this.listLayout.firstOpacity());
        // The second group repeats the first with the second colors and opacity. Its blank image
        // is built without an explicit size.
        Track progressTrackTwo = new Track(panel,
                this.listLayout.progressPosition()[0], this.listLayout.progressPosition()[1], 0,
                this.listLayout.progressSize()[1], 3);
        ImageWidget progressFullTwo = new ImageWidget(progressTrackTwo, Assets.blank,
                this.listLayout.progressPosition()[0], this.listLayout.progressPosition()[1], 3);
        FillRect progressFillTwo = new FillRect(panel,
                drawables[1].getX(), drawables[1].getY(),
                drawables[1].getWidth(), progressFull.getHeight(),
                this.listLayout.secondFillColor(), 3);
        FillRect progressClearTwo = new FillRect(panel,
                drawables[1].getX(), drawables[1].getY(),
                drawables[1].getWidth(), progressFull.getHeight(),
                this.listLayout.secondTrackColor(), 3);
        progressFillTwo.setOpacity(this.listLayout.secondOpacity());
        progressClearTwo.setOpacity(this.listLayout.secondOpacity());
        LabelControl progressLabelTwo = new LabelControl(panel, Fonts.progressLabelFont,
                this.palette.progressLabelColor(), "",
                this.listLayout.progressLabelPosition()[0], this.listLayout.progressLabelPosition()[1],
                this.listLayout.progressSize()[0], this.listLayout.progressSize()[1], 4);
        progressFullTwo.setContainer(progressTrackTwo);
        progressFullTwo.setOpacity(this.listLayout.secondOpacity());
        // The third group uses the third colors and opacity.
        Track progressTrackThree = new Track(panel,
                this.listLayout.progressPosition()[0], this.listLayout.progressPosition()[1], 0,
                this.listLayout.progressSize()[1], 3);
        ImageWidget progressFullThree = new ImageWidget(progressTrackTwo, Assets.blank,
                this.listLayout.progressPosition()[0], this.listLayout.progressPosition()[1], 3);
        FillRect progressFillThree = new FillRect(panel,
                drawables[1].getX(), drawables[1].getY(),
                drawables[1].getWidth(), progressFull.getHeight(),
                this.listLayout.thirdFillColor(), 3);
        FillRect progressClearThree = new FillRect(panel,
                drawables[1].getX(), drawables[1].getY(),
                drawables[1].getWidth(), progressFull.getHeight(),
                this.listLayout.thirdTrackColor(), 3);
        progressFillThree.setOpacity(this.listLayout.thirdOpacity());
        progressClearThree.setOpacity(this.listLayout.thirdOpacity());
        LabelControl progressLabelThree = new LabelControl(panel, Fonts.progressLabelFont,
                this.palette.progressLabelColor(), "",
                this.listLayout.progressLabelPosition()[0], this.listLayout.progressLabelPosition()[1],
                this.listLayout.progressSize()[0], this.listLayout.progressSize()[1], 4);
        progressFullThree.setContainer(progressTrackThree);
        progressFullThree.setOpacity(this.listLayout.thirdOpacity());
        // The widths of the extended bar's left cap and center piece go to ExtendedDetailPage as
        // its last two arguments.
        int leftCapWidth = Assets.extendedBarLeft.getWidth();
        int centerWidth = Assets.extendedBarCenter.getWidth();
        ImageWidget[] icons = {
            new ImageWidget(panel, Assets.extendedIconFirst, this.listLayout.extendedIconPositions()[0][0],
                    this.listLayout.extendedIconPositions()[0][1], 4),
            new ImageWidget(panel, Assets.extendedIconSecond, this.listLayout.extendedIconPositions()[1][0],
                    this.listLayout.extendedIconPositions()[1][1], 4),
            new ImageWidget(panel, Assets.extendedIconThird, this.listLayout.extendedIconPositions()[2][0],
                    this.listLayout.extendedIconPositions()[2][1], 4),
            new ImageWidget(panel, Assets.extendedIconFourth, this.listLayout.extendedIconPositions()[3][0],
                    this.listLayout.extendedIconPositions()[3][1], 4)
        };
        // The track groups follow the same pattern as in createDetailPage, including centerOffset
        // and the centered marker.
        Track track0 = new Track(this.parent,
                this.listLayout.firstColumnPositions()[0][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[0][1] + centerOffset[1],
                0, Assets.trackThumb.getHeight(), 5);
        ImageWidget iconTrack0 = new ImageWidget(this.parent, Assets.trackMarker,
                this.listLayout.firstColumnPositions()[0][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[0][1] + centerOffset[1]
                        + (Assets.trackThumb.getHeight() - Assets.trackMarker.getHeight()) / 2, 5);
        ImageWidget thumbTrack0 = new ImageWidget(track0, Assets.trackThumb,
                this.listLayout.firstColumnPositions()[0][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[0][1] + centerOffset[1], 5);
        thumbTrack0.setContainer(track0);
        TextWidget labelTrack0 = new TextWidget(this.parent, Fonts.trackLabelFont,
                this.palette.trackLabelColor(), "",
                this.listLayout.firstColumnPositions()[0][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[0][1] + centerOffset[1],
                Assets.trackMarker.getWidth(), Assets.trackMarker.getHeight(), 7);
        Track track1 = new Track(this.parent,
                this.listLayout.firstColumnPositions()[1][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[1][1] + centerOffset[1],
                0, Assets.trackThumb.getHeight(), 5);
        ImageWidget iconTrack1 = new ImageWidget(this.parent, Assets.trackMarker,
                this.listLayout.firstColumnPositions()[1][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[1][1] + centerOffset[1]
                        + (Assets.trackThumb.getHeight() - Assets.trackMarker.getHeight()) / 2, 5);
        ImageWidget thumbTrack1 = new ImageWidget(track0, Assets.trackThumb,
                this.listLayout.firstColumnPositions()[1][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[1][1] + centerOffset[1], 5);
        thumbTrack1.setContainer(track1);
        TextWidget labelTrack1 = new TextWidget(this.parent, Fonts.trackLabelFont,
                this.palette.trackLabelColor(), "",
                this.listLayout.firstColumnPositions()[1][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[1][1] + centerOffset[1],
                Assets.trackMarker.getWidth(), Assets.trackMarker.getHeight(), 7);
        Track track2 = new Track(this.parent,
                this.listLayout.firstColumnPositions()[2][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[2][1] + centerOffset[1],
                0, Assets.trackThumb.getHeight(), 5);
        ImageWidget iconTrack2 = new ImageWidget(this.parent, Assets.trackMarker,
                this.listLayout.firstColumnPositions()[2][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[2][1] + centerOffset[1]
                        + (Assets.trackThumb.getHeight() - Assets.trackMarker.getHeight()) / 2, 5);
        ImageWidget thumbTrack2 = new ImageWidget(track0, Assets.trackThumb,
                this.listLayout.firstColumnPositions()[2][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[2][1] + centerOffset[1], 5);
        thumbTrack2.setContainer(track2);
        TextWidget labelTrack2 = new TextWidget(this.parent, Fonts.trackLabelFont,
                this.palette.trackLabelColor(), "",
                this.listLayout.firstColumnPositions()[2][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[2][1] + centerOffset[1],
                Assets.trackMarker.getWidth(), Assets.trackMarker.getHeight(), 7);
        Track track3 = new Track(this.parent,
                this.listLayout.firstColumnPositions()[3][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[3][1] + centerOffset[1],
                0, Assets.trackThumb.getHeight(), 5);
        ImageWidget iconTrack3 = new ImageWidget(this.parent, Assets.trackMarker,
                this.listLayout.firstColumnPositions()[3][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[3][1] + centerOffset[1]
                        + (Assets.trackThumb.getHeight() - Assets.trackMarker.getHeight()) / 2, 5);
        ImageWidget thumbTrack3 = new ImageWidget(track0, Assets.trackThumb,
                this.listLayout.firstColumnPositions()[3][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[3][1] + centerOffset[1], 5);
        thumbTrack3.setContainer(track3);
        TextWidget labelTrack3 = new TextWidget(this.parent, Fonts.trackLabelFont,
                this.palette.trackLabelColor(), "",
                this.listLayout.firstColumnPositions()[3][0] + centerOffset[0],
                this.listLayout.secondColumnPositions()[3][1] + centerOffset[1],
                Assets.trackMarker.getWidth(), Assets.trackMarker.getHeight(), 7);
        Track[] tracks = {track0, track1, track2, track3};
        ImageWidget[] trackThumbs = {thumbTrack0, thumbTrack1, thumbTrack2, thumbTrack3};
        ImageWidget[] trackMarkers = {iconTrack0, iconTrack1, iconTrack2, iconTrack3};
        TextWidget[] trackLabels = {labelTrack0, labelTrack1, labelTrack2, labelTrack3};
        LayerFrame[] frames = {Assets.detailNormalLeft, Assets.detailNormalCenter, Assets.detailNormalRight};
        LayerFrame[] hoverFrames = {Assets.detailHoverLeft, Assets.detailHoverCenter, Assets.detailHoverRight};
        LayerFrame[] pressFrames = {Assets.detailPressedLeft, Assets.detailPressedCenter,
                Assets.detailPressedRight};
        // All three buttons are always present here, with the RSS button's text left empty.
        Button[] buttons = {
                WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                        this.resources.rssButtonStyle(), this.listLayout.buttonPositions()[0],
                        "", Fonts.detailButtonFont, this.palette.rssButtonColors(),
                        this.listLayout.buttonSize(), 5),
                WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                        this.resources.detailHelpStyle(), this.listLayout.buttonPositions()[1],
                        Strings.getInstance().getString("HELP_BUTTON"), Fonts.detailButtonFont,
                        this.palette.detailHelpColors(), this.listLayout.buttonSize(), 5),
                WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                        this.resources.detailCloseStyle(), this.listLayout.buttonPositions()[2],
                        Strings.getInstance().getString("CLOSE_BUTTON"), Fonts.detailButtonFont,
                        this.palette.detailCloseColors(), this.listLayout.buttonSize(), 5)
        };
        // The page receives 10 and the pixel width of the string "100%" in the progress label
        // font, measured from that font's metrics.
        return new ExtendedDetailPage(this.parent, panel, new Control2[0], buttons,
                titleFrame, locationText, descriptionText, titleText,
                backwardIcon, forwardIcon, loadingIcon, loadingMiniIcon,
                drawables, icons,
                -1, -1, this,
                progressFull, progressTrack, progressLabelFull,
                progressFullTwo, progressTrackTwo, progressLabelTwo,
                progressFullThree, progressTrackThree, progressLabelThree,
                10, TextWidget.metrics(Fonts.progressLabelFont).stringWidth("100%"),
                trackThumbs, trackMarkers, tracks, trackLabels,
                progressFillFull, progressClearFull,
                progressFillTwo, progressClearTwo,
                progressFillThree, progressClearThree,
                leftCapWidth, centerWidth);
    }

    /**
     * Builds a stretchable three-state choice button at a fixed size, with a per-state text
     * position table and insets from listLayout.
     */
    public Button createChoiceButton(String title, int width, int height) {
        LayerFrame[] frames = {Assets.choiceNormalLeft, Assets.choiceNormalCenter, Assets.choiceNormalRight};
        LayerFrame[] hoverFrames = {Assets.choiceHoverLeft, Assets.choiceHoverCenter, Assets.choiceHoverRight};
        LayerFrame[] pressFrames = {Assets.choicePressedLeft, Assets.choicePressedCenter,
                Assets.choicePressedRight};
        // Row 0 holds the text x per state: the normal and hover states use the first offset and
        // the pressed state uses choicePressedTextX. Row 1 holds one shared y.
        int[][] positions = {
                {this.listLayout.choiceTextOffset()[0], this.listLayout.choiceTextOffset()[0],
                        this.listLayout.choicePressedTextX()},
                {this.listLayout.choiceTextOffset()[1], this.listLayout.choiceTextOffset()[1],
                        this.listLayout.choiceTextOffset()[1]}
        };
        // The normal, hover and pressed states all get the same width and height.
        Button button = WidgetFactory.createButton(this.parent, frames, hoverFrames, pressFrames,
                this.resources.choiceButtonStyle(), new int[][]{
                        {width, width, width},
                        {height, height, height}
                },
                this.listLayout.choiceButtonInsets(), title, Fonts.choiceButtonFont,
                this.palette.choiceButtonColors(), positions, 3);
        // All three states stretch to that size.
        button.setStretchStates(new boolean[]{true, true, true});
        return button;
    }

    /**
     * Counts 1, 2 and 3 return that many leading entries. Any other count, including 0, negatives
     * and counts above the list length, returns the whole array as listLayout supplies it.
     */
    public int[][] getPopupPositions(int count) {
        switch (count) {
            case 1:
                return new int[][]{this.listLayout.popupPositions()[0]};
            case 2:
                return new int[][]{
                        this.listLayout.popupPositions()[0],
                        this.listLayout.popupPositions()[1]
                };
            case 3:
                return new int[][]{
                        this.listLayout.popupPositions()[0],
                        this.listLayout.popupPositions()[1],
                        this.listLayout.popupPositions()[2]
                };
            default:
                return this.listLayout.popupPositions();
        }
    }

    /**
     * Builds two pager buttons in a panel that spans both columns' first rows.
     */
    public PageSelector createPageSelector() {
        LayerFrame[] frames = {Assets.enterNormalLeft, Assets.enterNormalCenter, Assets.enterNormalRight};
        LayerFrame[] hoverFrames = {Assets.enterHoverLeft, Assets.enterHoverCenter, Assets.enterHoverRight};
        LayerFrame[] pressFrames = {Assets.enterPressedLeft, Assets.enterPressedCenter, Assets.enterPressedRight};
        // The panel width runs from the first column's x to the second column's x plus one button
        // width. Example: x values of 100 and 300 with 80-pixel buttons give a width of 280.
        Panel panel = new Panel(this.parent,
                this.listLayout.firstColumnPositions()[0][0], this.listLayout.firstColumnPositions()[0][1],
                this.listLayout.secondColumnPositions()[0][0] - this.listLayout.firstColumnPositions()[0][0]
                        + this.listLayout.pagerButtonSize()[0],
                this.listLayout.pagerButtonSize()[1], 4);
        Control2[] controls = {
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.pagerButtonStyle(), this.listLayout.firstColumnPositions()[0],
                        "", Fonts.detailButtonFont, this.palette.pagerButtonColors(),
                        this.listLayout.pagerButtonSize(), 4),
                WidgetFactory.createButton(panel, frames, hoverFrames, pressFrames,
                        this.resources.pagerButtonStyle(), this.listLayout.secondColumnPositions()[0],
                        "", Fonts.detailButtonFont, this.palette.pagerButtonColors(),
                        this.listLayout.pagerButtonSize(), 4)
        };
        // controls holds the two Buttons built just above, so the casts reach them. Each is made
        // selectable and given two fonts: the shared detail font plus its own previous or next
        // font.
        Button prevButton = (Button) controls[0];
        prevButton.setSelectable(true);
        prevButton.setFonts(new Font[]{Fonts.detailButtonFont, Fonts.pagerPrevFont});
        Button nextButton = (Button) controls[1];
        nextButton.setSelectable(true);
        nextButton.setFonts(new Font[]{Fonts.detailButtonFont, Fonts.pagerNextFont});
        // Both full column lists are passed on as well, beyond the first rows used here.
        return new PageSelector(this.parent, panel, controls,
                this.listLayout.firstColumnPositions(), this.listLayout.secondColumnPositions());
    }

    /**
     * Builds the playback screen inside a full-page panel: a backdrop image, two indicators, a
     * time track, a progress bar, a text input and a time label.
     */
    public PlaybackScreen createPlaybackScreen() {
        Panel panel = new Panel(this.parent, 0, 0, Page.WIDTH, Page.HEIGHT, 0);
        ImageWidget playButton = new ImageWidget(panel, Assets.playbackBackdrop,
                this.fieldLayout.backdropPosition()[0], this.fieldLayout.backdropPosition()[1],
                this.fieldLayout.backdropSize()[0], this.fieldLayout.backdropSize()[1], 0);
        ImageWidget[] uiElements = {playButton};
        // Each indicator lists its normal frame and then the lit frame twice.
        Indicator stopIndicator = new Indicator(panel,
                new LayerFrame[]{Assets.firstIndicatorNormal, Assets.firstIndicatorLit, Assets.firstIndicatorLit},
                this.fieldLayout.firstIndicatorPosition()[0], this.fieldLayout.firstIndicatorPosition()[1], 2);
        Indicator timeIndicator = new Indicator(panel,
                new LayerFrame[]{Assets.secondIndicatorNormal, Assets.secondIndicatorLit,
                        Assets.secondIndicatorLit},
                this.fieldLayout.secondIndicatorPosition()[0], this.fieldLayout.secondIndicatorPosition()[1], 2);
        Track timeTrack = new Track(panel,
                this.fieldLayout.trackPosition()[0], this.fieldLayout.trackPosition()[1],
                this.fieldLayout.trackSize()[0], this.fieldLayout.trackSize()[1], 1);
        ProgressBar progressBar = new ProgressBar(panel,
                this.fieldLayout.progressPosition()[0], this.fieldLayout.progressPosition()[1],
                this.fieldLayout.progressSize()[0], this.fieldLayout.progressSize()[1],
                this.fieldLayout.progressOrigin()[0], this.fieldLayout.progressOrigin()[1],
                this.fieldLayout.progressPrimaryValue(), this.fieldLayout.progressSecondaryValue(), 3);
        TextInput textInput = new TextInput(panel, Fonts.playbackFont,
                this.palette.playbackInputColor(), "",
                this.fieldLayout.inputPosition()[0], this.fieldLayout.inputPosition()[1], 4);
        // The time label is created on timeTrack, not on the panel.
        TimeLabel timeLabel = new TimeLabel(timeTrack, Fonts.playbackFont,
                this.palette.timeLabelColor(), "", 1920, 0, 0);
        return new PlaybackScreen(this.parent, panel, new Control2[0], uiElements,
                stopIndicator, timeIndicator,
                this.fieldLayout.timelinePosition()[0], this.fieldLayout.timelinePosition()[1],
                timeTrack, progressBar, textInput, timeLabel, this);
    }

    /**
     * Modes below 2, including negatives, give only the center position. Any higher mode gives
     * left, center and right, in that order. Example: mode 0 returns one row and mode 5 returns
     * three.
     */
    public int[][] getPlaybackPositions(int mode) {
        if (mode < 2) {
            return new int[][]{this.fieldLayout.centerPlaybackPosition()};
        }
        return new int[][]{
                this.fieldLayout.leftPlaybackPosition(),
                this.fieldLayout.centerPlaybackPosition(),
                this.fieldLayout.rightPlaybackPosition()
        };
    }

    /**
     * Returns the layout's offsets array directly, with no selection.
     */
    public int[] getPlaybackOffsets() {
        return this.fieldLayout.playbackOffsets();
    }

    /**
     * Builds a message frame holding the text at x, y at the layout's message size. The panel
     * receives the three message frames and the same x and y.
     */
    public MessagePanel createMessageDialog(String message, int x, int y) {
        Frame messageWidget = new Frame(this.parent, message, x, y,
                this.fieldLayout.messageSize()[0], this.fieldLayout.messageSize()[1], 3, Assets.blank);
        return new MessagePanel(this.parent, messageWidget,
                new LayerFrame[]{Assets.messageLeft, Assets.messageCenter, Assets.messageRight}, x, y, 2);
    }

    /**
     * Reads the same timeline position that createPlaybackScreen passes to PlaybackScreen, split
     * into its x and y.
     */
    public int getTimelineX() {
        return this.fieldLayout.timelinePosition()[0];
    }

    public int getTimelineY() {
        return this.fieldLayout.timelinePosition()[1];
    }
}
