/*
 * Publishes one short constant, 3, through the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_FMT_HEX_STRING
{
    public static final short value = (short)3;
}
