/*
 * Holds the integer code 201, read as ZIOP_PLUGIN_LOADING.value by callers.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface ZIOP_PLUGIN_LOADING
{
    int value = 201;                                                                 
};
