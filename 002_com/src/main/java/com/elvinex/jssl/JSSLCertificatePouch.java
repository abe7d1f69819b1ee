package com.elvinex.jssl;

import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertLevel;
import com.elvinex.jssl.interfaces.CertificateVerifier;
import com.elvinex.jssl.interfaces.DNameSupport;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Certificate pouch is a place where trusted X.509 certificates (CAs) can be
 * placed and sorted for quick access.
 *
 * <p>Verification status codes: 0 okay, 1 bad, 2 expired, 3 not yet valid,
 * 4 revoked, 5 unsupported, 6 unknown, 7 unknown CA, 8 access denied,
 * 9 subject/issuer mismatch, 10 corrupt, 11 too deep, 12 not CA.</p>
 */
public class JSSLCertificatePouch {

    /**
     * Add a certificate to the set of trusted certificates.
     *
     * @param _cert the certificate to add.
     *
     * @exception JSSLException if there was an error adding the certificate.
     */
    public synchronized void addCertificate (Certificate _cert)
    throws JSSLException {
        // Certificates that are not X509Certificate throw a ClassCastException.
        X509Certificate cert = (X509Certificate)_cert;
        DNameSupport support  = JSSLSupport.getDNameSupport();

        // Entries are keyed by the translated subject name, so a second certificate with the same
        // subject replaces the map entry, while both stay in certs.
        map.put(support.translateDistinguishedName(cert.getSubjectDN()), cert);

        certs.addElement(cert);
        // The DName cache must be dropped because the certificate list changed.
        dNames = null; // force rebuilding of the internal list.
    }


    /**
     * Remove one certificate from the set of trusted certificates.
     *
     * @param _cert the certificate to remove.
     *
     * @exception JSSLException if there was an error removing the certificate.
     */
    public synchronized void removeCertificate (Certificate _cert)
    throws JSSLException {
        X509Certificate cert = (X509Certificate)_cert;
        DNameSupport support  = JSSLSupport.getDNameSupport();

        // The certificate removed is the one stored under the same subject name, which may not be
        // the argument itself.
        Object c = map.remove(support.translateDistinguishedName(cert.getSubjectDN()));

        if (c != null) {
            certs.removeElement(c);
        }

        dNames = null; // force rebuilding of the internal list.
    }


    /**
     * Add several certificates to the set of trusted certificates.
     *
     * @param certs the certificates array to add.
     *
     * @exception JSSLException if there was an error adding the certificate.
     */
    public void addCertificates (Certificate[] certs)
    throws JSSLException {
        addCertificates(certs, 0, certs.length);
    }


    /**
     * Add several certificates to the set of trusted certificates.
     *
     * @param certs the certificates array to add.
     * @param offset the offset into the array.
     * @param count the number of certificates to add.
     *
     * @exception JSSLException if there was an error adding the certificate.
     */
    public void addCertificates (Certificate[] certs, int offset, int count)
    throws JSSLException {
        for (int i = 0; i < count; i++) {
            // The caller must keep offset + count within the array. The lock is taken per
            // certificate, so a failure partway leaves the earlier ones added.
            addCertificate(certs[offset + i]);
        }
    }


    /**
     * Tell the number of trusted certificates in this instance.
     *
     * @return the number of certificates in this pouch.
     */
    public int getCertificateCount () {
        return certs.size();
    }


    /**
     * Retrieve a certificate.
     *
     * @param index the position of the certificate to fetch.
     * <i>0 <= index < size</i>
     *
     * @return the certificate at the specified position.
     */
    public X509Certificate getCertificate (int index) {
        return (X509Certificate) certs.elementAt(index);
    }


    /**
     * Define the verification depth.
     *
     * @param _depth the verification depth: -1 is unlimited, 0 means accept self-signed, and so on...
     */
    public void setVerificationDepth (int _depth) {
        // Only -1 (unlimited) and values of 0 or more are accepted.
        if (_depth < -1) {
            throw new  IllegalArgumentException("Invalid depth: " + _depth);
        }
        else {
            depth = _depth;
        }
    }


    /**
     * Retrieve the verification depth.
     *
     * @return the verification depth, that is: -1 is unlimited, 0 means accept self-signed, and so on...
     */
    public int getVerificationDepth () {
        return depth;
    }


    /**
     * Load an application-specific verifier for queries off this pouch.
     *
     * @param _verifier the user-defined verifier for that pouch.
     */
    public void setCertificateVerifier (CertificateVerifier _verifier) {
        verifier = _verifier;
    }


    /**
     * Retrieve the verifier for this pouch.
     *
     * @return a reference to the user-defined verification engine.  Note
     * that <i>null</i> can be returned.  JSSL knows how to handle this case.
     */
    public CertificateVerifier getCertificateVerifier () {
        return verifier;
    }


