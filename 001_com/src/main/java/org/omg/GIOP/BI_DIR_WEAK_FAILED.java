/*
 * Declares the short constant 1 as the interface's only field.
 */
package org.omg.GIOP;

public interface BI_DIR_WEAK_FAILED
{
    public static final short value = (short)1;
}
