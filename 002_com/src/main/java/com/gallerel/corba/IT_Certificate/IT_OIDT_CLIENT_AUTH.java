/*
 * Exposes the short tag constant 130 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CLIENT_AUTH
{
    public static final short value = (short)130;
}
