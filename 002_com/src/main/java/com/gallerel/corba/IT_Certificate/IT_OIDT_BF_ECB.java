/*
 * Exposes the short tag constant 92 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_BF_ECB
{
    public static final short value = (short)92;
}
