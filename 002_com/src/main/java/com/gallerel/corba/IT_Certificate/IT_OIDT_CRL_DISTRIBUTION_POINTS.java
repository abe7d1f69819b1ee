/*
 * Exposes the short tag constant 103 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CRL_DISTRIBUTION_POINTS
{
    public static final short value = (short)103;
}
