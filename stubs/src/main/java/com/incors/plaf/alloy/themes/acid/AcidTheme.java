/*
 * Stand-in for an Alloy look and feel theme (third-party, not in any registry): the default theme
 * under its own name.
 */
package com.incors.plaf.alloy.themes.acid;

import com.incors.plaf.alloy.DefaultAlloyTheme;

public class AcidTheme extends DefaultAlloyTheme {
}
