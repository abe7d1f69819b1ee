/*
 * Stand-in for the colour schemes of the Alloy look and feel's glass theme (third-party, not in
 * any registry): each scheme is one colour with lighter and edge shades derived from it.
 */
package com.incors.plaf.alloy.themes.glass;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

class GlassColors {
    static class Scheme {
        private final ColorUIResource color;

        Scheme(Color color) { this.color = new ColorUIResource(color); }

        ColorUIResource getColorResource() { return color; }
        Color getLightColor() { return shade(color, 32); }
        Color getLighterColor() { return shade(color, 64); }
        Color getEdgeColor() { return shade(color, -64); }

        private static Color shade(Color c, int d) {
            return new Color(clamp(c.getRed() + d), clamp(c.getGreen() + d), clamp(c.getBlue() + d));
        }
        private static int clamp(int v) { return v < 0 ? 0 : (v > 255 ? 255 : v); }
    }

    private final Scheme control, base, light, medium, gloss, edge;

    GlassColors(Color control) {
        this.control = new Scheme(control);
        this.base = new Scheme(control);
        this.light = new Scheme(control.brighter());
        this.medium = new Scheme(control);
        this.gloss = new Scheme(Color.white);
        this.edge = new Scheme(control);
    }

    static Scheme controlScheme(GlassColors c) { return c.control; }
    static Scheme baseScheme(GlassColors c) { return c.base; }
    static Scheme lightScheme(GlassColors c) { return c.light; }
    static Scheme mediumScheme(GlassColors c) { return c.medium; }
    static Scheme glossScheme(GlassColors c) { return c.gloss; }
    static Scheme edgeScheme(GlassColors c) { return c.edge; }
}
