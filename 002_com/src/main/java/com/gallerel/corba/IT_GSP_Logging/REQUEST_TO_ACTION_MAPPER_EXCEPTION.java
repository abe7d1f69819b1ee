/*
 * Holds one int constant, 13, as REQUEST_TO_ACTION_MAPPER_EXCEPTION.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface REQUEST_TO_ACTION_MAPPER_EXCEPTION
{
    /** constant REQUEST_TO_ACTION_MAPPER_EXCEPTION */
    public static final int value = (int)13L;
}
