/*
 * Exposes the short tag constant 67 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DSA_2
{
    public static final short value = (short)67;
}
