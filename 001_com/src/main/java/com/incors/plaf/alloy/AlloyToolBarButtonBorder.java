/*
 * Paints a button border in one of two modes. A JButton whose parent is a JToolBar gets a flat
 * look: bevel lines only while pressed, and an outline on rollover only when the toolbar enables
 * it. Any other component gets a bevelled 2-pixel frame with a background fill, default-button and
 * rollover rings and an outline, or just an outline in the disabled color when disabled. Colors
 * come from UIManager through updateDefaults, and insets stay at 2 on every side.
 */
package com.incors.plaf.alloy;

import com.incors.filter.ColorMixer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * Toolbar button border for Alloy look and feel
 */

public class AlloyToolBarButtonBorder extends AbstractBorder implements UIResource {
    private Color darkShadow;
    private Color shadow;
    private Color highlight;
    private Color defaultIndicatorColor;
    private Color borderColor;
    private Color borderDisabledColor;
    private Color rolloverIndicator;

    private static final Insets borderInsets = new Insets(2, 2, 2, 2);

    public AlloyToolBarButtonBorder() {
        updateDefaults();
    }

    public void updateDefaults() {
        darkShadow = UIManager.getColor("Button.darkShadow");
        shadow = UIManager.getColor("Button.shadow");
        highlight = UIManager.getColor("Button.highlight");
        defaultIndicatorColor = UIManager.getColor("Button.defaultIndicatorColor");
        borderColor = UIManager.getColor("Button.borderColor");
        borderDisabledColor = UIManager.getColor("Button.borderDisabledColor");
        rolloverIndicator = UIManager.getColor("Button.rolloverIndicator");
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.translate(x, y);

        // Toolbar buttons skip the background fill, the default-button ring and the outer outline
        // entirely.
        if ((c instanceof JButton) && (c.getParent() instanceof JToolBar)) {
            ButtonModel model = ((JButton) c).getModel();

            if (c.isEnabled()) {
                if (model.isPressed()) {
                    // Pressed: shadow lines followed by highlight lines on the same rectangle
                    // inset by one pixel, giving a sunken look.
                    MenuItemUtils.paintShadowLines(g, darkShadow, 1, 1, width - 2, height - 2);
                    MenuItemUtils.paintHighlightLines(g, highlight, 1, 1, width - 2, height - 2);
                } else {
                    // The client property is compared by reference with Boolean.TRUE, so only that
                    // exact instance turns the effect on.
                    if (model.isRollover() && (((JToolBar) c.getParent()).getClientProperty("isRolloverBorderEffect") == Boolean.TRUE)) {
                        MenuItemUtils.paintOutline(g, darkShadow, 1, 1, width - 2, height - 2);
                    }
                }
            }
            // This early return must undo the translation itself, since the closing translate
            // below is skipped.
            g.translate(-x, -y);
            return;
        }

        if (c.isOpaque()) {
            // paint backgrond for inside polygon
            Insets insets = MenuItemUtils.getComponentInsets((JComponent) c, null);

            // The top and bottom fills use the component's insets, while the side fills are a
            // fixed 2 pixels wide.
            g.setColor(c.getBackground());
            g.fillRect(0, 0, width, insets.top);
            g.fillRect(0, insets.top, 2, height - insets.top - insets.bottom);
            g.fillRect(width - insets.right, insets.top, 2, height - insets.top - insets.bottom);
            g.fillRect(0, height - insets.bottom, width, insets.bottom);
        }

        if (c.isEnabled()) {
            // A highlight at 1,1 plus an extra column 2, and a shadow at 0,0 plus column width-3,
            // give a two-pixel bevel on the left and right.
            MenuItemUtils.paintHighlightLines(g, highlight, 1, 1, width - 1, height - 1);
            g.setColor(highlight);
            g.fillRect(2, 2, 1, height - 3);

            MenuItemUtils.paintShadowLines(g, shadow, 0, 0, width - 1, height - 1);
            g.setColor(shadow);
            g.fillRect(width - 3, 2, 1, height - 3);

            if (c instanceof JButton) {
                // The default indicator is drawn twice from defaultIndicatorColor: an outline at
                // the outer edge and a ring at 2,2 inside the bevel.
                if (((JButton) c).isDefaultButton()) {
                    // Default button

                    // Paint background
                    MenuItemUtils.paintOutline(g, ColorMixer.deriveColor(defaultIndicatorColor, 64), 0, 0, width, height);

                    // Paint indicator
                    MenuItemUtils.paintRectBorder(g, ColorMixer.deriveColor(defaultIndicatorColor, 120), 2, 2, width - 4, height - 4);
                }

                // Drawn on the same rectangle as the default ring, so the rollover ring covers it
                // when both apply.
                if (((JButton) c).getModel().isRollover()) {
                    // Rollover button
                    MenuItemUtils.paintRectBorder(g, ColorMixer.deriveColor(rolloverIndicator, 200), 2, 2, width - 4, height - 4);
                }
            }

            // Paint border
            MenuItemUtils.paintOutline(g, borderColor, 1, 1, width - 2, height - 2);
        } else {
            // Paint border in disabled color
            if (borderDisabledColor != null) {
                // Skipped when the UIManager key is unset and the color is null.
                MenuItemUtils.paintOutline(g, borderDisabledColor, 1, 1, width - 2, height - 2);
            }
        }
        g.translate(-x, -y);
    }

    public Insets getBorderInsets(Component c) {
        return borderInsets;
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        // A null argument gets the shared static insets, which callers must not change.
        if (insets == null)
            return getBorderInsets(c);
        insets.top = borderInsets.top;
        insets.left = borderInsets.left;
        insets.bottom = borderInsets.bottom;
        insets.right = borderInsets.right;
        return insets;
    }
}
