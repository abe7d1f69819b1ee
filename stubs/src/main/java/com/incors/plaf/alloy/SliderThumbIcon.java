/*
 * Stand-in for the Alloy look and feel's slider thumb (third-party, not in any registry): a
 * filled and outlined block, 11x15 for a horizontal slider and 15x11 for a vertical one.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class SliderThumbIcon implements Icon, UIResource {
    private final boolean vertical;
    private final boolean filled;

    SliderThumbIcon(boolean vertical, boolean filled) {
        this.vertical = vertical;
        this.filled = filled;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int w = getIconWidth(), h = getIconHeight();
        if (filled) {
            g.setColor(c != null && c.isEnabled() ? MetalLookAndFeel.getPrimaryControl() : MetalLookAndFeel.getControl());
            g.fillRect(x, y, w - 1, h - 1);
        }
        g.setColor(MetalLookAndFeel.getControlDarkShadow());
        g.drawRect(x, y, w - 1, h - 1);
    }

    public int getIconWidth() { return vertical ? 15 : 11; }
    public int getIconHeight() { return vertical ? 11 : 15; }
}
