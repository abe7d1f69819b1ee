/*
 * Stand-in for an Alloy look and feel theme (third-party, not in any registry): the default theme
 * with its own control colour.
 */
package com.incors.plaf.alloy.themes.bedouin;

import javax.swing.plaf.ColorUIResource;

import com.incors.plaf.alloy.AlloyFlags;
import com.incors.plaf.alloy.DefaultAlloyTheme;

public class BedouinTheme extends DefaultAlloyTheme {
    public AlloyFlags getColorTheme() {
        if (colorTheme == null)
            colorTheme = new AlloyFlags() {
                public ColorUIResource getControlColor() { return new ColorUIResource(230,215,180); }
            };
        return colorTheme;
    }
}
