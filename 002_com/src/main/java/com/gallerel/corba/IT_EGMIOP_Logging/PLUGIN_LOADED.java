/*
 * Int constant 200, held in this interface's static final value.
 */
package com.gallerel.corba.IT_EGMIOP_Logging;

public interface PLUGIN_LOADED
{
    final public static int value = (int)200L;
}
