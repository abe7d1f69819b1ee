/*
 * Exposes the short tag constant 60 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DES_EDE_CFB64
{
    public static final short value = (short)60;
}
