/*
 * Recolors an image toward one target color: each visible pixel takes the target's hue and
 * saturation, its own lightness is scaled by a factor set from the target's lightness, and its
 * alpha is kept. apply feeds the image through a FilteredImageSource, whose producer calls
 * filterRGB per pixel.
 */
package com.incors.graphics;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

public class ColorizeFilter extends RGBImageFilter {
	private float hsl[] = new float[3];
	private final static int zero = 0;
	private float hue, saturation, lightness, lightnessRatio;

	public ColorizeFilter(Color color) {
		this(color.getRGB());
	}

	public ColorizeFilter(int rgb) {
		hsl = ColorUtils.rgbToHsb(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, hsl);
		hue = hsl[0];
		saturation = hsl[1];
		lightness = hsl[2];
		// filterRGB divides by 1 minus this, which works out to multiplying by twice the target
		// lightness: a target of 0.5 leaves lightness as is, 0.25 halves it, and 0.75 scales it by
		// 1.5.
		lightnessRatio = (lightness - 0.5F) / lightness;
	}

	public ColorizeFilter(float h, float s, float l) {
		hue = h;
		saturation = s;
		lightness = l;
		lightnessRatio = (lightness - 0.5F) / lightness;
	}

	public Image apply(Image source) {
		FilteredImageSource producer = new FilteredImageSource(source.getSource(), this);
		return Toolkit.getDefaultToolkit().createImage(producer);
	}

	public int filterRGB(int x, int y, int rgb) {
		int alpha = rgb & 0xff000000;
		if (alpha == zero)
			return zero;

		hsl = ColorUtils.rgbToHsb(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, hsl);
		float newLightness = hsl[2] / (1.0F - lightnessRatio);
		if (newLightness > 1.0F)
			newLightness = 1.0F;
		if (newLightness < 0.0F)
			newLightness = 0.0F;

		return alpha | ColorUtils.hsbToRgb(hue, saturation, newLightness) & 0xffffff;
	}
}
