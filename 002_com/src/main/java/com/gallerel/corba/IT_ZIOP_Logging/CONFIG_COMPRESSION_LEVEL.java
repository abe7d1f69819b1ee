/*
 * Holds the integer code 204, read as CONFIG_COMPRESSION_LEVEL.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface CONFIG_COMPRESSION_LEVEL
{
    int value = 204;                                                                 
};
