/*
 * Holds the int code 200, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface NAMING_STARTED
{
    static final int value = (int)200L;
}
