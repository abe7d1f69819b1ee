/*
 * Compile-time String constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI_Logging;

public interface SUBSYSTEM
{
    public static final String value = "IT_CSI";
}
