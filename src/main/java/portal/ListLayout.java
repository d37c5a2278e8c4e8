/*
 * Declares the detail pages' geometry and styling. Most members return {x, y} or {width, height}
 * pairs; the two-dimensional members return one pair per repeated part, such as each icon, column
 * cell, button or popup.
 */
package portal;

import java.awt.Color;
import java.awt.Insets;

/**
 * The detail pages: panel, title, tracks, pager, progress groups, buttons and popup choices.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface ListLayout {
    int[] panelPosition();
    int[] panelSize();
    int[] backArrowPosition();
    int[] forwardArrowPosition();
    int[] titleFramePosition();
    int[] titlePosition();
    int[] titleSize();
    int[] locationPosition();
    int[] locationSize();
    int[][] featureIconPositions();
    int[] descriptionPosition();
    int[] descriptionSize();
    int[] extendedFramePosition();
    int[] extendedFrameSize();
    int[][] extendedIconPositions();
    int[][] firstColumnPositions();
    int[][] secondColumnPositions();
    int[] pagerButtonSize();
    int[] extendedBarPosition();
    int[] extendedBarSize();
    int[] progressPosition();
    int[] progressSize();
    int[] progressLabelPosition();
    /**
     * Three progress styles follow, each made of a fill colour, a track colour and a float
     * opacity.
     */
    Color firstFillColor();
    Color firstTrackColor();
    float firstOpacity();
    Color secondFillColor();
    Color secondTrackColor();
    float secondOpacity();
    Color thirdFillColor();
    Color thirdTrackColor();
    float thirdOpacity();
    int[] barPosition();
    int[] barSize();
    int[][] buttonPositions();
    int[] buttonSize();
    int[] separatorPosition();
    int[][] popupPositions();
    /**
     * The text offset, the pressed text x and the insets together place the text inside each popup
     * choice button.
     */
    int[] choiceTextOffset();
    int choicePressedTextX();
    Insets choiceButtonInsets();
}
