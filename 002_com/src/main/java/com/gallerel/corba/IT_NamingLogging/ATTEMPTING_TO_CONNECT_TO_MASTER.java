/*
 * Holds the int code 203, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface ATTEMPTING_TO_CONNECT_TO_MASTER
{
    static final int value = (int)203L;
}
