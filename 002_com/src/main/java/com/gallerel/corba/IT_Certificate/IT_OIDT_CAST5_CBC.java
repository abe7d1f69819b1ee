/*
 * Exposes the short tag constant 108 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CAST5_CBC
{
    public static final short value = (short)108;
}
