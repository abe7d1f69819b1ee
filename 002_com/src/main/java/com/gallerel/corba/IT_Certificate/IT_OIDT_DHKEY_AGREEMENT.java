/*
 * Exposes the short tag constant 28 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DHKEY_AGREEMENT
{
    public static final short value = (short)28;
}
