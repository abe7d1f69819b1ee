/*
 * Stand-in for the Alloy look and feel's collapsed tree node handle (third-party, not in any
 * registry): a boxed plus sign.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class TreeCollapsedIcon implements Icon, UIResource {
    TreeCollapsedIcon(Object unused) {
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(MetalLookAndFeel.getControlDarkShadow());
        g.drawRect(x, y, 8, 8);
        g.setColor(MetalLookAndFeel.getControlInfo());
        g.drawLine(x + 2, y + 4, x + 6, y + 4);
        g.drawLine(x + 4, y + 2, x + 4, y + 6);
    }

    public int getIconWidth() { return 9; }
    public int getIconHeight() { return 9; }
}
