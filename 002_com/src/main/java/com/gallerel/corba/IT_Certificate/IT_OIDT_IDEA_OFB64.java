/*
 * Exposes the short tag constant 46 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_IDEA_OFB64
{
    public static final short value = (short)46;
}
