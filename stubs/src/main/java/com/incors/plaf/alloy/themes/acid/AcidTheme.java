/*
 * Stand-in for an Alloy look and feel theme (third-party, not in any registry): the default theme
 * with its own control colour.
 */
package com.incors.plaf.alloy.themes.acid;

import javax.swing.plaf.ColorUIResource;

import com.incors.plaf.alloy.AlloyFlags;
import com.incors.plaf.alloy.DefaultAlloyTheme;

public class AcidTheme extends DefaultAlloyTheme {
    public AlloyFlags getColorTheme() {
        if (colorTheme == null)
            colorTheme = new AlloyFlags() {
                public ColorUIResource getControlColor() { return new ColorUIResource(255,220,180); }
            };
        return colorTheme;
    }
}
