/*
 * Holds the int code 6, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface MANAGEMENT_DEREGISTRATION_FAILED
{
    static final int value = (int)6L;
}
