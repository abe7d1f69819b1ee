/*
 * Exposes the short tag constant 109 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CAST5_ECB
{
    public static final short value = (short)109;
}
