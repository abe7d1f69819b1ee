/*
 * Exposes the short tag constant 30 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DES_CFB64
{
    public static final short value = (short)30;
}
