/*
 * Holds the int code 0, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface NO_MASTER_REFERENCE_SPECIFIED
{
    static final int value = (int)0L;
}
