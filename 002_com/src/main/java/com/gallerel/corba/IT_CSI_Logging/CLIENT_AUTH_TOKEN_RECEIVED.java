/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface CLIENT_AUTH_TOKEN_RECEIVED
{
    public static final int value = 204;
}
