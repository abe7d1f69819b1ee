/*
 * Exposes the short tag constant 36 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_IDEA_ECB
{
    public static final short value = (short)36;
}
