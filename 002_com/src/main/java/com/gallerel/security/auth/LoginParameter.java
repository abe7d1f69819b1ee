package com.gallerel.security.auth;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.security.SecurityDomain;

import java.io.Serializable;
import java.security.GeneralSecurityException;

import javax.security.auth.Destroyable;

/**
 * This is the interface implemented by the objects containing any information necessary to
 * perform the authentication process of a client. This method requires a SecurityDomain object
 * that will be used during the authentication process.
 */
public interface LoginParameter extends Destroyable, Serializable {
    /**
     * This method will perform the Subject authentication by using the information contained
     * in this object.
     *
     * @param realmName Name of the realm
     * @param domain The security domain object used during the authentication phase
     * @return AuthenticatedParameter containing the result of some authentication mechanisms
     * @throws GeneralSecurityException
     * @throws ProductException
     */
    AuthenticatedParameter authenticate(String realmName, SecurityDomain domain)
        throws GeneralSecurityException, ProductException;

}
