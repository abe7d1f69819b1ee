/*
 * Exposes the short tag constant 110 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CAST5_CFB64
{
    public static final short value = (short)110;
}
