/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface BAD_POLICY_VALUE
{
    public static final int value = 11;
}
