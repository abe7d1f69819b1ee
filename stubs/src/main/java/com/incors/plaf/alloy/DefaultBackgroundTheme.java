/*
 * Stand-in for the Alloy look and feel's default background theme (third-party, not in any
 * registry): the plain control colour of its colour theme.
 */
package com.incors.plaf.alloy;

import com.incors.plaf.PaintableBackground;

public class DefaultBackgroundTheme extends AlloyBackgroundTheme {
    private final AlloyFlags colorTheme;

    public DefaultBackgroundTheme(AlloyFlags colorTheme) {
        this.colorTheme = colorTheme;
    }

    public PaintableBackground getControlBackground() {
        return new PaintableBackground(colorTheme.getControlColor());
    }
}
