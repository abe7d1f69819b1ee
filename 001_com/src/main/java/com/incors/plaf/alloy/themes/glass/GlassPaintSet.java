/*
 * Builds the glass theme's paint set. The control scheme's color goes to the parent, and a shaded
 * paint is made from the base color and a gradient of three light tints mixed with base. The base
 * and edge colors are also stored.
 */
package com.incors.plaf.alloy.themes.glass;

import com.incors.plaf.ColorGradient;
import com.incors.plaf.PaintSet;
import com.incors.plaf.ShadedPaint;
import com.incors.filter.ColorMixer;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

class GlassPaintSet extends PaintSet {
	private final GlassColors colors;

	public GlassPaintSet(GlassColors colors) {
		super(GlassColors.controlScheme(colors).getColorResource());
		
		this.colors = colors;

		ColorUIResource base = GlassColors.baseScheme(colors).getColorResource();

		Color c1 = ColorMixer.mix(GlassColors.lightScheme(colors).getLightColor(), base, 24);
		Color c2 = ColorMixer.mix(GlassColors.mediumScheme(colors).getLightColor(), base, 48);
		Color c3 = ColorMixer.mix(GlassColors.glossScheme(colors).getLighterColor(), base, 128);
		// gradient stops alternate the tinted colors and fade into the base color
		ColorGradient g = new ColorGradient(
			new Color[] {c1, c3, c1, c2, c1, base}, 
			new float[] {0.0f, 0.1f, 0.25f, 0.3f, 0.5f, 1.0f});

        // paint, baseColor and edgeColor are inherited fields, set here after the parent
        // constructor has run.
        paint = new ShadedPaint(base, g);
		baseColor = base;
		edgeColor = GlassColors.edgeScheme(colors).getEdgeColor();
	}
}
