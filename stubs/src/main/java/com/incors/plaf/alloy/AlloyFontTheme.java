/*
 * Stand-in for the Alloy look and feel's font theme (third-party, not in any registry).
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.FontUIResource;

public abstract class AlloyFontTheme {
    public abstract FontUIResource getControlFont();
}
