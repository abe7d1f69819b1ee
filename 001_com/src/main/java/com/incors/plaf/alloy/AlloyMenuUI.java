package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

import com.incors.plaf.PaintableBackground;

/**
 * Menu UI. Paints menu backgrounds, including backgrounds that paint themselves.
 * @see javax.swing.plaf.MenuUI
 * @see javax.swing.plaf.basic.BasicMenuUI
 */
public class AlloyMenuUI extends BasicMenuUI {
    private Color menuSelectionColor;

    public static ComponentUI createUI(JComponent c) {
        return new AlloyMenuUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);

        // Read once at install, so a later change of the default takes effect only when the UI is
        // reinstalled.
        menuSelectionColor = UIManager.getColor("Menu.selectionBackground");
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    }

    protected void paintBackground(
        Graphics g, JMenuItem menuItem, Color bgColor)
    {
        if (menuItem.isOpaque())
        {
            // Store the current graphics color to restore it afterwards.
            Color store = g.getColor();

            Color drawingColor;

            Container parent = menuItem.getParent();

            int drawX, drawY, drawWidth, drawHeight;

            // An unselected top-level menu paints the bar's background shifted up by its own y, so
            // the pattern lines up with the bar; for example at y = 3 it starts at -3 and covers
            // the bar's full height.
            if ((parent instanceof JMenuBar) && (!menuItem.isSelected()))
            {
                // use the menu bar's background, offset so that it lines up
                // with the menu bar
                drawingColor = parent.getBackground();

                drawX = 0;
                drawY = -menuItem.getY();
                drawWidth = menuItem.getWidth();
                drawHeight = parent.getHeight();
            }
            else if (menuItem.isSelected())
            {
                // render in the selection color
                drawingColor = selectionBackground;

                // Paint only inside the item's insets.
                Insets insets = MenuItemUtils.getMenuItemInsets(menuItem, null);
                drawX = insets.left;
                drawY = insets.top;
                // With insets of 2 on each side, a 60-pixel-wide item gets a 56-pixel fill
                // starting at x = 2.
                drawWidth = menuItem.getWidth() - (insets.left + insets.right);
                drawHeight = menuItem.getHeight() - (insets.top + insets.bottom);
            }
            else
            {
                // Normally, simply fill the item's own background completely.
                drawingColor = menuItem.getBackground();
                drawX = 0;
                drawY = 0;
                drawWidth = menuItem.getWidth();
                drawHeight = menuItem.getHeight();
            }

            if (drawingColor instanceof PaintableBackground)
            {
                ((PaintableBackground)drawingColor).paintBackground(g, drawX, drawY, drawWidth, drawHeight);
            }
            else
            {
                g.setColor(drawingColor);
                g.fillRect(drawX, drawY, drawWidth, drawHeight);
            }

            // Restores the color so text painted afterwards is unaffected by the fill color.
            g.setColor(store);
        }
    }
}
