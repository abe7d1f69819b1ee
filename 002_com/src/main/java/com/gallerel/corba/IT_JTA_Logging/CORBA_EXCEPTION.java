/*
 * Holds the int constant 229; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface CORBA_EXCEPTION {
    static final int value = (int) 229L;
}
