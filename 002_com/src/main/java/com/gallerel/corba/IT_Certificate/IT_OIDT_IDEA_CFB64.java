/*
 * Exposes the short tag constant 35 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_IDEA_CFB64
{
    public static final short value = (short)35;
}
