/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface SUPPORTED_IDENTITY_TYPES_EMPTY
{
    public static final int value = 101;
}
