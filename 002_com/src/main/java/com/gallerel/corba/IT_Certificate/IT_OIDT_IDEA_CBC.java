/*
 * Exposes the short tag constant 34 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_IDEA_CBC
{
    public static final short value = (short)34;
}
