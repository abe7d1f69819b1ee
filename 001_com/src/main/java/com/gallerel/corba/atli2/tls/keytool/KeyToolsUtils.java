/*
 * Registers the JCRYPTO provider, seeds the JSSL random generators, and turns PKCS#1 or
 * password-protected PKCS#8 encoded private keys into JCA Key objects.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jcrypto.provider.JCRYPTO;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.jcrypto.JSSLPrivateKey;
import com.elvinex.jssl.jcrypto.JSSLUtils;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

public class KeyToolsUtils
{
    public static void register_provider() throws NoSuchAlgorithmException
    {
        // The provider is inserted at position 1, ahead of all others, so the BBS and MD5
        // SecureRandom lookups that follow consult it first. If no provider offers one of them,
        // NoSuchAlgorithmException escapes.
        Provider provider = new JCRYPTO();

        /* Only keep the JCRYPTO X.509 certificate factory when requested */
        if ( !("true".equalsIgnoreCase( System.getProperty("USE_JCRYPTO_CERTIFICATE_FACTORY"))))
        {
            // Reached unless the property equals "true" in any letter case. After removal, X.509
            // certificate parsing is served by other registered providers.
            provider.remove ( "CertificateFactory.X.509");
        }

        /* Add the provider */
        Security. insertProviderAt ( provider, 1 );

        /* Set the Pseudo Random Number Generators (BBS and MD5) */
             JSSLUtils.setPRNGs( SecureRandom.getInstance("BBS"),
                                 SecureRandom.getInstance("MD5"));
    }


    public static Key getPrivateKeyFromPKCS1(byte rsapriv[])
        throws SSLException
    {
         JSSLPrivateKey pk = JSSLPrivateKey.fromPKCS1(rsapriv);
         return pk.getPrivateKey();
    }

     public static Key getPrivateKeyFromPKCS8(byte rsapriv[], String password)
        throws SSLException
    {
        JSSLPrivateKey pk = JSSLPrivateKey.fromPKCS8(rsapriv, password);
        return pk.getPrivateKey();
    }
}
