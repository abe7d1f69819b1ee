package com.gallerel.common.gui.visuals.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The thumb of a horizontal JSlider: a raised block in the control colours of
 * the current Metal theme.
 */
public class IonaHorizontalSliderThumbIcon implements Icon
{
    public int getIconWidth()
    {
        // Together with getIconHeight, this gives the 15 x 16 pixel size the slider lays the thumb
        // out in.
        return 15;
    }

    public int getIconHeight()
    {
        return 16;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // The colour is read from the current theme on every paint, so a theme change shows at
        // once.
        Color fill = c.isEnabled() ? MetalLookAndFeel.getPrimaryControl()
                                   : MetalLookAndFeel.getControl();
        g.setColor(fill);
        // Inset one pixel on each side (13 x 14 here), leaving the border for the edge lines.
        g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
        // Light top and left edges with dark bottom and right edges make the block look raised.
        g.setColor(MetalLookAndFeel.getControlHighlight());
        g.drawLine(x, y, x + getIconWidth() - 1, y);
        g.drawLine(x, y, x, y + getIconHeight() - 1);
        g.setColor(MetalLookAndFeel.getControlDarkShadow());
        g.drawLine(x + getIconWidth() - 1, y, x + getIconWidth() - 1, y + getIconHeight() - 1);
        g.drawLine(x, y + getIconHeight() - 1, x + getIconWidth() - 1, y + getIconHeight() - 1);
    }
}
