/*
 * Paints an arrow button using colours read from UIManager under ArrowButton keys, with a fixed
 * preferred size and no keyboard focus. The constructor sets the direction, loads the colours and
 * turns rollover on. paint then reads the model's pressed and rollover flags and the parent's
 * enabled state, and passes them to paintBackground, paintArrow and paintBorder in that order.
 * Last it draws an inner rollover rectangle. Subclasses override single paint steps and reuse the
 * protected colour fields.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

import com.incors.filter.ColorMixer;
import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

/**
 * Alloy L&f.
 <br><br>
 Arrow button with Alloy colours and a rollover indicator.
 */
public class AlloyArrowButton extends BasicArrowButton {

    /**
     * Square size returned by getPreferredSize; it stays 16 by 16 unless the two-argument
     * constructor replaces it.
     */
    protected Dimension ads = new Dimension(16, 16);

    /**
     * May be a DualColor, in which case paintBackground picks a shade for the current state; that
     * shade may itself be a PaintableBackground.
     */
    protected Color buttonBackground;

    protected Color innerHighlight;

    protected Color innerShadow;

    protected Color arrowColor;

    protected Color arrowShadow;

    protected Color arrowDisabledColor;

    protected Color borderColor;

    protected Color borderDisabledColor;

    protected Color rolloverIndicatorColor;

    /**
     * Calls the single-argument constructor first, so colours and rollover are set up before the
     * size replaces the 16 by 16 default.
     */
    public AlloyArrowButton(int direction, int size) {
        this(direction);
        ads = new Dimension(size, size);
    }

    public AlloyArrowButton(int direction) {
        super(direction);
        setDirection(direction);
        // Colours are read once here; a later UIManager change reaches this button only if
        // initColors runs again.
        initColors();
        setRequestFocusEnabled(false);
        setRolloverEnabled(true);
    }

    protected void initColors() {
        buttonBackground = UIManager.getColor("ArrowButton.background");
        innerHighlight = UIManager.getColor("ArrowButton.innerHighlight");
        innerShadow = UIManager.getColor("ArrowButton.innerShadow");
        arrowColor = UIManager.getColor("ArrowButton.arrowColor");
        arrowShadow = UIManager.getColor("ArrowButton.arrowShadow");
        arrowDisabledColor = UIManager.getColor("ArrowButton.arrowDisabledColor");
        borderColor = UIManager.getColor("ArrowButton.borderColor");
        borderDisabledColor = UIManager.getColor("ArrowButton.borderDisabledColor");
        rolloverIndicatorColor = UIManager.getColor("ArrowButton.rolloverIndicator");
    }

    public Dimension getPreferredSize() {
        // Returns a new Dimension, so a caller that changes the result does not change ads.
        return new Dimension(ads);
    }

    /**
     * This method and isFocusable both return false, so the arrow never takes keyboard focus.
     */
    public boolean isFocusTraversable() {
        return false;
    }

    public boolean isFocusable() {
        return false;
    }

