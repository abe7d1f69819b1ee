/*
 * Loads every file in a configured directory as an X.509 CRL when the object is built, then
 * rejects certificates that any loaded CRL lists as revoked. The constructor stores the directory
 * and calls loadCRLs, so parse and read errors surface from the constructor, and checkCRL only
 * reads the set afterwards. A null or empty directory, or a path that is not a directory, leaves
 * the set empty, and then every certificate passes. Debug output goes through a helper that checks
 * the log level first.
 */
package com.gallerel.security.pki.server.adapters.keystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Category;

public class CRLVerifier
{
    private static Category log = Category.getInstance(CRLVerifier.class.getName());
    private String crlDir = null;
    private HashSet crls = new HashSet();

    public CRLVerifier(String crlDir) throws CRLException, CertificateException
    {
        this.crlDir = crlDir;
        debug("in CRLVerifier constructor");
        loadCRLs();
    }

    /**
     * Returns normally when no CRL lists the certificate and throws CRLException at the first CRL
     * that reports it revoked.
     */
    public void checkCRL(X509Certificate cert) throws CRLException
    {
        Iterator iter = null;

        if ((crls == null) || (crls.size() == 0))
            return;  // this automatically means the cert is fine

        iter = crls.iterator();
        cert.getSerialNumber();

        while (iter.hasNext())
        {
            X509CRL crl = (X509CRL)iter.next();
        if (crl.isRevoked(cert))
        throw new CRLException("Certificate has been revoked");
        }

    }

    private void loadCRLs() throws CRLException, CertificateException
    {
        FileInputStream crlStream = null;
        CertificateFactory cf;
        X509CRL crl = null;
        File crlFiles;
        String crlFileList[] = null;

        if (crlDir == null || crlDir.length() == 0)
        {
            debug("crl Directory is null");
            return;
        }
        debug("CRL Directory: " + crlDir);
        try
        {
            crlFiles = new File(crlDir);
            if (crlFiles.isDirectory())
            {
                crlFileList = crlFiles.list();
                // Every directory entry is parsed, so a subdirectory or a file that is not a CRL
                // raises an exception and aborts construction.
                for (int i=0; i<crlFileList.length; i++)
                {
                    debug("crl file: " + crlFileList[i]);
                    crlStream = new FileInputStream(crlDir + File.separator +
                                    crlFileList[i]);
                    cf = CertificateFactory.getInstance("X.509");
                    crl = (X509CRL) cf.generateCRL(crlStream);
                    // X509CRL equality compares encoded forms, so two identical CRL files end up
                    // as one set entry.
                    crls.add(crl);
                    crlStream.close();
                }
            }
        }
        catch(FileNotFoundException fnfe)
        {
            debug("CRL file not found");
            throw new CRLException("CRL file not found: " + fnfe.getMessage());
        }
        catch(IOException ie)
        {
            debug("IOException occurred");
            throw new CRLException("Unable to read CRL file: " + ie.getMessage());
        }
    }

    private void debug(String msg)
    {
        if (log.isDebugEnabled())
        log.debug(msg);
    }

}
