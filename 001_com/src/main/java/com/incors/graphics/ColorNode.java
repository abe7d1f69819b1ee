/*
 * Memoizes one Color per packed ARGB value in an unbalanced binary search tree; find walks by
 * signed int comparison, inserts the missing node where the walk ends, then recurses into it.
 */
package com.incors.graphics;

import java.awt.Color;

/**
 * ColorCache using a BinaryTree
 */
class ColorNode {
    private int key;
    private Color color;
    private ColorNode lower;
    private ColorNode higher;

    public ColorNode(int key) {
        this.key = key;
        color = new Color(key, true);
    }

    public Color find(int key) {
        if (this.key < key) {
            if (higher == null) {
                higher = new ColorNode(key);
            }
            return higher.find(key);
        } else if (this.key > key) {
            if (lower == null) {
                lower = new ColorNode(key);
            }
            return lower.find(key);
        }
        return color;
    }

    public Color withAlpha(Color c, int alpha) {
        final int rgb = c.getRGB();
        // Scales alpha by alpha/256 like fadeAlpha, but returns the cached instance.
        return find((((((rgb >> 24) & 0xFF) * alpha)>>8)<<24) | (rgb&0xFFFFFF));
    }
}
