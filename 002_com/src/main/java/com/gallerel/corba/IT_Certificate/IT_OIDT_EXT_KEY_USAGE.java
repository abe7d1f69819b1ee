/*
 * Exposes the short tag constant 126 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_EXT_KEY_USAGE
{
    public static final short value = (short)126;
}
