/*
 * Combines the CORBA object type with the security service operations.
 */
package com.gallerel.security;

public interface ARTSecurityService extends org.omg.CORBA.Object, SecurityService {
    public static final String SECURITY_SERVICE_INITIAL_REFERENCE_NAME = "SecurityService";

}
