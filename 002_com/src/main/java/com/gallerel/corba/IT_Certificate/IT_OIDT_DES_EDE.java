/*
 * Exposes the short tag constant 32 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DES_EDE
{
    public static final short value = (short)32;
}
