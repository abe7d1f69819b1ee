/*
 * Compile-time int constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface CLIENT_AS_POLICY_MEMBER_NOT_USED
{
    public static final int value = 107;
}
