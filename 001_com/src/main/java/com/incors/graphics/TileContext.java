/*
 * Supplies rasters for MultiColorPaint from a static cache of striped TileRasters, keyed by colors
 * array, color model and orientation. It builds a raster on a miss and returns a tile shifted to
 * the requested position. dispose parks a context in one static pool slot, and takePooled plus
 * reset reuse it.
 */
package com.incors.graphics;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class TileContext implements PaintContext {
	private static TileContext pooledContext;
	private Color colors[];
	private Rectangle bounds;
	private boolean vertical;
	private ColorModel colorModel;
	private ContextKey cacheKey;
	/**
	 * The values are SoftReferences, so the garbage collector may drop cached rasters under memory
	 * pressure; a cleared entry is rebuilt on the next lookup.
	 */
	private static HashMap contextCache = new HashMap();

	public TileContext(Rectangle src, Color[] colors2Use, boolean vertical2) {
		try {
			// Keeps the toolkit's color model only when it is translucent (3); otherwise, or if
			// the toolkit call throws, the default ARGB model is used.
			colorModel = Toolkit.getDefaultToolkit().getColorModel();
			if (colorModel.getTransparency() != 3)
				colorModel = ColorModel.getRGBdefault();
		} catch (Exception exception) {
			colorModel = ColorModel.getRGBdefault();
		}
		bounds = src;
		colors = colors2Use;
		vertical = vertical2;
		cacheKey = new ContextKey(this, colors2Use, colorModel, vertical2);
	}

	public void reset(Rectangle area, Color palette[], boolean vert) {
		bounds = area;
		colors = palette;
		vertical = vert;
		cacheKey.update(colors, colorModel, vertical);
	}

	public void dispose() {
		pooledContext = this;
	}

	public static TileContext takePooled() {
		TileContext context = pooledContext;
		pooledContext = null;
		return context;
	}

	public ColorModel getColorModel() {
		return colorModel;
	}

	public synchronized Raster getRaster(int x, int y, int w, int h) {
		TileRaster tile = null;
		SoftReference ref = (SoftReference)contextCache.get(cacheKey);
		if (ref != null)
			tile = (TileRaster)ref.get();
		if (tile == null) {
			tile = new TileRaster(this, colors, colorModel, vertical ? bounds.width : bounds.height, vertical ? bounds.height : bounds.width, vertical);
			// The key is cloned because reset changes cacheKey in place, which would alter a key
			// already stored in the map.
			contextCache.put(cacheKey.clone(), new SoftReference(tile));
		}
		return tile.getTile(bounds.x, bounds.y, x, y, w, h);
	}

	// Gives the tile rasters access to the context's color model
	static ColorModel colorModelOf(TileContext context) {
		return context.colorModel;
	}

}
