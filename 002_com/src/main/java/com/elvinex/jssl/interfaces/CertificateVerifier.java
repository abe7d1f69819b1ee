/*
 * Declares the callback that judges a peer's certificate chain, and the int codes it returns. Zero
 * reports acceptance and each other constant names one reason for rejection.
 */
package com.elvinex.jssl.interfaces;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.JSSLCertificatePouch;
import com.elvinex.jssl.JSSLException;

import java.security.cert.X509Certificate;

public interface CertificateVerifier
{
  /**
   * The only success value; callers compare the result with this code rather than relying on an
   * exception.
   */
  public final static int CERTIFICATE_VERIFICATION_OKAY = 0;

  public final static int CERTIFICATE_VERIFICATION_BAD = 1;

  public final static int CERTIFICATE_VERIFICATION_EXPIRED = 2;

  public final static int CERTIFICATE_VERIFICATION_NOT_YET_VALID = 3;

  public final static int CERTIFICATE_VERIFICATION_REVOKED = 4;

  public final static int CERTIFICATE_VERIFICATION_UNSUPPORTED = 5;

  public final static int CERTIFICATE_VERIFICATION_UNKNOWN = 6;

  public final static int CERTIFICATE_VERIFICATION_UNKNOWN_CA = 7;

  public final static int CERTIFICATE_VERIFICATION_ACCESS_DENIED = 8;

  public final static int CERTIFICATE_VERIFICATION_SUBJECT_ISSUER_MISMATCH = 9;

  public final static int CERTIFICATE_VERIFICATION_CORRUPT = 10;

  public final static int CERTIFICATE_VERIFICATION_TOO_DEEP = 11;

  public final static int CERTIFICATE_VERIFICATION_NOT_CA = 12;

  /**
   * certs carries the peer's certificates as byte arrays. certChain is a two-level X509Certificate
   * array. A JSSLException is a separate path from returning a rejection code.
   */
  public int verifyCertificate(JSSLCertificatePouch pouch,
                               byte[][] certs,
                               JSSL conn,
                               X509Certificate[][] certChain)
    throws JSSLException;
}
