/*
 * Exposes the short tag constant 127 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_ID_PKIX
{
    public static final short value = (short)127;
}
