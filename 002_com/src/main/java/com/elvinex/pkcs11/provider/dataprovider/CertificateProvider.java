package com.elvinex.pkcs11.provider.dataprovider;

import java.util.Vector;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckObject;
import com.elvinex.pkcs11.exception.PKCS11Exception;
import com.elvinex.pkcs11.provider.PKCS11X509Certificate;
import com.elvinex.pkcs11.provider.session.pkcs11Session;

/**
 * The X.509 certificates on the token of a session.
 */
public class CertificateProvider extends ObjectProvider {

    private final pkcs11Session p11;

    public CertificateProvider(pkcs11Session session) {
        // refresh takes the ckSession from p11 again, so a session opened after construction is
        // used.
        super(session.getckSession(), ckObject.CKO_CERTIFICATE);
        p11 = session;
    }

    public synchronized void refresh() throws PKCS11Exception {
        session = p11.getckSession();
        super.refresh();
    }

    protected Object convert(ckObject o) throws ckException, PKCS11Exception {
        try {
            // CKA_VALUE is expected to hold the DER encoding of the certificate.
            return new PKCS11X509Certificate(o.getValue(), o.getLabel(), o.getID());
        } catch (java.security.cert.CertificateException e) {
            // One malformed certificate makes the whole refresh fail rather than skipping this
            // object.
            throw new PKCS11Exception("Certificate " + o.getLabel() + " is not valid X.509: " + e.getMessage());
        }
    }

    /** PKCS11X509Certificate objects. */
    public synchronized Vector getAllCertificates() {
        // A shallow copy: callers may change the list but share the certificate objects.
        return (Vector) objects.clone();
    }

    /** The certificate with the same CKA_ID as the token key handle, or null. */
    public synchronized PKCS11X509Certificate getCertificateForPrivateKey(java.security.PrivateKey key) {
        for (int i = 0; i < objects.size(); i++) {
            PKCS11X509Certificate cert = (PKCS11X509Certificate) objects.elementAt(i);
            // Matches on CKA_ID, because the keys from getPrivateKeyAt answer their CKA_ID from
            // getEncoded.
            if (java.util.Arrays.equals(cert.getIDBytes(), key.getEncoded()))
                return cert;
        }
        return null;
    }
}
