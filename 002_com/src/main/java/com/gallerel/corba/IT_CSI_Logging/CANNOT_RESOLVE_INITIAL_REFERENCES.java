/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface CANNOT_RESOLVE_INITIAL_REFERENCES
{
    public static final int value = 12;
}
