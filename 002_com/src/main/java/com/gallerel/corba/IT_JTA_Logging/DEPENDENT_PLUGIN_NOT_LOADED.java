/*
 * Holds the int constant 223; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface DEPENDENT_PLUGIN_NOT_LOADED {
    static final int value = (int) 223L;
}
