/*
 * Declares conversions between X.509 certificate subject names, DER-encoded distinguished names
 * and Principal objects, so name handling can be swapped out.
 */
package com.elvinex.jssl.interfaces;

import com.elvinex.jssl.JSSLException;

import java.security.Principal;
import java.security.cert.X509Certificate;

public interface DNameSupport
{
  public byte[] encodeSubjectName(X509Certificate cert)
    throws JSSLException;

  public Principal decodeDistinguishedName(byte der[])
    throws JSSLException;

  public Principal translateDistinguishedName(Principal name)
    throws JSSLException;
}
