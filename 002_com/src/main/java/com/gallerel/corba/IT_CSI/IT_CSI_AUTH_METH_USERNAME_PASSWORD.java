/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI;

public interface IT_CSI_AUTH_METH_USERNAME_PASSWORD
{
    public static final int value = 6;
}
