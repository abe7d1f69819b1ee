/*
 * Extends the Alloy arrow button with a flag, fixed at construction, that stops rollover from
 * changing the background colour or drawing the indicator when it is false. paint treats the
 * button as enabled only when both the parent and the model are enabled. The background and inner
 * lines depend on direction: up and down arrows paint their background through paintVertical and
 * get horizontal inner lines. Left and right arrows keep the vertical inner lines of the parent
 * class.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;

import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

/**
 * Alloy L&f.
 <br><br>
 Arrow button whose rollover painting can be switched off. If rolloverEnabled=false, the rollover state
 * neither changes the background nor shows the rollover indicator.
 */
public class AlloyRolloverArrowButton extends AlloyArrowButton {
    /**
     * Set only by the constructor; no setter is shown, so it holds for the button's whole life.
     */
    private boolean rolloverEnabled;

    public AlloyRolloverArrowButton(int direction, int size, boolean rolloverEnabled) {
        super(direction, size);
        this.rolloverEnabled = rolloverEnabled;
    }

    public void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        int direction = getDirection();
        // True only if both the parent and the model are enabled; a disabled parent gives false
        // without consulting the model.
        boolean enabled = getParent().isEnabled() ? model.isEnabled() : getParent().isEnabled();
        boolean isPressed = model.isPressed();
        boolean isArmed = model.isArmed();
        boolean isRollover = model.isRollover();
        paintBackground(g, w, h, enabled, isPressed, isArmed, isRollover);
        paintArrow(g, direction, w, h, enabled, isPressed, isArmed, isRollover);
        paintBorder(g, w, h, enabled, isPressed, isArmed, isRollover);
        // The indicator needs all three: rollover, enabled and the rolloverEnabled flag.
        if (isRollover && enabled && rolloverEnabled)
            paintRolloverIndicator(g, w, h, enabled, isPressed, isArmed, isRollover);
    }

    protected void paintBackground(Graphics g, int w, int h, boolean enabled, boolean isPressed,
                                   boolean isArmed, boolean isRollover) {
        int tmp_paintpass = AlloyFlags.state;
        if (isOpaque() && buttonBackground != null) {
            Color cButtonBackground = buttonBackground;
            chooseColor:
            if (buttonBackground instanceof DualColor) {
                if (enabled) {
                    if (isPressed) {
                        cButtonBackground = ((DualColor) buttonBackground).getPressedColor();
                        if (tmp_paintpass == 0)
                            break chooseColor;
                    }
                    // With the flag off, a rolled-over button falls through to the normal colour,
                    // so only the pressed and disabled states change the shade.
                    if (rolloverEnabled && isRollover) {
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
            if (cButtonBackground instanceof PaintableBackground) {
                // Up and down arrows paint the background through paintVertical instead of paint;
                // with state 0 the later paint call and the flat fill are skipped.
                if (direction == NORTH || direction == SOUTH) {
                    ((PaintableBackground) cButtonBackground).paintVertical(g, 1, 1, w - 2, h - 2);
                    if (tmp_paintpass == 0)
                        return;
                }
                ((PaintableBackground) cButtonBackground).paint(g, 1, 1, w - 2, h - 2);
                if (tmp_paintpass == 0)
                    return;
            }
            g.setColor(cButtonBackground);
            g.fillRect(1, 1, w - 2, h - 2);
        }
    }

    protected void paintBorder(Graphics g, int w, int h, boolean enabled, boolean isPressed,
                               boolean isArmed, boolean isRollover) {
        int tmp_paintpass = AlloyFlags.state;
        if (enabled) {
            borderLines:
            {
                if (direction == NORTH || direction == SOUTH) { // horizontal inner lines for up and down arrows
                    g.setColor(innerHighlight);
                    g.fillRect(1, 1, w - 2, 1);
                    g.setColor(innerShadow);
                    g.fillRect(1, h - 2, w - 2, 1);
                    // With state 0 this exit leaves up and down arrows with only the horizontal
                    // lines; the vertical lines below belong to left and right arrows.
                    if (tmp_paintpass == 0)
                        break borderLines;
                }
                g.setColor(innerHighlight);
                g.fillRect(1, 1, 1, h - 2);
                g.setColor(innerShadow);
                g.fillRect(w - 2, 1, 1, h - 2);
            }
            MenuItemUtils.drawRectangle(g, borderColor, 0, 0, w, h);
            if (tmp_paintpass == 0)
                return;
        }
        // Reached for a disabled button, which gets only the outer rectangle in the disabled
        // colour and no inner lines.
        MenuItemUtils.drawRectangle(g, borderDisabledColor, 0, 0, w, h);
    }
}
