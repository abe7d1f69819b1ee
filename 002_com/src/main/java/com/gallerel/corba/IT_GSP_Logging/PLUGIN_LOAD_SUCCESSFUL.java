/*
 * Holds one int constant, 204, as PLUGIN_LOAD_SUCCESSFUL.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface PLUGIN_LOAD_SUCCESSFUL
{
    /** constant PLUGIN_LOAD_SUCCESSFUL */
    public static final int value = (int)204L;
}
