/*
 * Exposes the short tag constant 66 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_DSA_WITH_SHA
{
    public static final short value = (short)66;
}
