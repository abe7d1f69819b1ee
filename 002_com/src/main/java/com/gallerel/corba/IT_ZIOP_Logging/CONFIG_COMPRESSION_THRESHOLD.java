/*
 * Holds the integer code 205, read as CONFIG_COMPRESSION_THRESHOLD.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface CONFIG_COMPRESSION_THRESHOLD
{
    int value = 205;                                                                 
};
