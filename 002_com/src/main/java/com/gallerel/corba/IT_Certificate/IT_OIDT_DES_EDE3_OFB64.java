/*
 * Exposes the short tag constant 63 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DES_EDE3_OFB64
{
    public static final short value = (short)63;
}
