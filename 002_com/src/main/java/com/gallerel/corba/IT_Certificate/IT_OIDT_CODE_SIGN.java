/*
 * Exposes the short tag constant 131 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CODE_SIGN
{
    public static final short value = (short)131;
}
