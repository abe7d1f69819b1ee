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
    private static AlloyTheme theme = new DefaultAlloyTheme();

    public AlloyLookAndFeel() {
    }

    public AlloyLookAndFeel(AlloyTheme theme) {
        AlloyLookAndFeel.theme = theme;
    }

    public static void setProperty(String key, String value) {
        AlloyProperties.setProperty(key, value);
    }

    /** Sets the theme; with update, the new theme's colours apply when the look and feel is next installed. */
    public static void setTheme(AlloyTheme newTheme, boolean update) {
        theme = newTheme;
    }

    public static AlloyTheme getTheme() {
        return theme;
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
