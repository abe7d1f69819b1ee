/*
 * Hands out translucent copies of colors, keeping one weak-keyed map per alpha level so repeated
 * requests for the same color and level return the same Color instance.
 */
package com.incors.graphics;

import java.awt.Color;
import java.util.Map;
import java.util.WeakHashMap;

class AlphaColorCache {
    private Map[] caches = new Map[256];

    private AlphaColorCache() {
    }

    public Color getAlphaColor(Color c, int alpha) {
        Map cache = caches[alpha];

        if (caches[alpha] == null) {
            cache = new WeakHashMap();
            caches[alpha] = cache;
        }

        Color alphaColor = (Color) cache.get(c);
        if (alphaColor == null) {
            alphaColor = computeAlphaColor(c, alpha);
            cache.put(c, alphaColor);
        }
        return alphaColor;
    }

    private Color computeAlphaColor(Color color, int alpha) {
        // Scales the existing alpha by alpha/256: an opaque color at alpha 128 gives 255*128>>8 =
        // 127.
        final int _alpha = (color.getAlpha() * alpha) >> 8;
        final int rgb = color.getRGB();
        return new Color((rgb & 0x00FFFFFF) | (_alpha << 24), true);
    }
}
