/*
 * Exposes the short tag constant 89 as the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_CERTIFICATE_POLICIES
{
    public static final short value = (short)89;
}
