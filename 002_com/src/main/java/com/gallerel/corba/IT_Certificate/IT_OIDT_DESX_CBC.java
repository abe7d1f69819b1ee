/*
 * Exposes the short tag constant 80 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DESX_CBC
{
    public static final short value = (short)80;
}
