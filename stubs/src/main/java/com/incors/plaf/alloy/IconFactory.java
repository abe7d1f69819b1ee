/*
 * Stand-in for the Alloy look and feel's derived-icon factory (third-party, not in any registry):
 * state variants of an icon made with image filters (grey for disabled, brighter for rollover,
 * darker for pressed). An icon that can't be rendered to an image is returned as it is.
 */
package com.incors.plaf.alloy;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconFactory {
    public static Icon createPlainIcon(Icon icon) { return icon; }
    public static Icon createEnabledIcon(Icon icon) { return icon; }
    public static Icon createRolloverIcon(Icon icon) { return filter(icon, new Shade(24)); }
    public static Icon createArmedRolloverIcon(Icon icon) { return filter(icon, new Shade(12)); }
    public static Icon createPressedIcon(Icon icon) { return filter(icon, new Shade(-24)); }
    public static Icon createPressedArmedIcon(Icon icon) { return filter(icon, new Shade(-32)); }
    public static Icon createGrayedIcon(Icon icon) { return filter(icon, new GrayFilter(false, 20)); }
    public static Icon createDisabledIcon(Icon icon) { return filter(icon, new GrayFilter(true, 50)); }
    public static Icon createDisabledSelectedIcon(Icon icon) { return filter(icon, new GrayFilter(true, 30)); }

    private static Icon filter(Icon icon, ImageFilter f) {
        if (icon == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) return icon;
        BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.createGraphics();
        try {
            icon.paintIcon(null, g, 0, 0);
        } catch (RuntimeException ex) {
            return icon;
        } finally {
            g.dispose();
        }
        Image out = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(img.getSource(), f));
        return new ImageIcon(out);
    }

    /** Adds amount to each colour channel, keeping alpha. */
    private static class Shade extends RGBImageFilter {
        private final int amount;
        Shade(int amount) { this.amount = amount; canFilterIndexColorModel = true; }
        public int filterRGB(int x, int y, int rgb) {
            int r = clamp(((rgb >> 16) & 0xff) + amount);
            int gr = clamp(((rgb >> 8) & 0xff) + amount);
            int b = clamp((rgb & 0xff) + amount);
            return (rgb & 0xff000000) | (r << 16) | (gr << 8) | b;
        }
        private static int clamp(int v) { return v < 0 ? 0 : (v > 255 ? 255 : v); }
    }
}
