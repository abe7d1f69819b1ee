/*
 * Stand-in for the Alloy look and feel's shaded paint (third-party, not in any registry): a
 * colour that paints a ColorGradient across the area, one line per pixel.
 */
package com.incors.plaf;

import java.awt.Color;
import java.awt.Graphics;

public class ShadedPaint extends PaintableBackground {
    private final ColorGradient gradient;

    public ShadedPaint(Color base, ColorGradient gradient) {
        super(base);
        this.gradient = gradient;
    }

    public void paintHorizontal(Graphics g, int x, int y, int w, int h) {
        for (int i = 0; i < h; i++) {
            g.setColor(gradient.colorAt(h > 1 ? (float) i / (h - 1) : 0f));
            g.fillRect(x, y + i, w, 1);
        }
    }

    public void paintVertical(Graphics g, int x, int y, int w, int h) {
        for (int i = 0; i < w; i++) {
            g.setColor(gradient.colorAt(w > 1 ? (float) i / (w - 1) : 0f));
            g.fillRect(x + i, y, 1, h);
        }
    }
}
