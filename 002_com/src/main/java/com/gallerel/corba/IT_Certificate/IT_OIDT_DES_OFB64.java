/*
 * Exposes the short tag constant 45 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DES_OFB64
{
    public static final short value = (short)45;
}
