/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface USING_IIOP_AND_CLIENT_AUTH
{
    public static final int value = 100;
}
