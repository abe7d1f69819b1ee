/*
 * Exposes the short tag constant 141 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CRL_REASON
{
    public static final short value = (short)141;
}
