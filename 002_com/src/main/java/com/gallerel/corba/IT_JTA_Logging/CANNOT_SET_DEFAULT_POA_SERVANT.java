/*
 * Holds the int constant 224; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface CANNOT_SET_DEFAULT_POA_SERVANT {
    static final int value = (int) 224L;
}
