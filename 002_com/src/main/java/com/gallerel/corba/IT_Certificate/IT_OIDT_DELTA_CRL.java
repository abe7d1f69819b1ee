/*
 * Exposes the short tag constant 140 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DELTA_CRL
{
    public static final short value = (short)140;
}
