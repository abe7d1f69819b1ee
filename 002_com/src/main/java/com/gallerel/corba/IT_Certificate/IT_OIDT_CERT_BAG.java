/*
 * Exposes the short tag constant 152 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CERT_BAG
{
    public static final short value = (short)152;
}
