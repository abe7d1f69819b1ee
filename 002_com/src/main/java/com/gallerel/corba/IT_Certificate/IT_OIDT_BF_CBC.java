/*
 * Exposes the short tag constant 91 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_BF_CBC
{
    public static final short value = (short)91;
}
