/*
 * Exposes the short tag constant 44 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DES_EDE3_CBC
{
    public static final short value = (short)44;
}
