/*
 * Holds the int constant 230; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface ONE_PHASE_ONLY {
    static final int value = (int) 230L;
}
