/*
 * Holds the integer code 209, read as REMOTE_COMPRESSION_UNSUPPORTED.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface REMOTE_COMPRESSION_UNSUPPORTED
{
    int value = 209;                                                                 
};
