/*
 * Plain IDL struct holding a password string, private key bytes and a certificate chain;
 * X509CertChainAuthDataHelper marshals it field by field.
 */
package com.gallerel.corba.IT_TLS_API;

import com.gallerel.corba.IT_Certificate.X509Cert;

public final class X509CertChainAuthData
    implements org.omg.CORBA.portable.IDLEntity
{

     // Instance variables

    public String password;
    public byte private_key[];
    public X509Cert cert_chain[];

    public X509CertChainAuthData ()
    {
    }

    /**
     * Stores the given array references directly without copying, so later changes to the caller's
     * arrays show through.
     */
    public X509CertChainAuthData (final String _password, final byte[] _private_key, final X509Cert[] _cert_chain)
    {
       password = _password;
       private_key = _private_key;
       cert_chain = _cert_chain;
    }

}
