/*
 * Holds the integer code 2, read by callers as COMPRESS_ERROR.value.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface COMPRESS_ERROR
{
    int value = 2;                                                                 
};
