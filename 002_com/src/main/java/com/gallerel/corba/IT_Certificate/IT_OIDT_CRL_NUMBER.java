/*
 * Exposes the short tag constant 88 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CRL_NUMBER
{
    public static final short value = (short)88;
}
