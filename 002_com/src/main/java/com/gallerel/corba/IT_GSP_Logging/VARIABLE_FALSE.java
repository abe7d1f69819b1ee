/*
 * Holds one int constant, 207, as VARIABLE_FALSE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface VARIABLE_FALSE
{
    /** constant VARIABLE_FALSE */
    public static final int value = (int)207L;
}
