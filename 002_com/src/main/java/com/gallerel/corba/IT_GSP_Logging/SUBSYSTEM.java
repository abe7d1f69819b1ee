/*
 * Holds the string constant "IT_GSP" as SUBSYSTEM.value, with no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SUBSYSTEM
{
    /** constant SUBSYSTEM */
    public static final java.lang.String value = "IT_GSP";
}