    /**
     * Verify a certificate.
     *
     * @param _certs the certificates to verify.
     * @param _refCerts the reference certificates for the verification.
     *
     * @exception JSSLException on error.
     *
     * @return the certification verification status.
     */
    public synchronized int verifyCertificate (
        byte [][] _certs,
        X509Certificate [][] _refCerts)
    throws JSSLException {
        // The factory is created lazily and shared by all pouches. This method is synchronized
        // only per instance.
        if (factory == null) {
            try {
                factory = CertificateFactory.getInstance("X.509");
            }
            catch (Exception caught) {
                throw new JSSLException("X.509 certificate factory error", caught);
            }
        }

        DNameSupport support          = JSSLSupport.getDNameSupport();
        Vector referenceCertsCollector = new Vector();

        try {
            final int NUM_CERTS = _certs.length;
            X509Certificate lastCert = null;

            // Index 0 is the peer's own certificate, and each later entry is expected to be the
            // issuer of the one before it.
            for (int i = 0; i < NUM_CERTS; i++) {

                // With depth 0, only the peer certificate itself may be examined.
                if (depth >= 0 && i > depth)  // no chance to reach the CA in depth...
                { // if depth is UNSPECIFIED (-1), no limit...
                    return (11); // too deep
                }

                X509Certificate cert;

                try {
                    cert = (X509Certificate)factory.generateCertificate(
                               new ByteArrayInputStream(_certs[i]));
                }
                catch (Exception caught) {
                    return (10); // corrupt
                }

                // The certificate is collected before the validity check, so even an expired
                // certificate shows up in the reference output.
                referenceCertsCollector.addElement(cert);

                try {
                    cert.checkValidity();
                }
                catch (CertificateNotYetValidException caught) {
                    return (3); // not yet valid
                }
                catch (CertificateExpiredException caught) {
                    return (2); // expired
                }

                // Now check the signature except on the first=peer certificate.
                // Also check the CA status there.
                if (i > 0) {
                    // check for DNames match.
                    if (!support.translateDistinguishedName(lastCert.getIssuerDN())
                            .equals(support.translateDistinguishedName(cert.getSubjectDN())))
                        return (9); // subject/issuer mismatch

                    int caLevel = cert.getBasicConstraints();  // extract the CA level
                    boolean[] keys = cert.getKeyUsage();

                    // Key usage bit 5 is keyCertSign. A missing key usage extension is accepted.
                    if (caLevel < 0 || (keys != null && !keys[5])) // not a CA along
                    { // the chain + does not have
                        // certificate signature attribute

                        return (12); // not CA
                    }

                    // The number of certificates below this CA, which is i - 1, must not exceed
                    // its path length constraint.
                    if (i - 1 > caLevel) // too deep?
                    {
                        return (11); // too deep
                    }

                    try {
                        lastCert.verify(cert.getPublicKey());
                    }
                    catch (Exception caught) {
                        return (1); // bad
                    }
                }

                // when 'our' CA verifies the certificate, we don't need anything else.

                X509Certificate issuer = (X509Certificate)map.get(support.translateDistinguishedName(cert.getIssuerDN()));

                if (issuer != null) { // ok, we got the issuing CA.
                    int caLevel = issuer.getBasicConstraints();  // extract the CA level

                    // A path length constraint of -1 means the trusted certificate is not a CA; it
                    // is still accepted here.
                    if (caLevel >= 0 && i > caLevel) {
                        return (11); // too deep
                    }

                    try {
                        cert.verify(issuer.getPublicKey());
                    }
                    catch (Exception caught) {
                        return (1); // bad
                    }

                    referenceCertsCollector.addElement(issuer);
                    return (0); // okay
                }

                lastCert = cert;
            }
        }
        finally {
            // The finally block runs on every return, so the certificates examined are always
            // reported through _refCerts[0], which must have length 1 or more.
            int size = referenceCertsCollector.size();

            if (size > 0) {
                _refCerts[0] = new X509Certificate[size];
                referenceCertsCollector.copyInto(_refCerts[0]);  // copy into a natural array
            }
        }

        // The whole chain was checked without reaching a trusted issuer. An empty chain also ends
        // here.
        return (7); // unknown CA
    }


