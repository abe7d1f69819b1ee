/*
 * Stand-in for the Alloy look and feel's glass theme (third-party, not in any registry): the
 * default theme under its own name.
 */
package com.incors.plaf.alloy.themes.glass;

import com.incors.plaf.alloy.DefaultAlloyTheme;

public class GlassTheme extends DefaultAlloyTheme {
}
