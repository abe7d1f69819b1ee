/*
 * Loads every file in a configured directory as an X.509 CRL once, when the object is built, and
 * keeps them in a set that checkCRL scans. checkCRL reports revocation by throwing a CRLException
 * rather than returning a flag, so a normal return means the certificate was not found in any
 * loaded CRL. With a null, empty or non-directory path nothing is loaded, and every certificate
 * passes.
 */
package com.gallerel.security.pki.server.adapters.keystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Category;

public class CRLVerifier {
    private static Category log = Category.getInstance(CRLVerifier.class.getName());
    private String crlDir = null;
    /**
     * Filled only by loadCRLs during construction and not changed afterward, so revocations added
     * to the directory later are not seen by this instance.
     */
    private HashSet crls = new HashSet();

    public CRLVerifier(String crlDir) throws CRLException, CertificateException {
        this.crlDir = crlDir;
        debug("in CRLVerifier constructor");
        loadCRLs();
    }

    /**
     * To check whether a certificate been revoked or not.
     * 
     * @param cert java.security.cert.X509Certificate
     * @exception java.security.cert.CRLException Certificate has been revoked
     */
    public void checkCRL(X509Certificate cert) throws CRLException {
        // If no CRLs have been loaded, don't do any more processing
        if ((this.crls == null) || (this.crls.size() == 0)) {
            // With no CRLs loaded, revocation is not checked at all and the certificate is
            // accepted.
            return;
        }

        Iterator certIt = this.crls.iterator();
        BigInteger serialNumber = cert.getSerialNumber();

        while (certIt.hasNext()) {
            X509CRL currentCRL = (X509CRL) certIt.next();

            // One CRL listing the certificate is enough; the first match ends the loop by
            // throwing.
            if (currentCRL.isRevoked(cert)) {
                throw new CRLException("Certificate has been revoked");
            }
        }
    }

    private void loadCRLs() throws CRLException, CertificateException {
        if ((this.crlDir == null) || (this.crlDir.length() == 0)) {
            debug("crl Directory is null");
            return;
        }
        debug("CRL Directory: " + this.crlDir);

        try {
            File crlsDir = new File(this.crlDir);
            // A path that exists but is not a directory loads nothing and raises no error.
            if (crlsDir.isDirectory()) {
                String[] crlFiles = crlsDir.list();
                // Every entry in the directory is parsed as a CRL, whatever its name, so a file
                // that is not a CRL makes generateCRL throw a CRLException and construction fails.
                for (int ii = 0; ii < crlFiles.length; ii++) {
                    debug("crl file: " + crlFiles[ii]);
                    FileInputStream in = new FileInputStream(this.crlDir + File.separator
                            + crlFiles[ii]);

                    CertificateFactory cf =
                            CertificateFactory.getInstance("X.509");

                    X509CRL crl = (X509CRL) cf.generateCRL(in);
                    this.crls.add(crl);

                    in.close();
                }
            }
        } catch (FileNotFoundException e) {
            debug("CRL file not found");
            // Both read errors are rethrown as CRLException, so a constructor caller only has to
            // handle CRLException and CertificateException.
            throw new CRLException("CRL file not found: " + e.getMessage());
        } catch (IOException e) {
            debug("IOException occurred");
            throw new CRLException("Unable to read CRL file: " + e.getMessage());
        }
    }

    private void debug(String msg) {
        if (log.isDebugEnabled()) {
            log.debug(msg);
        }
    }
}
