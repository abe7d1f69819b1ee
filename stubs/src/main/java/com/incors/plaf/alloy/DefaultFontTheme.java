/*
 * Stand-in for the Alloy look and feel's default font theme (third-party, not in any registry):
 * Swing Metal's control font.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DefaultFontTheme extends AlloyFontTheme {
    public FontUIResource getControlFont() {
        return MetalLookAndFeel.getControlTextFont();
    }
}
