/*
 * Holds the int code 205, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface MANAGEMENT_DEREGISTERED
{
    static final int value = (int)205L;
}
