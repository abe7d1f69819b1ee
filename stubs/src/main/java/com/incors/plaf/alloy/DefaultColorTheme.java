/*
 * Stand-in for the Alloy look and feel's default colour theme (third-party, not in any registry):
 * Swing Metal's control colour.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DefaultColorTheme extends AlloyFlags {
    public ColorUIResource getControlColor() {
        return MetalLookAndFeel.getControl();
    }
}
