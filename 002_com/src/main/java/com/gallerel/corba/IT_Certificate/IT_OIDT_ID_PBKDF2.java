/*
 * Exposes the short tag constant 69 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_ID_PBKDF2
{
    public static final short value = (short)69;
}
