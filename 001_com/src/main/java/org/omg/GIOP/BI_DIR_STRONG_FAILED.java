/*
 * Declares the short constant 2 as the interface's only field.
 */
package org.omg.GIOP;

public interface BI_DIR_STRONG_FAILED
{
    public static final short value = (short)2;
}
