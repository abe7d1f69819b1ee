/*
 * Holds the int code 204, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface MANAGEMENT_INITIALIZED
{
    static final int value = (int)204L;
}
