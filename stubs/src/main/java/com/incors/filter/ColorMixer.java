/*
 * Stand-in for the Alloy look and feel's colour mixer (third-party, not in any registry): derives
 * translucent, lighter and mixed colours. A null colour gives null.
 */
package com.incors.filter;

import java.awt.Color;

public class ColorMixer {
    /** The colour with the given alpha (0-255). */
    public static Color deriveColor(Color c, int alpha) {
        if (c == null) return null;
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.max(0, Math.min(255, alpha)));
    }

    public static Color derive(Color c, int alpha) {
        return deriveColor(c, alpha);
    }

    /** The colour with amount added to each channel (negative darkens), clamped to 0-255. */
    public static Color adjust(Color c, int amount) {
        if (c == null) return null;
        return new Color(clamp(c.getRed() + amount), clamp(c.getGreen() + amount), clamp(c.getBlue() + amount), c.getAlpha());
    }

    /** a over b with weight alpha/255 for a. */
    public static Color mix(Color a, Color b, int alpha) {
        if (a == null) return b;
        if (b == null) return a;
        int w = Math.max(0, Math.min(255, alpha));
        return new Color(
            (a.getRed() * w + b.getRed() * (255 - w)) / 255,
            (a.getGreen() * w + b.getGreen() * (255 - w)) / 255,
            (a.getBlue() * w + b.getBlue() * (255 - w)) / 255);
    }

    private static int clamp(int v) { return v < 0 ? 0 : (v > 255 ? 255 : v); }
}
