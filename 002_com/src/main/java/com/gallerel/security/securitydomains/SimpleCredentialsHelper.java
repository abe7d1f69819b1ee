package com.gallerel.security.securitydomains;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.security.simplepropagation.Credentials;
import com.gallerel.security.simplepropagation.SimpleCredentials;

import java.security.GeneralSecurityException;
import java.security.Principal;

import org.omg.CORBA.ORB;

/**
 * Helper class to retrieve credentials given a Principal.
 *
 * This class does not perform any authorization checking.
 * This just returns the Principal in a Credentials structure.
 *
 */

public class SimpleCredentialsHelper
{
    /**
     * No authorization check is made; a null principal causes a NullPointerException on getName.
     */
    public static Credentials getCredentials
        (ORB anOrb, Principal aPrincipal)
        throws GeneralSecurityException, ProductException
    {
        return new SimpleCredentials
            (anOrb, aPrincipal.getName(), null);
    }
}
