/*
 * Exposes the short tag constant 14 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_COUNTRY_NAME
{
    public static final short value = (short)14;
}
