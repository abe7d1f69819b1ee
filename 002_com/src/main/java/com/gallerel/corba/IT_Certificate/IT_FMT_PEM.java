/*
 * Publishes one short constant, 1, through the static field value.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_FMT_PEM
{
    public static final short value = (short)1;
}
