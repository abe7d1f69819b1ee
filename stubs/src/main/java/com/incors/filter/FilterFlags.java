/*
 * Stand-in for a flag holder of the Alloy look and feel's image filters (third-party, not in any
 * registry); false means normal operation.
 */
package com.incors.filter;

public class FilterFlags {
    public static boolean reverse;
}
