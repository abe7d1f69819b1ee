/*
 * Holds the int code 201, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface DELEGATING_TO_MASTER
{
    static final int value = (int)201L;
}
