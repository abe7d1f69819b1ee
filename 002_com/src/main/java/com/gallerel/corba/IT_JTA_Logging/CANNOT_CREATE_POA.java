/*
 * Holds the int constant 225; the cast from long leaves it unchanged.
 */
package com.gallerel.corba.IT_JTA_Logging;

public interface CANNOT_CREATE_POA {
    static final int value = (int) 225L;
}
