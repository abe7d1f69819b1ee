/*
 * Stand-in for a border of the Alloy look and feel (third-party, not in any registry): the toggle button
 * border, a one-pixel line in the UIManager colour "controlDkShadow".
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;

import com.incors.plaf.AbstractCommonBorder;

class ToggleButtonBorder extends AbstractCommonBorder {
    private Color color;

    ToggleButtonBorder() {
        updateDefaults();
    }

    public void updateDefaults() {
        color = UIManager.getColor("controlDkShadow");
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        MenuItemUtils.paintRectBorder(g, color, x, y, w, h);
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(1, 1, 1, 1);
        return insets;
    }
}
