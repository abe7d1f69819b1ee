/*
 * Makes authentication single-use: authenticate rejects a destroyed object, delegates to the
 * subclass hook with the realm name and domain, and returns the hook's authenticated result.
 */
package com.gallerel.security.auth;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.security.SecurityDomain;

import java.security.GeneralSecurityException;

public abstract class AbstractLoginParameter extends AbstractDestroyableParameter
    implements LoginParameter {

    public final AuthenticatedParameter authenticate(String realmName, SecurityDomain domain)
        throws GeneralSecurityException, ProductException {
        if (isDestroyed) {
            throw new IllegalStateException("Object is in destroyed state");
       }
       try {
           return basicAuthenticate(realmName, domain);
       } finally {
           // Runs in finally, so stored credentials are cleared even when authentication throws,
           // and any second call gets IllegalStateException.
           destroy();
       }
    }

    protected abstract AuthenticatedParameter basicAuthenticate(String realmName, SecurityDomain domain)
        throws GeneralSecurityException, ProductException;


}
