/*
 * Holds the int constant 228; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface XA_EXCEPTION {
    static final int value = (int) 228L;
}
