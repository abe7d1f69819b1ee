/*
 * Holds the int code 1, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface REPLICA_CANNOT_CREATE_ROOT_NC
{
    static final int value = (int)1L;
}
