/*
 * Publishes one short constant, 2, through the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_FMT_STRING
{
    public static final short value = (short)2;
}
