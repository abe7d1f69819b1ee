/*
 * A Paint that fills shapes with repeating one-pixel stripes of the palette's colors, one color
 * per row when vertical and one per column otherwise. Each createContext call builds a new
 * TileContext over the device bounds.
 */
package com.incors.graphics;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class MultiColorPaint implements Paint {
	private boolean vertical;
	private Color colors[];
	private int transparency;

	public MultiColorPaint(Color palette[], boolean vert) {
		vertical = vert;
		colors = palette;
		// The values match java.awt.Transparency: 1 opaque, 2 bitmask when some color has zero
		// alpha, 3 translucent. The loop stops at the first partly transparent color, so 3 wins
		// over 2, and an empty palette stays opaque.
		transparency = 1;
		for (int i = 0; i < palette.length; i++) {
			int alpha = palette[i].getAlpha();
			if (alpha == 0) {
				transparency = 2;
			} else if (alpha < 255) {
				// a translucent color decides the transparency
				transparency = 3;
				return;
			}
		}

	}

	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		TileContext ret = new TileContext(deviceBounds, colors, vertical);
		return ret;
	}

	private synchronized static PaintContext obtainContext(Rectangle area, Color palette[], boolean vert) {
		TileContext context = TileContext.takePooled();
		if (context != null) {
			context.reset(area, palette, vert);
			return context;
		} else {
			return new TileContext(area, palette, vert);
		}
	}

	public int getTransparency() {
		return transparency;
	}
}
