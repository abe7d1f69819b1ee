/*
 * Exposes the short tag constant 70 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DSA_WITH_SHA1_2
{
    public static final short value = (short)70;
}
