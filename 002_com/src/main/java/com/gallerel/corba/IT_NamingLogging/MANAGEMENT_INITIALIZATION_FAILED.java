/*
 * Holds the int code 5, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface MANAGEMENT_INITIALIZATION_FAILED
{
    static final int value = (int)5L;
}