    /**
     * Given a set of certificates as presented by a peer, confirm or deny their acceptance.
     *
     * @param _certs the certificates to verify.
     * @param _sslConnection the current peer.
     *
     * @exception JSSLException on error.
     *
     * @return the verified certificate chain, given that it was accepted.
     */
    public synchronized X509Certificate[] acceptCertificate (
        byte [][] _certs,
        JSSL _sslConnection)
    throws JSSLException {
        // An empty chain is rejected before the verifier runs.
        if (_certs.length == 0) {
            throw new AlertException("No certificates.", AlertLevel.FATAL, AlertDescription.ILLEGAL_PARAMETER);
        }

        int result;
        X509Certificate[][] certificateArray = new X509Certificate[1][];

        try {
            if (verifier == null) {
                result = verifyCertificate(_certs, certificateArray);
            }
            else {
                // A custom verifier replaces the built-in checks entirely and must return one of
                // the status codes.
                result = verifier.verifyCertificate(this, _certs, _sslConnection, certificateArray);
            }
        }
        catch (JSSLException caught) {
            throw new AlertException("Certificate error.", AlertLevel.FATAL, AlertDescription.CERTIFICATE_UNKNOWN, caught);
        }

        switch (result) {
        case 0:
            return certificateArray[0];

        case 1:
            throw new AlertException("Bad certificate.", AlertLevel.FATAL, AlertDescription.BAD_CERTIFICATE);

        case 2:
            throw new AlertException("Expired certificate.", AlertLevel.FATAL, AlertDescription.CERTIFICATE_EXPIRED);

        case 3:
            // A not-yet-valid certificate is reported with the expired alert.
            throw new AlertException("Premature certificate.", AlertLevel.FATAL, AlertDescription.CERTIFICATE_EXPIRED);

        case 4:
            throw new AlertException("Revoked certificate.", AlertLevel.FATAL, AlertDescription.CERTIFICATE_REVOKED);

        case 5:
            throw new AlertException("Unsupported certificate.", AlertLevel.FATAL, AlertDescription.UNSUPPORTED_CERTIFICATE);

        case 6:
            throw new AlertException("Unknown certificate error.", AlertLevel.FATAL, AlertDescription.CERTIFICATE_UNKNOWN);

        case 7:
            throw new AlertException("Unknown CA.", AlertLevel.FATAL, AlertDescription.UNKNOWN_CA);

        case 8:
            throw new AlertException("Access denied.", AlertLevel.FATAL, AlertDescription.ACCESS_DENIED);

        case 9:
            throw new AlertException("Subject/issuer mismatch.", AlertLevel.FATAL, AlertDescription.CERTIFICATE_UNKNOWN);

        case 10:
            throw new AlertException("Corrupt certificate.", AlertLevel.FATAL, AlertDescription.CERTIFICATE_UNKNOWN);

        case 11:
            throw new AlertException("Certificate too deep.", AlertLevel.FATAL, AlertDescription.BAD_CERTIFICATE);

        case 12:
            throw new AlertException("Signer not a valid CA.", AlertLevel.FATAL, AlertDescription.BAD_CERTIFICATE);

        default:
            // Codes outside 0 to 12 are treated as a verifier error and not a protocol alert, so
            // no alert is sent.
            throw new JSSLException("Invalid certification status: " + result);
        }
    }



    /**
     * Return the X509 subject DN (or DName) as used by X.509 CAs.
     *
     * @return a list of DN encoded as described in X.509 (ASN.1 DER, using the Name type),
     * measured in a table.
     *
     * @exception JSSLException on error.
     */
    public synchronized byte[][] getDNames (
    )
    throws JSSLException {
        byte[][] result = dNames;

        // The list is rebuilt lazily after any add or remove, in the same order as certs.
        if (result == null) {
            final int SIZE = certs.size();
            result = new byte[SIZE][];

            if (SIZE > 0) {
                DNameSupport support = JSSLSupport.getDNameSupport();

                for (int i = 0; i < SIZE; i++) {
                    result[i] = support.encodeSubjectName((X509Certificate) certs.elementAt(i));
                }
            }

            dNames = result;
        }

        return result;
    }


    // CERTIFICATE VALIDATION MANAGEMENT ***************************

    /**
     * Return a human-readable reason each time a certificate verification problem
     * occurs.
     *
     * @param reason the reason to translate.
     *
     * @return the corresponding human-redable string.
     */
    public static final String getCertificateVerificationString (
        int reason) {
        switch (reason) {
        case 0:
            return "Okay";

        case 1:
            return "Bad";

        case 2:
            return "Expired";

        case 3:
            return "Not yet valid";

        case 4:
            return "Revoked";

        case 5:
            return "Unsupported";

        case 6:
            return "Unknown";

        case 7:
            return "Unknown CA";

        case 8:
            return "Access denied";

        case 9:
            return "Subject/issuer mismatch";

        case 10:
            return "Corrupt";

        case 11:
            return "Too deep";

        case 12:
            return "Not CA";

        default:
            return "?";
        }
    }


    // PRIVATE DATA ************************************************

    Vector certs = new Vector();  // all the individual X509 certificates...
    Hashtable map = new Hashtable(); // DName to X509 certificate.
    /**
     * This is null until getDNames builds it, and it is reset on every change.
     */
    byte[][]  dNames; // pre-build list of subject names for this CA pouch.

    CertificateVerifier verifier = null; // application-specific verifier.
    /**
     * -1 means no chain length limit.
     */
    int depth = -1; // the maximum verification depth, -1 = unbounded.

    private static CertificateFactory factory; // to build certificates, prepare a singleton.
}
