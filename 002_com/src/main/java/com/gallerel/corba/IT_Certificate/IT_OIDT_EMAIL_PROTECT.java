/*
 * Exposes the short tag constant 132 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_EMAIL_PROTECT
{
    public static final short value = (short)132;
}
