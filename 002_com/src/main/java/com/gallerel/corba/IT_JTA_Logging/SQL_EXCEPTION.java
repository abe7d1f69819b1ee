/*
 * Holds the int constant 227; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface SQL_EXCEPTION {
    static final int value = (int) 227L;
}
