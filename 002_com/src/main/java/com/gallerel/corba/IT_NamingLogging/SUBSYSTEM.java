/*
 * Holds the subsystem name string "IT_NAMING" as a shared constant.
 */
package com.gallerel.corba.IT_NamingLogging;

public interface SUBSYSTEM
{
    static final String value = "IT_NAMING";
}
