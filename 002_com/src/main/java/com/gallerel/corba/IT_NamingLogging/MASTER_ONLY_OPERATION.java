/*
 * Holds the int code 2, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface MASTER_ONLY_OPERATION
{
    static final int value = (int)2L;
}
