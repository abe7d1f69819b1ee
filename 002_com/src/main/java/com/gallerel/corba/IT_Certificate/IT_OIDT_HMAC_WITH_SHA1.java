/*
 * Exposes the short tag constant 163 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_HMAC_WITH_SHA1
{
    public static final short value = (short)163;
}
