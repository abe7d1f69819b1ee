/*
 * Contract for choosing which client identity to present, given an identity pool, the requested
 * certificate types, the acceptable distinguished names and the connection context.
 */
package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.ClientCertificateType;
import com.elvinex.jssl.impl.DistinguishedName;
import com.elvinex.jssl.impl.JIdentity;
import com.elvinex.jssl.impl.SSLException;

public interface ClientIdentityPicker
{
    public JIdentity pickClientIdentity(JSSLIdentityPouch pool, ClientCertificateType[] clientCertTypes, DistinguishedName[] distinguishedNames, JSSL context) throws SSLException;
}
