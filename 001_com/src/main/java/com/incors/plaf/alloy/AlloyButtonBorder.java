/*
 * Paints a one-pixel button border using colors read from UIManager. An opaque component first
 * gets its background color on the top and bottom rows. An enabled JButton then gets bevel lines,
 * default-button and rollover rings, and an outer outline. A disabled component gets only an
 * outline in the disabled color. The constructor loads the colors through updateDefaults, which
 * must run again to pick up later UIManager changes.
 */
package com.incors.plaf.alloy;

import com.incors.filter.ColorMixer;
import com.incors.plaf.AbstractCommonBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * Button border for Alloy look and feel
 */

class AlloyButtonBorder extends AbstractCommonBorder {
    private Color shadow;
    private Color highlight;
    private Color defaultIndicatorColor;
    private Color borderColor;
    private Color borderDisabledColor;
    private Color rolloverIndicator;
    /**
     * Shared by every instance and returned as is by getBorderInsets(Component), so a caller that
     * changes it changes the insets of all these borders.
     */
    private static final Insets borderInsets = new Insets(1, 1, 1, 1);
    public AlloyButtonBorder() {
        updateDefaults();
    }
    public void updateDefaults() {
        shadow = UIManager.getColor("Button.shadow");
        highlight = UIManager.getColor("Button.highlight");
        defaultIndicatorColor = UIManager.getColor("Button.defaultIndicatorColor");
        borderColor = UIManager.getColor("Button.borderColor");
        borderDisabledColor = UIManager.getColor("Button.borderDisabledColor");
        rolloverIndicator = UIManager.getColor("Button.rolloverIndicator");
    }
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Drawing below uses coordinates relative to the border's origin. The method has no early
        // exit, so the matching translate at the end always runs.
        g.translate(x, y);

        // paint upper and bottom border
        if (c.isOpaque()) {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, width, 1);
            g.fillRect(0, height - 1, width, 1);
        }
        if (c.isEnabled()) {
            // paint inside border
            if (c instanceof JButton) {
                // The bevel is drawn only while not pressed: highlight on column 1 and shadow on
                // column width-2, each from row 1 for height-3 rows. For height 20 that is rows 1
                // to 17.
                if (!((JButton) c).getModel().isPressed()) {
                    g.setColor(highlight);
                    g.fillRect(1, 1, 1, height - 3);
                    g.setColor(shadow);
                    g.fillRect(width - 2, 1, 1, height - 3);
                }

                // The default and rollover rings cover the same rectangle, so when both apply the
                // rollover ring, painted second, covers the default ring.
                if (((JButton) c).isDefaultButton()) {
                    MenuItemUtils.paintRectBorder(g, ColorMixer.deriveColor(defaultIndicatorColor, 120), 1, 1, width - 2, height - 2);
                }

                if (((JButton) c).getModel().isRollover()) {
                    MenuItemUtils.paintRectBorder(g, ColorMixer.deriveColor(rolloverIndicator, 200), 1, 1, width - 2, height - 2);
                }
            }

            // paint border
            MenuItemUtils.paintRectBorder(g, borderColor, 0, 0, width, height);
        } else {
            // disabled color
            if (borderDisabledColor != null) {
                // Skipped when the UIManager key is unset and the color is null.
                MenuItemUtils.paintRectBorder(g, borderDisabledColor, 0, 0, width, height);
            }
        }
        g.translate(-x, -y);
    }
    public Insets getBorderInsets(Component c) {
        return borderInsets;
    }
    public Insets getBorderInsets(Component c, Insets insets) {
        // A null argument gets the shared static insets instead of a new object.
        if (insets == null)
            return getBorderInsets(c);
        insets.top = borderInsets.top;
        insets.left = borderInsets.left;
        insets.bottom = borderInsets.bottom;
        insets.right = borderInsets.right;
        return insets;
    }
}
