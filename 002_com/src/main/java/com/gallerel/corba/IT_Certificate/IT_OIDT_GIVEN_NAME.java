/*
 * Exposes the short tag constant 99 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_GIVEN_NAME
{
    public static final short value = (short)99;
}
