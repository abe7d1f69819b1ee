/*
 * Exposes the short tag constant 113 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DSA_WITH_SHA1
{
    public static final short value = (short)113;
}
