package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.SSLException;

/**
 * Certificate checks return one of the CERTIFICATE_VERIFICATION_ codes below; zero means every
 * check passed and each non-zero value names a single failure reason.
 */
public interface CertificateVerification
{
    /**
        Value indicating the verification result: valid checks
    **/
    public final static int CERTIFICATE_VERIFICATION_OKAY = 0;

    /**
        Value indicating the verification result: certificate is bad
    **/
    public final static int CERTIFICATE_VERIFICATION_BAD = 1;

    /**
        Value indicating the verification result: certificate expired
    **/
    public final static int CERTIFICATE_VERIFICATION_EXPIRED = 2;

    /**
        Value indicating the verification result: certificate not yet valid
    **/
    public final static int CERTIFICATE_VERIFICATION_NOT_YET_VALID = 3;

    /**
        Value indicating the verification result: certificate revoked
    **/
    public final static int CERTIFICATE_VERIFICATION_REVOKED = 4;

    /**
        Value indicating the verification result: unsupported
    **/
    public final static int CERTIFICATE_VERIFICATION_UNSUPPORTED = 5;

    /**
        Value indicating the verification result: unknown problem
    **/
    public final static int CERTIFICATE_VERIFICATION_UNKNOWN = 6;

    /**
        Value indicating the verification result: signing certificate is not trusted
    **/
    public final static int CERTIFICATE_VERIFICATION_UNKNOWN_CA = 7;

    /**
        Value indicating the verification result: access denied
    **/
    public final static int CERTIFICATE_VERIFICATION_ACCESS_DENIED = 8;
    /**
        Value indicating the verification result: Subject and Issuer names do not match
    **/
    public final static int CERTIFICATE_VERIFICATION_SUBJECT_ISSUER_MISMATCH = 9;
    /**
        Value indicating the verification result: certificate is corrupt
    **/
    public final static int CERTIFICATE_VERIFICATION_CORRUPT = 10;
    /**
        Value indicating the verification result: certificate chain is too deep
    **/
    public final static int CERTIFICATE_VERIFICATION_TOO_DEEP = 11;
    /**
        Value indicating the verification result: certificate in chain is not a CA
    **/
    public final static int CERTIFICATE_VERIFICATION_NOT_CA = 12;

    /**
     * Returns one of the CERTIFICATE_VERIFICATION_ codes for the given chain; certList is an
     * out-parameter, so its first slot is where a resulting certificate array would be handed back
     * to the caller.
     */
    public int verifyCertificate(JSSLCertificatePouch pool, ASN1Cert[] certs, JSSL context, JCertificate[][] certList) throws SSLException;
}
