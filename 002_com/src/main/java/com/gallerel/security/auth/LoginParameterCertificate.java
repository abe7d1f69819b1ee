/*
 * Holds a certificate object until authenticate hands it to the security domain's certificate
 * check for the given realm, then drops it.
 */
package com.gallerel.security.auth;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.security.SecurityDomain;

import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;

public class LoginParameterCertificate extends AbstractLoginParameter {
    /**
     * Stored as given; its type is not checked here but left to the domain.
     */
    private Object certObj;

    private LoginParameterCertificate() {
    }

    public LoginParameterCertificate(Object certificate)
        throws InvalidParameterException {
        if(certificate == null) {
            throw new InvalidParameterException("The passed user id is invalid");
        } else {
            certObj = certificate;
            return;
        }
    }

    protected AuthenticatedParameter basicAuthenticate(String realmName, SecurityDomain domain)
    	throws GeneralSecurityException, ProductException {
        // The domain's result becomes the caller's AuthenticatedParameter; the base class destroys
        // this object afterwards.
        return domain.authenticateCertificate(realmName, certObj);
    }

    protected void basicDestroy() {
        certObj = null;
    }
}
