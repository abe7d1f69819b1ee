package com.elvinex.jcert;

import java.util.Hashtable;
import java.util.Vector;

/**
* Class for a "postbox" of X.509 certificates. Certificates can be added
* to the pouch as CA, and certificate chains can then be verified using
* the ones added as CA.
**/

public class JCertCertificatePouch {
    /**
     * Certificates are kept in insertion order in certs, and keyed by formatted subject name in
     * map. Adding a second certificate with the same subject replaces it in map but leaves both
     * entries in certs.
     */
    Vector certs = new Vector();
    Hashtable map = new Hashtable();
    /**
     * -1 means unlimited. Any other value is the number of chain certificates that may be checked
     * before a pouch CA is reached.
     */
    int depth = -1;

    /**
    * Add CA certificate to this pouch.
    **/

    public synchronized void addCertificate (JCertCertificate cert)
    throws JCertException {
        map.put(cert.getSubjectName(), cert);
        certs.addElement(cert);
    }

    /**
    * Adds multiple certificates to pouch.
    **/

    public void addCertificates (JCertCertificate certs[])
    throws JCertException {
        for (int i=0; i<certs.length; i++) {
            addCertificate(certs[i]);
        }
    }

    /**
    * Get inserted certificate corresponding to some index.
    **/

    public JCertCertificate getCertificate (int index)
    throws ArrayIndexOutOfBoundsException {
        return (JCertCertificate) certs.elementAt(index);
    }

    /**
    * Get number of entries in pouch.
    **/

    public int getCertificateCount () {
        return certs.size();
    }

    /**
    * Get certificate verification depth.
    **/

    public int getVerificationDepth () {
        return depth;
    }

    /**
    * Remove CA certificate from pouch.
    **/

    public synchronized void removeCertificate (JCertCertificate cert)
    throws JCertException {
        // Removal is done by subject name, so the entry removed is whichever certificate currently
        // holds that name, not necessarily the one passed in.
        Object val = map.remove(cert.getSubjectName());
        if (val != null) {
            certs.removeElement(val);
        }
    }

    /**
    * Set verification depth, which limits the number of chain
    * certificates that may be checked before a CA in this pouch is
    * reached. A value of -1 means unlimited; values below -1 are
    * rejected. Default is unlimited.
    **/

    public void setVerificationDepth (int depth) {
        if (depth < -1) {
            throw new IllegalArgumentException("Invalid depth: " + depth);
        }
        else {
            this.depth = depth;
        }
    }

    /**
    * Verify certificate chain against CAs added to this pouch.
    **/

    public JCertCertificateVerification verifyCertificateChain (JCertCertificate chain[])
    throws JCertException {
        // basic chain integrity
        int maxdepth = depth;

        // The chain is ordered leaf first, with each next entry the issuer of the one before. The
        // walk stops at the first certificate whose issuer is a pouch CA.
        for (int i=0; i<chain.length; i++) {
            JCertCertificate cc = chain[i];

            // check validity of certificate
            switch (cc.checkValidity()) {
            case -1:
                return JCertCertificateVerification.notYetValid;
            case +1:
                return JCertCertificateVerification.expired;
            default:
                break;
            }

            // see if certificate is a certified CA ...
            JCertCertificate res = (JCertCertificate)
                map.get(cc.getIssuerName());

            // Once a trusted issuer is found, its signature check decides the result, and later
            // chain entries are ignored.
            if (res != null) {
                // check basic constraints to find CA depth
                JCertBasicConstraints bc = res.getBasicConstraints();
                if (bc != null) {
                    if (bc.isCA()) {
                        // The index i counts the certificates below the current one. With a path
                        // length of 0, the trusted CA may sign only chain[0] directly.
                        if (i > bc.getDepth()) {
                            return JCertCertificateVerification.tooDeep;
                        }
                    }
                }

                // check signature of leaf certificate (know always a CA)
                if (cc.checkSignature(res.getPublicKey())) {
                    return JCertCertificateVerification.okay; // yep, confirmed!
                }
                else {
                    return JCertCertificateVerification.badSignature;
                }
            }

            // otherwise check chain ...
            maxdepth--;
            if (maxdepth == -1) {
               return JCertCertificateVerification.tooDeep;
            }

            if (i < chain.length-1) {
                JCertCertificate pc = chain[i+1];

                // check issuer field and all that
                if (! cc.checkIssuer(pc)) {
                    return JCertCertificateVerification.notIssuer;
                }

                // check whether parent is a CA
                JCertBasicConstraints bc = pc.getBasicConstraints();
                JCertKeyUsage ku = pc.getKeyUsage();

                // The parent must assert CA. If key usage is present it must include keyCertSign,
                // and an absent key usage is accepted.
                if (bc == null || ! bc.isCA() ||
                    (ku != null && ! ku.contains(JCertKeyUsage.keyCertSign))) {
                    return JCertCertificateVerification.notCA;
                }

                if (i > bc.getDepth()) {
                    return JCertCertificateVerification.tooDeep;
                }

                // check signature
                if (! cc.checkSignature(pc.getPublicKey())) {
                    return JCertCertificateVerification.badSignature;
                }
            }
        }

        // Reached when the chain is exhausted, or empty, without any issuer found in the pouch.
        return JCertCertificateVerification.unknownCA;
    }
}
