/*
 * Stand-in for the Alloy look and feel's glass theme (third-party, not in any registry): a
 * light blue control colour, with controls painted by the theme's GlassPaintSet gradient.
 */
package com.incors.plaf.alloy.themes.glass;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

import com.incors.plaf.PaintableBackground;
import com.incors.plaf.alloy.AlloyBackgroundTheme;
import com.incors.plaf.alloy.AlloyFlags;
import com.incors.plaf.alloy.DefaultAlloyTheme;

public class GlassTheme extends DefaultAlloyTheme {
    private static final Color CONTROL = new Color(184, 207, 229);

    public AlloyFlags getColorTheme() {
        if (colorTheme == null)
            colorTheme = new AlloyFlags() {
                public ColorUIResource getControlColor() { return new ColorUIResource(CONTROL); }
            };
        return colorTheme;
    }

    public AlloyBackgroundTheme getBackgroundTheme() {
        if (backgroundTheme == null) {
            final GlassPaintSet set = new GlassPaintSet(new GlassColors(CONTROL));
            backgroundTheme = new AlloyBackgroundTheme() {
                public PaintableBackground getControlBackground() { return set.getPaint(); }
            };
        }
        return backgroundTheme;
    }
}
