/*
 * Holds the integer code 207, read as ENDPOINT_ZIOP_NOT_ACTIVE.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface ENDPOINT_ZIOP_NOT_ACTIVE
{
    int value = 207;                                                                 
};
