/*
 * Holds the integer code 210, read as IOR_COMPRESSOR_ID.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface IOR_COMPRESSOR_ID
{
    int value = 210;                                                                 
};
