/*
 * Stand-in for the Alloy look and feel's colour gradient (third-party, not in any registry):
 * colours at fractional stops 0..1, linearly interpolated between them.
 */
package com.incors.plaf;

import java.awt.Color;

public class ColorGradient {
    private final Color[] colors;
    private final float[] stops;

    public ColorGradient(Color[] colors, float[] stops) {
        if (colors.length != stops.length || colors.length == 0)
            throw new IllegalArgumentException("one stop per colour");
        this.colors = colors;
        this.stops = stops;
    }

    /** The colour at position f (0..1). */
    public Color colorAt(float f) {
        if (f <= stops[0]) return colors[0];
        for (int i = 1; i < stops.length; i++) {
            if (f <= stops[i]) {
                float t = (f - stops[i - 1]) / (stops[i] - stops[i - 1]);
                Color a = colors[i - 1], b = colors[i];
                return new Color(
                    Math.round(a.getRed() + (b.getRed() - a.getRed()) * t),
                    Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * t),
                    Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * t));
            }
        }
        return colors[colors.length - 1];
    }
}
