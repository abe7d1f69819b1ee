/*
 * Holds the integer code 101, read as INVALID_COMPRESSOR_ID.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface INVALID_COMPRESSOR_ID
{
    int value = 101;                                                                 
};
