/*
 * Declares the short constant 1 as the interface's only field.
 */
package org.omg.GIOP;

public interface BiDirStrong
{
    public static final short value = (short)1;
}
