/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface ITT_ABSENT_NOT_SUPPORTED
{
    public static final int value = 105;
}
