/*
 * Stand-in for the Alloy look and feel's theme interface (third-party, not in any registry): a
 * theme hands out its colour theme.
 */
package com.incors.plaf.alloy;

public interface AlloyTheme {
    AlloyFlags getColorTheme();
}
