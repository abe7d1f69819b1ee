/*
 * A hash-map key for a striped tile raster that compares the colors array, the color model and the
 * orientation by identity. Because update changes it in place, a copy made by clone is what goes
 * into a map.
 */
package com.incors.graphics;

import java.awt.Color;
import java.awt.image.ColorModel;

class ContextKey implements Cloneable {
	private final TileContext owner;
	protected Color colors[];
	protected boolean vertical;
	private int hash;
	protected ColorModel colorModel;

	public ContextKey(TileContext context, Color[] colors2Use, ColorModel colorModel, boolean vertical) {
		owner = context;
		update(colors2Use, colorModel, vertical);
	}

	public void update(Color[] colors2Use, ColorModel colorModel, boolean vertical2) {
		colors = colors2Use;
		this.colorModel = colorModel;
		vertical = vertical2;
		// Uses the array's identity hash, negated for horizontal, so the same colors in the two
		// orientations usually hash apart.
		hash = colors2Use.hashCode() * (vertical2 ? 1 : -1);
	}

	public Object clone() {
		return new ContextKey(owner, colors, colorModel, vertical);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj instanceof ContextKey) {
			ContextKey other = (ContextKey)obj;
			if (other.colors == colors && other.vertical == vertical && other.colorModel == colorModel)
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	public int hashCode() {
		return hash;
	}
}
