/*
 * Fills an opaque menu bar's background and then paints the bar's contents. A DualColor background
 * is first resolved to its enabled or disabled shade. A PaintableBackground draws itself unless
 * MenuItemUtils forces solid painting. Non-opaque bars and bars with a null background get no
 * fill, but paint still runs.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

/**
 * Menu bar UI. Paints the menu bar background, including backgrounds that paint themselves.
 * @see javax.swing.plaf.MenuBarUI
 * @see javax.swing.plaf.basic.BasicMenuBarUI
 */
public class AlloyMenuBarUI extends BasicMenuBarUI {
    /**
     * Returns a new instance for each menu bar.
     */
    public static ComponentUI createUI(JComponent c) {
        return new AlloyMenuBarUI();
    }
    
    /**
     * Overrides update so the fill below replaces the default background handling before paint.
     */
    public void update(Graphics g, JComponent c)
    {
        if (c.isOpaque())
        {
            Color color = c.getBackground();

            // With a null background nothing is filled and painting goes straight to the contents.
            if (color != null)
            {
                // support for dual colors
                if (color instanceof DualColor)
                {
                    DualColor dual = (DualColor)color;

                    // A disabled bar uses the disabled shade, so one background value serves both
                    // states.
                    if (c.isEnabled())
                    {
                        color = dual.getEnabledColor();
                    }
                    else
                    {
                        color = dual.getDisabledColor();
                    }
                }

                // support for backgrounds that paint themselves
                if ((color instanceof PaintableBackground) && (!MenuItemUtils.isSolidPaintingForced()))
                {
                    ((PaintableBackground)color).paintBackground(g, 0, 0, c.getWidth(), c.getHeight());
                }
                else
                {
                    // paint a solid color
                    g.setColor(color);
                    // Fills the full bar bounds. This branch also handles a PaintableBackground
                    // when solid painting is forced, and then the color itself is used as a plain
                    // fill.
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());
                }
            }
        }

        // Runs after the fill so the bar's contents are drawn on top of the background.
        paint(g, c);
    }
}
