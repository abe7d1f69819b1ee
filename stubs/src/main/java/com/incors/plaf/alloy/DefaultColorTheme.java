/*
 * Stand-in for the Alloy look and feel's default colour theme (third-party, not in any registry).
 */
package com.incors.plaf.alloy;

public class DefaultColorTheme extends AlloyFlags {
}
