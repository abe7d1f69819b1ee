/*
 * Stand-in for the Alloy look and feel's paintable colour (third-party, not in any registry): a
 * colour resource that can paint itself over an area. This one paints its plain colour;
 * ShadedPaint paints a gradient.
 */
package com.incors.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.ColorUIResource;

public class PaintableBackground extends ColorUIResource {
    public PaintableBackground(Color c) {
        super(c);
    }

    /** Paints the area with the shading running top to bottom. */
    public void paintHorizontal(Graphics g, int x, int y, int w, int h) {
        g.setColor(this);
        g.fillRect(x, y, w, h);
    }

    /** Paints the area with the shading running left to right. */
    public void paintVertical(Graphics g, int x, int y, int w, int h) {
        g.setColor(this);
        g.fillRect(x, y, w, h);
    }

    public void paint(Graphics g, int x, int y, int w, int h) { paintHorizontal(g, x, y, w, h); }
    public void paintBackground(Graphics g, int x, int y, int w, int h) { paintHorizontal(g, x, y, w, h); }
    // short names the button delegates use: a() for a vertical, b() for a horizontal component
    public void a(Graphics g, int x, int y, int w, int h) { paintVertical(g, x, y, w, h); }
    public void b(Graphics g, int x, int y, int w, int h) { paintHorizontal(g, x, y, w, h); }
}
