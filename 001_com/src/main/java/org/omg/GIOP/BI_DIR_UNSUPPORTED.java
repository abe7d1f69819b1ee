/*
 * Declares the short constant 0 as the interface's only field.
 */
package org.omg.GIOP;

public interface BI_DIR_UNSUPPORTED
{
    public static final short value = (short)0;
}
