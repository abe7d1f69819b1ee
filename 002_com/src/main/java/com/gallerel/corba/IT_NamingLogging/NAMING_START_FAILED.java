/*
 * Holds the int code 3, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface NAMING_START_FAILED
{
    static final int value = (int)3L;
}
