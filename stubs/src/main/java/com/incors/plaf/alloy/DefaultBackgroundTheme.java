/*
 * Stand-in for the Alloy look and feel's default background theme (third-party, not in any
 * registry), made from a colour theme.
 */
package com.incors.plaf.alloy;

public class DefaultBackgroundTheme extends AlloyBackgroundTheme {
    public DefaultBackgroundTheme(AlloyFlags colorTheme) {
    }
}
