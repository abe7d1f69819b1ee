/*
 * Holds the int code 100, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface FAILED_TO_CONTACT_MASTER
{
    static final int value = (int)100L;
}
