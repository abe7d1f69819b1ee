/*
 * Stand-in for the Alloy look and feel's painting helpers (third-party, not in any registry):
 * rectangles, edges, grips, focus marks and arrows drawn with plain Graphics calls, and the
 * switches the delegates read (all off: the look and feel runs in its normal mode). A null
 * colour draws nothing.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class MenuItemUtils {
    public static int paintCount;

    public static boolean isLegacyMode() { return false; }
    public static boolean hasIconTextGapDisabled() { return false; }
    public static boolean useBasicButtonIcons() { return false; }
    public static boolean useHierarchyListener() { return true; }
    public static boolean isSolidPaintingForced() { return false; }

    public static boolean isLeftToRight(Component c) {
        return c.getComponentOrientation().isLeftToRight();
    }

    public static boolean hasFocusBorder(Component c) {
        return c.hasFocus();
    }

    public static Insets getInsets(JComponent c, Insets insets) {
        return c.getInsets(insets != null ? insets : new Insets(0, 0, 0, 0));
    }

    public static Insets getComponentInsets(JComponent c, Insets insets) {
        return getInsets(c, insets);
    }

    public static Insets getMenuItemInsets(JMenuItem item, Insets insets) {
        return getInsets(item, insets);
    }

    /** Outline of the w x h rectangle at x, y. */
    public static void paintRectBorder(Graphics g, Color c, int x, int y, int w, int h) {
        if (c == null || w <= 0 || h <= 0) return;
        g.setColor(c);
        g.drawRect(x, y, w - 1, h - 1);
    }

    public static void drawRectangle(Graphics g, Color c, int x, int y, int w, int h) { paintRectBorder(g, c, x, y, w, h); }
    public static void drawBorder(Graphics g, Color c, int x, int y, int w, int h) { paintRectBorder(g, c, x, y, w, h); }
    public static void paintOutline(Graphics g, Color c, int x, int y, int w, int h) { paintRectBorder(g, c, x, y, w, h); }

    /** Top and left edges. */
    public static void paintHighlightLines(Graphics g, Color c, int x, int y, int w, int h) {
        if (c == null) return;
        g.setColor(c);
        g.fillRect(x, y, w, 1);
        g.fillRect(x, y, 1, h);
    }

    /** Bottom and right edges. */
    public static void paintShadowLines(Graphics g, Color c, int x, int y, int w, int h) {
        if (c == null) return;
        g.setColor(c);
        g.fillRect(x, y + h - 1, w, 1);
        g.fillRect(x + w - 1, y, 1, h);
    }

    public static void paintHighlightEdge(Graphics g, Color c, int x, int y, int w, int h) { paintHighlightLines(g, c, x, y, w, h); }
    public static void paintShadowEdge(Graphics g, Color c, int x, int y, int w, int h) { paintShadowLines(g, c, x, y, w, h); }

    /** Dotted focus rectangle. */
    public static void drawFocusRect(Graphics g, Color c, int x, int y, int w, int h) {
        if (c == null) return;
        g.setColor(c);
        for (int i = x; i < x + w; i += 2) {
            g.fillRect(i, y, 1, 1);
            g.fillRect(i, y + h - 1, 1, 1);
        }
        for (int j = y; j < y + h; j += 2) {
            g.fillRect(x, j, 1, 1);
            g.fillRect(x + w - 1, j, 1, 1);
        }
    }

    public static void drawFocusBorder(Graphics g, Color c, int x, int y, int w, int h) { paintRectBorder(g, c, x, y, w, h); }

    /** Bumps pattern: one dot every other pixel, offset on alternate lines. */
    public static void drawHighlightPattern(Graphics g, Color c, int x, int y, int w, int h) { drawPattern(g, c, x, y, w, h, 0); }
    public static void drawShadowPattern(Graphics g, Color c, int x, int y, int w, int h) { drawPattern(g, c, x, y, w, h, 1); }

    private static void drawPattern(Graphics g, Color c, int x, int y, int w, int h, int offset) {
        if (c == null) return;
        g.setColor(c);
        for (int j = 0; j < h; j++)
            for (int i = (j + offset) % 2; i < w; i += 2)
                g.fillRect(x + i + offset, y + j + offset, 1, 1);
    }

    /** A 4x4 grip of highlight and shadow dots at x, y. */
    public static void paintGrip(Graphics g, Color shadow, Color highlight, int x, int y) {
        for (int j = 0; j < 4; j += 2)
            for (int i = 0; i < 4; i += 2) {
                if (highlight != null) { g.setColor(highlight); g.fillRect(x + i, y + j, 1, 1); }
                if (shadow != null) { g.setColor(shadow); g.fillRect(x + i + 1, y + j + 1, 1, 1); }
            }
    }

    public static void drawArrow(Graphics g, int x, int y, int w, int h, int direction, Color fill, Color highlight, Color shadow) {
        ArrowPainter.paintArrow(g, x, y, w, h, direction, fill, highlight, shadow);
    }
}
