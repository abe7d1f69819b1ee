/*
 * Exposes the short tag constant 29 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DES_ECB
{
    public static final short value = (short)29;
}
