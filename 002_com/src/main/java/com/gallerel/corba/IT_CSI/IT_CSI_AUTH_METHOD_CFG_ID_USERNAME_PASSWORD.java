/*
 * Compile-time String constant, so changing it means recompiling every class that reads it.
 */
package com.gallerel.corba.IT_CSI;

public interface IT_CSI_AUTH_METHOD_CFG_ID_USERNAME_PASSWORD
{
    public static final String value = "GSSUPMech";
}
