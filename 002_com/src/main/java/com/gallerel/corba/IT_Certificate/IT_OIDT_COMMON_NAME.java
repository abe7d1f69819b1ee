/*
 * Exposes the short tag constant 13 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_COMMON_NAME
{
    public static final short value = (short)13;
}
