/*
 * Holds the integer code 3, read by callers as DECOMPRESS_ERROR.value.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface DECOMPRESS_ERROR
{
    int value = 3;                                                                 
};
