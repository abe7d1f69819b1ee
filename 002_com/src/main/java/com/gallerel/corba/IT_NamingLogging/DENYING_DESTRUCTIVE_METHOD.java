/*
 * Holds the int code 101, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface DENYING_DESTRUCTIVE_METHOD
{
    static final int value = (int)101L;
}
