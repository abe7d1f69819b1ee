/*
 * Stand-in for the Alloy look and feel's colour theme base (third-party, not in any registry). It
 * also holds the flags the component delegates read while painting; zero means normal operation.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public abstract class AlloyFlags {
    public static int flag;
    public static int state;

    /** The base colour the controls of this colour theme are derived from. */
    public abstract ColorUIResource getControlColor();

    public ColorUIResource getBorderColor() {
        Color c = getControlColor().darker().darker();
        return new ColorUIResource(c);
    }
}
