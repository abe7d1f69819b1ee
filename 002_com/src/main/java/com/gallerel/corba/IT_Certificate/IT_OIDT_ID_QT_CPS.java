/*
 * Exposes the short tag constant 164 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_ID_QT_CPS
{
    public static final short value = (short)164;
}
