/*
 * Declares the callback that chooses which client identity to present, given the identities in a
 * pouch, the certificate types the peer accepts and its authority names as raw bytes.
 */
package com.elvinex.jssl.interfaces;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.JSSLIdentity;
import com.elvinex.jssl.JSSLIdentityPouch;
import com.elvinex.jssl.impl.ClientCertificateType;

public interface ClientIdentityPicker
{
  public JSSLIdentity pickClientIdentity(JSSLIdentityPouch pouch,
                                         ClientCertificateType[] ccTypes,
                                         byte[][] authorities,
                                         JSSL conn)
    throws JSSLException;
}
