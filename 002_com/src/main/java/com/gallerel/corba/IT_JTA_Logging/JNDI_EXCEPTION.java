/*
 * Holds the int constant 226; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface JNDI_EXCEPTION {
    static final int value = (int) 226L;
}