    public void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        int direction = getDirection();
        // Enabled state comes from the parent, not from this button's model, so disabling the
        // enclosing component greys the arrow.
        boolean enabled = getParent().isEnabled();
        boolean isPressed = model.isPressed();
        boolean isArmed = model.isArmed();
        boolean isRollover = model.isRollover();
        paintBackground(g, w, h, enabled, isPressed, isArmed, isRollover);
        paintArrow(g, direction, w, h, enabled, isPressed, isArmed, isRollover);
        paintBorder(g, w, h, enabled, isPressed, isArmed, isRollover);
        // The indicator is drawn after the border, so it lies over the inner highlight and shadow
        // columns.
        if (isRollover && enabled)
            paintRolloverIndicator(g, w, h, enabled, isPressed, isArmed, isRollover);
    }

    protected void paintRolloverIndicator(Graphics g, int w, int h, boolean enabled,
                                          boolean isPressed, boolean isArmed, boolean isRollover) {
        // A rectangle inset by one pixel, in a shade that ColorMixer.derive computes from
        // rolloverIndicatorColor.
        MenuItemUtils.drawRectangle(g, ColorMixer.derive(rolloverIndicatorColor, 200), 1, 1, w - 2, h - 2);
    }

    protected void paintBackground(Graphics g, int w, int h, boolean enabled, boolean isPressed,
                                   boolean isArmed, boolean isRollover) {
        // The shared AlloyFlags.state is read once; the early breaks and returns below happen only
        // when it is 0.
        int tmp_paintpass = AlloyFlags.state;
        if (isOpaque() && buttonBackground != null) {
            Color cButtonBackground = buttonBackground;
            // With state 0 the first matching case wins: pressed, then rollover, then normal, and
            // a disabled parent gives the disabled colour. Example: pressed and rolled over gives
            // the pressed colour, because the break skips the rollover check.
            chooseColor:
            if (buttonBackground instanceof DualColor) {
                if (enabled) {
                    if (isPressed) {
                        cButtonBackground = ((DualColor) buttonBackground).getPressedColor();
                        if (tmp_paintpass == 0)
                            break chooseColor;
                    }
                    if (isRollover) {
                        cButtonBackground = ((DualColor) buttonBackground).getRolloverColor();
                        if (tmp_paintpass == 0)
                            break chooseColor;
                    }
                    cButtonBackground = ((DualColor) buttonBackground).getNormalColor();
                    if (tmp_paintpass != 0)
                        cButtonBackground = ((DualColor) buttonBackground).getDisabledColor();
                } else
                    cButtonBackground = ((DualColor) buttonBackground).getDisabledColor();
            }
            // A PaintableBackground paints itself inside the one-pixel border; with state 0 the
            // flat fill below is skipped.
            if (cButtonBackground instanceof PaintableBackground) {
                ((PaintableBackground) cButtonBackground).paint(g, 1, 1, w - 2, h - 2);
                if (tmp_paintpass == 0)
                    return;
            }
            g.setColor(cButtonBackground);
            // Fills only inside the border; the outer ring of pixels is left for paintBorder.
            g.fillRect(1, 1, w - 2, h - 2);
        }
    }

    protected void paintArrow(Graphics g, int direction, int w, int h, boolean enabled, boolean isPressed,
                              boolean isArmed, boolean isRollover) {
        int tmp_paintpass = AlloyFlags.state;
        // The arrow inset grows by one pixel for every four pixels of size beyond 5. Example: w=16
        // gives a_x = 2 + 11/4 = 4.
        int a_x = (w < 6) ? 2 : 2 + (w - 5) / 4;
        int a_y = (h < 6) ? 2 : 2 + (h - 5) / 4;
        int a_w;
        int a_h;
        arrowBounds:
        {
            if (direction == NORTH || direction == SOUTH) {
                a_w = w - a_x * 2;
                // Height of an up or down arrow: h=16 gives 16 - 4 - 5 = 7, and an h below 5 gives
                // 0.
                a_h = (h < 5) ? 0 : h - 4 - (h - 5) / 2;
                if (direction != SOUTH)
                    break arrowBounds;
                // A down arrow moves to the bottom by the same inset. Example: h=16, a_h=7 and
                // a_y=4 give a_y = 16 - 7 - 4 = 5.
                a_y = h - a_h - a_y;
                if (tmp_paintpass == 0)
                    break arrowBounds;
            }
            // Width of a left or right arrow, computed like the vertical height; an EAST arrow
            // then moves to the right edge.
            a_w = (w < 5) ? 0 : w - 4 - (w - 5) / 2;
            a_h = h - a_y * 2;
            if (direction == EAST)
                a_x = w - a_w - a_x;
        }
        // An enabled arrow gets the arrow colour plus its shadow; with state 0 the disabled draw
        // below is skipped.
        if (enabled) {
            MenuItemUtils.drawArrow(g, a_x, a_y, a_w, a_h, direction, arrowColor, null, arrowShadow);
            if (tmp_paintpass == 0)
                return;
        }
        MenuItemUtils.drawArrow(g, a_x, a_y, a_w, a_h, direction, arrowDisabledColor, null, null);
    }

    protected void paintBorder(Graphics g, int w, int h, boolean enabled, boolean isPressed,
                               boolean isArmed, boolean isRollover) {
        // Inner highlight on the left column and inner shadow on the right column, both inside the
        // outer rectangle.
        if (enabled) {
            g.setColor(innerHighlight);
            g.fillRect(1, 1, 1, h - 2);
            g.setColor(innerShadow);
            g.fillRect(w - 2, 1, 1, h - 2);
            MenuItemUtils.drawRectangle(g, borderColor, 0, 0, w, h);
            if (AlloyFlags.state == 0)
                return;
        }
        MenuItemUtils.drawRectangle(g, borderDisabledColor, 0, 0, w, h);
    }
}
