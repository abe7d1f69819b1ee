/*
 * Exposes the short tag constant 94 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_BF_OFB64
{
    public static final short value = (short)94;
}
