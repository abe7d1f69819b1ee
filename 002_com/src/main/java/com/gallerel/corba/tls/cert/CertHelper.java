/*
 * Parses DER or PEM certificate bytes into a single java.security Certificate through the standard
 * X.509 CertificateFactory; the class has only static helpers and cannot be instantiated.
 */
package com.gallerel.corba.tls.cert;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 *
 * <code>CertHelper</code>
 * A class which contains helper methods to e.g. convert byte arrays into X509 
 * Certificate objects, etc.
 *
 *
 */ 
public class CertHelper
{
    private CertHelper() {}


    public final static Certificate bytearray_to_cert(byte[] cert_bytes)
    {
        CertificateFactory cert_factory = null;
        try {
            cert_factory = CertificateFactory.getInstance("X.509");
        }
        catch (CertificateException e) {
            return null;
        }
        
        Certificate cert = null;
        ByteArrayInputStream input_stream = new ByteArrayInputStream(cert_bytes);
        // Parses one certificate per pass until no bytes remain, so for concatenated certificates
        // the last one is returned. An empty array skips the loop and returns null, and any parse
        // error also returns null.
        while (input_stream.available() > 0) {
            try {
                cert = cert_factory.generateCertificate(input_stream);
            }
            catch (CertificateException e) {
                return null;
            }
        }

        return cert;
    }


} // CertHelper
