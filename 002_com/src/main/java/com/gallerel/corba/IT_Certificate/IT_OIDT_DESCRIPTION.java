/*
 * Exposes the short tag constant 107 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DESCRIPTION
{
    public static final short value = (short)107;
}
