/*
 * Holds the integer code 202, read as CONFIG_COMPRESSION_ENABLED.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface CONFIG_COMPRESSION_ENABLED
{
    int value = 202;                                                                 
};
