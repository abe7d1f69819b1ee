/*
 * Stand-in for a flag holder of the Alloy look and feel (third-party, not in any registry): the
 * colour utilities read and count on it; zero means normal operation.
 */
package com.incors.plaf;

public class PlafFlags {
    public static int counter;
}
