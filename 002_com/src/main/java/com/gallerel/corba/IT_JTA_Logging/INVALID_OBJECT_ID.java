/*
 * Holds the int constant 231; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface INVALID_OBJECT_ID {
    static final int value = (int) 231L;
}
