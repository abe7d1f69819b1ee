/*
 * Stand-in for the third-party Alloy look and feel (not in any registry), on top of Swing's Metal
 * look and feel. The real one runs only with a valid licence code (property "alloy.licenseCode");
 * this stand-in has no way to validate a code, so it always refuses: isSupportedLookAndFeel is
 * false and UIManager.setLookAndFeel throws UnsupportedLookAndFeelException, which the product's
 * wrapper handles as its own code does (the current look and feel stays).
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class AlloyLookAndFeel extends MetalLookAndFeel {
    public AlloyLookAndFeel() {
    }

    public static void setProperty(String key, String value) {
        AlloyProperties.setProperty(key, value);
    }

    /** The look and feel is never installed (see above), so a theme has nothing to apply to. */
    public static void setTheme(AlloyTheme newTheme, boolean update) {
    }

    public String getName() { return "Alloy Look and Feel"; }
    public String getID() { return "Alloy Look and Feel"; }
    public String getDescription() { return "Alloy look and feel (licensed)"; }
    public boolean isNativeLookAndFeel() { return false; }

    /** No licence code can be validated here, so the look and feel is refused. */
    public boolean isSupportedLookAndFeel() {
        return false;
    }
}
