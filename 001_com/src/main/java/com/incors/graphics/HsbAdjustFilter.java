/*
 * Shifts and scales each pixel's hue, saturation and brightness by fixed amounts, clamps each to 0
 * to 1, and keeps the pixel's alpha. apply feeds an image through a FilteredImageSource, and the
 * producer calls filterRGB for each pixel or color table entry.
 */
package com.incors.graphics;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

public class HsbAdjustFilter extends RGBImageFilter {
	private final static int zero = 0;
	private float hsb[] = new float[3];
	private float hueShift, saturationShift, brightnessShift;
	private float hueScale, saturationScale, brightnessScale;

	public HsbAdjustFilter(float hueShift, float hueScale, float saturationShift, float saturationScale, float brightnessShift, float brightnessScale) {
		// Lets RGBImageFilter run filterRGB once over an IndexColorModel's palette instead of over
		// every pixel.
		canFilterIndexColorModel = true;
		// Shifts must lie in 0 to 1 and scales must not be negative; the scales have no upper
		// bound.
		if (hueShift < 0.0F || hueShift > 1.0F || hueScale < 0.0F || saturationShift < 0.0F || saturationShift > 1.0F || saturationScale < 0.0F || brightnessShift < 0.0F || brightnessShift > 1.0F || brightnessScale < 0.0F)
			throw new IllegalArgumentException("Parameter value must be between 0.0 and 1.0");
		this.hueScale = hueScale;
		this.saturationScale = saturationScale;
		this.brightnessScale = brightnessScale;
		this.hueShift = hueShift;
		this.saturationShift = saturationShift;
		this.brightnessShift = brightnessShift;
	}

	public Image apply(Image source) {
		FilteredImageSource producer = new FilteredImageSource(source.getSource(), this);
		return Toolkit.getDefaultToolkit().createImage(producer);
	}

	public int filterRGB(int x, int y, int rgb) {
		int alpha = rgb & 0xff000000;
		if (alpha == zero)
			return zero;
		hsb = Color.RGBtoHSB(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, hsb);
		// The scale is applied before the shift, and the clamp after: brightness 0.8 with scale 1
		// and shift 0.3 gives 1.1, which is cut to 1. Hue is clamped the same way, not wrapped.
		hsb[0] = hsb[0] * hueScale + hueShift;
		hsb[1] = hsb[1] * saturationScale + saturationShift;
		hsb[2] = hsb[2] * brightnessScale + brightnessShift;
		if (hsb[0] > 1.0F)
			hsb[0] = 1.0F;
		if (hsb[0] < 0.0F)
			hsb[0] = 0.0F;
		if (hsb[1] > 1.0F)
			hsb[1] = 1.0F;
		if (hsb[1] < 0.0F)
			hsb[1] = 0.0F;
		if (hsb[2] > 1.0F)
			hsb[2] = 1.0F;
		if (hsb[2] < 0.0F)
			hsb[2] = 0.0F;
		return alpha | Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]) & 0xffffff;
	}

}
