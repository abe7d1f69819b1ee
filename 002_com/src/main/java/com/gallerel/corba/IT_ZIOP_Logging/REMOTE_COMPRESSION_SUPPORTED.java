/*
 * Holds the integer code 208, read as REMOTE_COMPRESSION_SUPPORTED.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface REMOTE_COMPRESSION_SUPPORTED
{
    int value = 208;                                                                 
};
