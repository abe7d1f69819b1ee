/*
 * Exposes the short tag constant 90 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_AUTHORITY_KEY_IDENTIFIER
{
    public static final short value = (short)90;
}
