/*
 * Paints the border of an internal frame or its desktop icon, split at the title pane height.
 * Above that height only the side strips are drawn; below it the full 5-pixel frame is drawn.
 * Selection, resizability and title height are first taken from the component. The selected or
 * normal color is picked when the background is a DualColor, and the color paints itself when it
 * implements PaintableBackground. Highlight and shadow lines then form a bevel, and resizable
 * frames get grip marks near both bottom corners. Maximized frames are not painted and get zero
 * insets.
 */
package com.incors.plaf.alloy;

import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JInternalFrame;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * Internal frame border for Alloy look and feel
 */

public class AlloyInternalFrameBorder extends AbstractBorder implements UIResource {
    private static final int borderWidth = 5;
    /**
     * The top inset is 1 because the title pane sits right inside the frame; the other sides take
     * the full border width.
     */
    private static final Insets frameInsets = new Insets(1, borderWidth, borderWidth, borderWidth);
    private static final Insets maximizedInsets = new Insets(0, 0, 0, 0);

    private Color background;
    private Color borderColor;
    private Color borderHighlight;
    private Color borderShadow;
    private Color selectedBorderHighlight;
    private Color selectedBorderShadow;
    private Color highlight;
    private Color shadow;

    public AlloyInternalFrameBorder() {
        updateDefaults();
    }

    public void updateDefaults() {
        background = UIManager.getColor("InternalFrame.background");

        borderColor = UIManager.getColor("InternalFrame.borderColor");
        borderHighlight = UIManager.getColor("InternalFrame.borderHighlight");
        borderShadow = UIManager.getColor("InternalFrame.borderShadow");
        selectedBorderHighlight = UIManager.getColor("InternalFrame.selectedBorderHighlight");
        selectedBorderShadow = UIManager.getColor("InternalFrame.selectedBorderShadow");
        highlight = UIManager.getColor("InternalFrame.highlight");
        shadow = UIManager.getColor("InternalFrame.shadow");
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        boolean isSelected = false;
        boolean isResizable = false;
        int titlePaneHeight = 0;
        if (c instanceof JInternalFrame) {
            JInternalFrame frame = (JInternalFrame) c;
            if (frame.isMaximum()) {
                // Returns before translate, so there is no translation to undo.
                return;
            }
            isSelected = frame.isSelected();
            isResizable = frame.isResizable();
            // The title area is the frame height minus the content pane and the bottom strip. For
            // example, a 300-pixel frame with a 270-pixel content pane gives 300-270-5 = 25.
            titlePaneHeight = frame.getHeight() - frame.getContentPane().getHeight() - borderWidth;
        } else {
            if (c instanceof JInternalFrame.JDesktopIcon) {
                isSelected = ((JInternalFrame.JDesktopIcon) c).getInternalFrame().isSelected();
                // For a desktop icon, everything above the bottom strip counts as the title area.
                titlePaneHeight = height - borderWidth;
            }
        }

        Color backgroundColor = background;
        // Any other Color is used unchanged for both selected and unselected states.
        if (backgroundColor instanceof DualColor) {
            if (isSelected) {
                backgroundColor = ((DualColor) backgroundColor).getSelectedColor();
            } else {
                backgroundColor = ((DualColor) backgroundColor).getNormalColor();
            }
        }

        g.translate(x, y);

        // paint side background
        if (backgroundColor instanceof PaintableBackground) {
            ((PaintableBackground) backgroundColor).paintBackground(g, 0, 0, borderWidth, titlePaneHeight);
            ((PaintableBackground) backgroundColor).paintBackground(g, width - borderWidth, 0, borderWidth, titlePaneHeight);
        } else {
            // A plain color leaves out the last column and row of each side strip. On the left,
            // column 4 gets the shadow line below; on the right, columns width-5 to width-2 are
            // filled and column width-1 gets the shadow.
            g.setColor(backgroundColor);
            g.fillRect(0, 0, borderWidth - 1, titlePaneHeight - 1);
            g.fillRect(width - borderWidth, 0, borderWidth - 1, titlePaneHeight - 1);
        }

        // Also covers the top row across the full width, before the strips below the title area.
        g.setColor(backgroundColor);
        g.fillRect(0, 0, width, 1);

        // Left and right strips from the title bottom down. The left one stops one row short,
        // where the bottom shadow row is drawn.
        g.fillRect(0, titlePaneHeight, borderWidth, height - titlePaneHeight - 1);
        g.fillRect(width - borderWidth, titlePaneHeight, borderWidth, height - titlePaneHeight);

        // The bottom strip covers rows height-5 to height-1 and is width-2 wide.
        g.fillRect(0, height - borderWidth, width - 1 - 1, borderWidth);

        // paint outside border
        g.setColor(highlight);
        // Along the title area each side strip is bevelled: highlight on columns 0 and width-5,
        // shadow on columns 4 and width-1.
        g.fillRect(0, 0, 1, titlePaneHeight);
        g.fillRect(width - borderWidth, 0, 1, titlePaneHeight);
        g.setColor(shadow);
        g.fillRect(borderWidth - 1, 0, 1, titlePaneHeight);
        g.fillRect(width - 1, 0, 1, titlePaneHeight);

        // Paint inside border
        g.setColor(highlight);
        // Below the title: highlight on the top row, left column 0, row height-5 and inner right
        // column width-5. Shadow on inner left column 4, the bottom row and right column width-1.
        g.fillRect(0, 0, width, 1);
        g.fillRect(0, titlePaneHeight, 1, height - titlePaneHeight - 1);
        g.fillRect(borderWidth, height - borderWidth, width - 2 * borderWidth + 1, 1);
        g.fillRect(width - borderWidth, titlePaneHeight, 1, height - borderWidth - titlePaneHeight);
        g.setColor(shadow);
        g.fillRect(borderWidth - 1, titlePaneHeight, 1, height - borderWidth - titlePaneHeight);
        g.fillRect(1, height - 1, width - 2, 1);
        g.fillRect(width - 1, titlePaneHeight, 1, height - titlePaneHeight);

        if (isResizable) {
            // Three grips per lower corner form an L. With height 200, the left grips sit at
            // (1,196), (6,196) and (1,191).
            MenuItemUtils.paintGrip(g, shadow, highlight, 1, height - borderWidth + 1);
            MenuItemUtils.paintGrip(g, shadow, highlight, 6, height - borderWidth + 1);
            MenuItemUtils.paintGrip(g, shadow, highlight, 1, height - borderWidth - 4);

            MenuItemUtils.paintGrip(g, shadow, highlight, width - borderWidth + 1, height - borderWidth + 1);
            MenuItemUtils.paintGrip(g, shadow, highlight, width - borderWidth - 4, height - borderWidth + 1);
            MenuItemUtils.paintGrip(g, shadow, highlight, width - borderWidth + 1, height - borderWidth - 4);
        }
        g.translate(-x, -y);
    }

    public Insets getBorderInsets(Component c) {
        // Zero insets let a maximized frame's content reach its edges, matching the skipped
        // painting.
        if ((c instanceof JInternalFrame) && ((JInternalFrame) c).isMaximum()) {
            return maximizedInsets;
        }
        return frameInsets;
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = frameInsets.top;
        insets.left = frameInsets.left;
        insets.bottom = frameInsets.bottom;
        insets.right = frameInsets.right;
        return insets;
    }

}
