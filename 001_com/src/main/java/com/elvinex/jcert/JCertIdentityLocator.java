package com.elvinex.jcert;

import java.security.GeneralSecurityException;

/**
 * Identity locator.  Instances of this class interrogate an
 * identity and return <code>true</code> if its the one desired.
 */
public interface JCertIdentityLocator
{
    /**
     * Locate identity.
     * @param id The identity to check.
     * @return <code>true</code> if the given identity is the one desired.
     * @exception GeneralSecurityException Error comparing identities.
     */
    public boolean locateIdentity(JCertIdentity id)
        throws GeneralSecurityException;
}
