/*
 * Paints a combo box border that takes 3 pixels on each side. An opaque component first gets its
 * outer 2-pixel ring filled with Control.background. An enabled box then gets highlight and shadow
 * edges and a border-color outline one pixel in. A disabled box gets only that outline in the
 * disabled color. Colors come from UIManager through updateDefaults.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * Combobox border for Alloy look and feel
 */

public class AlloyComboBoxBorder extends AbstractBorder implements UIResource {
    private static final Insets borderInsets = new Insets(3, 3, 3, 3);
    private Color background;
    private Color borderShadow;
    private Color borderHighlight;
    private Color borderColor;
    private Color borderDisabledColor;

    public AlloyComboBoxBorder() {
        updateDefaults();
    }

    public void updateDefaults() {
        background = UIManager.getColor("Control.background");
        borderShadow = UIManager.getColor("ComboBox.borderShadow");
        borderHighlight = UIManager.getColor("ComboBox.borderHighlight");
        borderColor = UIManager.getColor("ComboBox.borderColor");
        borderDisabledColor = UIManager.getColor("ComboBox.borderDisabledColor");
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.translate(x, y);

        // paint background for outside polygon
        if (c.isOpaque()) {
            // The side strips start at row 2 and span height-4, so they meet the top and bottom
            // strips without overlap. For height 20: top rows 0-1, bottom rows 18-19, sides rows
            // 2-17.
            g.setColor(background);
            g.fillRect(0, 0, width, 2);
            g.fillRect(0, height - 2, width, 2);
            g.fillRect(0, 2, 2, height - 4);
            g.fillRect(width - 2, 2, 2, height - 4);
        }
        if (c.isEnabled()) {
            // The highlight edge is offset by one pixel from the shadow edge. The outline drawn
            // next at 1,1 goes over both where they meet it.
            MenuItemUtils.paintHighlightEdge(g, borderHighlight, 1, 1, width - 1, height - 1);
            MenuItemUtils.paintShadowEdge(g, borderShadow, 0, 0, width - 1, height - 1);
            // paint border
            MenuItemUtils.paintRectBorder(g, borderColor, 1, 1, width - 2, height - 2);
        } else {
            // paint complete border in disabled color
            MenuItemUtils.paintRectBorder(g, borderDisabledColor, 1, 1, width - 2, height - 2);
        }
        g.translate(-x, -y);
    }


    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, null);
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        // Unlike the button border, a null argument gets a fresh Insets, so each call to
        // getBorderInsets(Component) returns an object the caller may change.
        if (insets == null)
            insets = new Insets(0, 0, 0, 0);
        insets.top = borderInsets.top;
        insets.left = borderInsets.left;
        insets.bottom = borderInsets.bottom;
        insets.right = borderInsets.right;
        return insets;
    }
}
