/*
 * Parses X.509 certificate data held in a byte array through a CertificateFactory. It returns the
 * last certificate in the data, or null when the factory is unavailable or any certificate fails
 * to parse.
 */
package com.gallerel.corba.atli2.tls;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class CertHelper {

    private CertHelper() {}

    public static final Certificate bytearray_to_cert(byte[] bytearray) {

        // first create the CertificateFactory
        CertificateFactory cf = null;
        try {
            cf =
                CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            return null;
        }

        // create the Certificate; the last one in the data is returned
        Certificate cert = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(bytearray);
        // Reads successive certificates until the stream is exhausted, so only the last survives;
        // an empty array skips the loop and yields null.
        while (bais.available() > 0) {
            try {
                cert = cf.generateCertificate(bais);

            } catch (CertificateException ce) {
                return null;
            }
        }

        return cert;
    }

}
