/*
 * Holds one int constant, 206, as VARIABLE_TRUE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface VARIABLE_TRUE
{
    /** constant VARIABLE_TRUE */
    public static final int value = (int)206L;
}
