/*
 * Holds the int code 202, cast down from a long literal.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface OPERATION_COMPLETED_OK
{
    static final int value = (int)202L;
}
