/*
 * Holds the int code 4, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface DELEGATION_TO_MASTER_FAILED
{
    static final int value = (int)4L;
}
