/*
 * Stand-in for the Alloy look and feel's default font theme (third-party, not in any registry).
 */
package com.incors.plaf.alloy;

public class DefaultFontTheme extends AlloyFontTheme {
}
