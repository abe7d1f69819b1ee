/*
 * Exposes the short tag constant 128 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_ID_KP
{
    public static final short value = (short)128;
}
