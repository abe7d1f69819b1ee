package com.gallerel.corba.IT_Security;

/**
 * Local interface SecAuthenticatedPrincipal: an authenticated user whose roles can be asked and
 * whose token can be read.
 */
public interface SecAuthenticatedPrincipal extends org.omg.CORBA.Object
{
    /**
     * Takes the principal name along with the role, so one object can check roles for any
     * principal.
     */
    public boolean is_user_in_role(String role, String principal);

    public String token();
} // interface SecAuthenticatedPrincipal
