/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface ASSERTED_AUTHORIZATION_INFO_NOT_PRESENT
{
    public static final int value = 106;
}
