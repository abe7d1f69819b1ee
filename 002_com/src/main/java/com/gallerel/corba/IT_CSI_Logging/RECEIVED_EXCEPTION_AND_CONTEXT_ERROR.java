/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface RECEIVED_EXCEPTION_AND_CONTEXT_ERROR
{
    public static final int value = 4;
}
