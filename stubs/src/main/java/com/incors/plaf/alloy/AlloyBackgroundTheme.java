/*
 * Stand-in for the Alloy look and feel's background theme (third-party, not in any registry): the
 * paintable background of controls, made from a colour theme.
 */
package com.incors.plaf.alloy;

import com.incors.plaf.PaintableBackground;

public abstract class AlloyBackgroundTheme {
    public abstract PaintableBackground getControlBackground();
}
