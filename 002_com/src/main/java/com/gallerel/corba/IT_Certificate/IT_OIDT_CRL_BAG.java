/*
 * Exposes the short tag constant 153 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CRL_BAG
{
    public static final short value = (short)153;
}
