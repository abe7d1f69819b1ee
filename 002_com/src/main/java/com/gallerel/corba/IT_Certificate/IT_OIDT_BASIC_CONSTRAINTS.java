/*
 * Exposes the short tag constant 87 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_BASIC_CONSTRAINTS
{
    public static final short value = (short)87;
}
