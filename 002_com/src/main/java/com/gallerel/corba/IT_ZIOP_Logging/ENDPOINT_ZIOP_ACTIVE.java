/*
 * Holds the integer code 206, read as ENDPOINT_ZIOP_ACTIVE.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface ENDPOINT_ZIOP_ACTIVE
{
    int value = 206;                                                                 
};
