/*
 * Holds the integer code 203, read as CONFIG_COMPRESSOR_ID.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface CONFIG_COMPRESSOR_ID
{
    int value = 203;                                                                 
};
