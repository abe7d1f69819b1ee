/*
 * Exposes the short tag constant 156 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_FRIENDLY_NAME
{
    public static final short value = (short)156;
}
