/*
 * Stand-in for the Alloy look and feel's theme interface (third-party, not in any registry): a
 * theme is a colour, a background and a font theme.
 */
package com.incors.plaf.alloy;

public interface AlloyTheme {
    AlloyFlags getColorTheme();
    AlloyBackgroundTheme getBackgroundTheme();
    AlloyFontTheme getFontTheme();
}
