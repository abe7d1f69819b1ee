/*
 * Exposes the short tag constant 116 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DSA
{
    public static final short value = (short)116;
}
