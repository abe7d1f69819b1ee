/*
 * Publishes one short constant, 0, through the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_FMT_DER
{
    public static final short value = (short)0;
}
