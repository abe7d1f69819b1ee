/*
 * Stand-in for the Alloy look and feel's background theme (third-party, not in any registry).
 */
package com.incors.plaf.alloy;

public abstract class AlloyBackgroundTheme {
}
