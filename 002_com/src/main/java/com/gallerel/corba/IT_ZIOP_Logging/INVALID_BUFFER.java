/*
 * Holds the integer code 1, read by callers as INVALID_BUFFER.value.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface INVALID_BUFFER
{
    int value = 1;                                                                 
};
