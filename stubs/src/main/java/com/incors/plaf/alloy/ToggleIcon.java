/*
 * Stand-in for the Alloy look and feel's check box / radio button icon (third-party, not in any
 * registry). The real one draws images under an icon path; this one paints the box (a circle for
 * radio icons) and its check mark or dot from the button's model, in Metal's colours.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ButtonModel;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class ToggleIcon implements Icon, UIResource {
    private final String name;
    private final int width;
    private final int height;

    ToggleIcon(String path, String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        ButtonModel m = c instanceof AbstractButton ? ((AbstractButton) c).getModel() : null;
        boolean radio = name.startsWith("Radio");
        boolean enabled = m == null || m.isEnabled();
        g.setColor(m != null && m.isPressed() ? MetalLookAndFeel.getControlShadow() : MetalLookAndFeel.getControl());
        if (radio) g.fillOval(x, y, width - 1, height - 1); else g.fillRect(x, y, width - 1, height - 1);
        g.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlShadow());
        if (radio) g.drawOval(x, y, width - 1, height - 1); else g.drawRect(x, y, width - 1, height - 1);
        if (m != null && m.isSelected()) {
            g.setColor(enabled ? MetalLookAndFeel.getControlInfo() : MetalLookAndFeel.getControlShadow());
            if (radio) {
                g.fillOval(x + width / 4, y + height / 4, width / 2, height / 2);
            } else {
                int w = width - 1, h = height - 1;
                g.drawLine(x + 2, y + h / 2, x + w / 2 - 1, y + h - 3);
                g.drawLine(x + w / 2 - 1, y + h - 3, x + w - 2, y + 2);
            }
        }
    }

    public int getIconWidth() { return width; }
    public int getIconHeight() { return height; }
}
