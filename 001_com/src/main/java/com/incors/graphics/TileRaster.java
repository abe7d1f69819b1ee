/*
 * Holds one writable raster painted with stripes of the palette colors and hands out child rasters
 * that start at a given phase of the stripe pattern. getTile works out the phase from the area
 * origin and calls ensureSize, which regrows and repaints the raster when it is too small. It
 * caches one child per phase.
 */
package com.incors.graphics;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Arrays;

class TileRaster {
	private Object elements[];
	private boolean vertical;
	private WritableRaster raster;
	private Raster children[];
	private final TileContext owner;

	public TileRaster(TileContext context, Color[] colors2Use, ColorModel colorModel, int width, int height, boolean vertical2) {
		owner = context;
		vertical = vertical2;
		raster = colorModel.createCompatibleWritableRaster(width, height);
		elements = toElements(colors2Use);
		fillTiles();
	}

	public Raster getTile(int areaX, int areaY, int x, int y, int w, int h) {
		// The phase is the distance from the area origin modulo the color count: with 3 colors,
		// areaX 10 and x 15, x0 is 2, so the child begins at the stripe of colors[2]. An empty
		// palette makes this divide by zero.
		int x0 = (x - areaX) % elements.length;
		int y0 = (y - areaY) % elements.length;
		// Adding the phase keeps w by h pixels available after the child's start is shifted.
		ensureSize(w + x0, h + y0);
		if (!vertical) {
			if (x0 == 0)
				return raster;
			if (children == null)
				children = new Raster[elements.length];
			if (children[x0] == null)
				children[x0] = raster.createChild(x0, 0, raster.getWidth() - x0, raster.getHeight(), 0, 0, null);
			return children[x0];
		} else {
			if (y0 == 0)
				return raster;
			if (children == null)
				children = new Raster[elements.length];
			if (children[y0] == null)
				children[y0] = raster.createChild(0, y0, raster.getWidth(), raster.getHeight() - y0, 0, 0, null);
			return children[y0];
		}
	}

	private void ensureSize(int width, int height) {
		if (raster.getWidth() < width || raster.getHeight() < height) {
			// The existing children view the old raster, so they are cleared before it is
			// replaced.
			if (children != null)
				Arrays.fill(children, null);
			raster = TileContext.colorModelOf(owner).createCompatibleWritableRaster(width, height);
			fillTiles();
		}
	}

	private void fillTiles() {
		if (vertical) {
			int width = raster.getWidth();
			int height = raster.getHeight();
			for (int y = 0;; y++) {
				if (y >= height)
					return;
				Object data = elements[y % elements.length];
				for (int x = 0; x < width; x++)
					raster.setDataElements(x, y, data);

			}
		} else {
			int height = raster.getHeight();
			int width = raster.getWidth();
			for (int x = 0;; x++) {
				if (x >= width)
					return;
				Object data = elements[x % elements.length];
				for (int y = 0; y < height; y++)
					raster.setDataElements(x, y, data);

			}
		}
	}

	private Object[] toElements(Color palette[]) {
		Object elementData[] = new Object[palette.length];
		for (int i = 0; i < palette.length; i++)
			elementData[i] = TileContext.colorModelOf(owner).getDataElements(palette[i].getRGB(), null);

		return elementData;
	}
}
