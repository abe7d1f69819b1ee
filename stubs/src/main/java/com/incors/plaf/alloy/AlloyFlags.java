/*
 * Stand-in for the Alloy look and feel's colour theme base (third-party, not in any registry). It
 * also holds the flags the component delegates read while painting; zero means normal operation.
 */
package com.incors.plaf.alloy;

public abstract class AlloyFlags {
    public static int flag;
    public static int state;
}
