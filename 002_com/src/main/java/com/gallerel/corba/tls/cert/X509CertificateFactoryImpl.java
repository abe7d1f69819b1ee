package com.gallerel.corba.tls.cert;

import com.gallerel.common.misc.URLFactory;
import com.gallerel.corba.IT_Certificate.CertError;
import com.gallerel.corba.IT_Certificate.Error;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertChainHolder;
import com.gallerel.corba.IT_Certificate.X509CertChainObject;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.tls.FileUtility;
import com.gallerel.corba.tls.URLUtility;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 *
 * <code>X509CertificateFactoryImpl</code>
 * An X509CertificateFactoryImpl is used to convert X509 certificates
 * in different formats into X509 certificate objects.
 *
 */
public class X509CertificateFactoryImpl
extends 
    LocalObject
implements 
    X509CertificateFactory 
{

    /**
     *  for obtaining PEM start/end marker tags
     */
    String BEGIN_TAG = "-----BEGIN CERTIFICATE-----";
    /**
     * Tags are matched as whole lines. readLine strips the line ending, so CRLF files match, but
     * surrounding spaces do not.
     */
    String END_TAG = "-----END CERTIFICATE-----";

    
    /**
     * The ORB is used only to decide whether a name not found as a local file may be treated as a
     * URL.
     */
    public X509CertificateFactoryImpl(ORB orb) {
        m_orb = orb;
    }

    /**
     * Create a X509Cert object from a binary (DER/BER) encoded certificate
     *
     * @param der_or_ber_encoded - X509 Certificate in DER/BER Encoded Form
     *
     * @exception CertError  - thrown if the certificate is not of 
     * the correct format or the binary data passed is not a valid certificate
     *
     */
    public X509Cert create_x509_certificate_from_der(byte[] der_or_ber_encoded)
        throws CertError 
    {
        // If the data holds several certificates, the last one is used
        // for the validity check.
        Certificate c = CertHelper.bytearray_to_cert(der_or_ber_encoded);
        // Null means the input was empty or did not parse. Code 30 is used for every format error
        // in this class.
        if(c == null)
        {
            Error error = new Error((short)30, "Invalid certificate, certificate data is null or " +
                                               "not valid DER format");
            throw new CertError(error);
        }
    
        if(!c.getType().equals("X.509"))
        {
            Error error = new Error((short)30, "Invalid certificate, certificate format not X.509");
            throw new CertError(error);
        }
        // The object keeps the full input bytes, not just the certificate that was checked.
        X509Cert x509cert = new X509CertImpl(der_or_ber_encoded);
        return x509cert;
    }

	
    public X509Cert[] load_x509_cert_list(java.lang.String filename)
        throws CertError
    {
        boolean use_url = false;
        String location = null;

        // Lookup order is: an existing local file, then a URL accepted by is_trusted_URL, then the
        // classpath. Code 40 is thrown when none match.
        File file = new File(filename);

        if (file.exists())
        {
            location = filename;
        }
        else
        {
            use_url = URLUtility.is_trusted_URL(filename, m_orb);
            if (use_url)
            {
                location = filename;
            }    
        }

        if (location == null)
        {
            // otherwise look for the file on the classpath
            location = FileUtility.findFileOnClasspath(filename);
        }

        if (location == null)
        {
            Error error = new Error((short)40, "Invalid location passed to load_x509_cert_list");
            throw new CertError(error);
        }

        // return certificate list created from pem data
        return load_pem_certificate_chain_from_location(location, use_url);
    }


    public X509CertChainObject create_x509_cert_chain_object(X509CertChainHolder cert_chain)
    {
        // Takes the holder's current array; assigning a new array to the holder afterwards does
        // not affect the returned object.
        return new X509CertChainObjectImpl(cert_chain.value);
    }

    /**
     * method load PEM certificate chain from a location specified
     *
     * @param location - location name.
     * @param use_url - whether the location is a URL rather than a file.
     *
     */
     private X509Cert[] load_pem_certificate_chain_from_location(
        String location,
        boolean use_url )
        throws CertError
    {
        BufferedReader br = null;
        try
        {
            // The data is read in two passes. First it is scanned for PEM blocks; if none is
            // found, the location is opened again and read as binary, so a URL is fetched twice.
            br = new BufferedReader(new InputStreamReader( open_location(location, use_url) ));

            // Collect every PEM encoded certificate found in the data.
            String line = br.readLine();
            ArrayList cert_parts = new ArrayList(10);
            boolean all_certs_available = false;
            
            while (line != null)
            {
                if(line.equals(BEGIN_TAG))
                {
                    StringBuffer cert_data = new StringBuffer(line);

                    // Add the lines of the certificate until the end tag.
                    cert_data.append("\n\r");
                    
                    // If the data ends before the end tag, END_TAG is still appended and the
                    // truncated block is handed to the parser. The outer readLine then steps past
                    // the end tag line.
                    line =  br.readLine();
                    while (line != null && line.equals(END_TAG) == false)
                    {
                        cert_data.append(line);
                        cert_data.append("\n\r");
                        line = br.readLine();
                    }

                    cert_data.append(END_TAG);
                    cert_data.append("\n\r");

                    byte[] next_cert = cert_data.toString().getBytes();
                    X509Certificate cert = (X509Certificate) 
                        CertificateFactory.getInstance("X.509").generateCertificate( new ByteArrayInputStream(next_cert) );
                    all_certs_available = true;
                    cert_parts.add( cert );
                }

                line = br.readLine();
            }
            br.close();

            // If no PEM certificate was found, read the data as
            // binary encoded certificates instead.
            X509Cert[] list_of_certs;
            
            // all_certs_available becomes true exactly when a block is added, so this test means
            // "no PEM block found".
            if (all_certs_available == false && cert_parts.size() == 0) {
                DataInputStream in = 
                    new DataInputStream( open_location(location, use_url) );
                
                byte[] cert_bytes = in.readAllBytes();
                list_of_certs = bytearray_to_cert_list(cert_bytes);
                in.close();
            }
            else {
                list_of_certs = new X509Cert[cert_parts.size()];

                // Each parsed certificate is re-encoded to DER and wrapped, keeping the order of
                // the file.
                for (int index = 0; index < list_of_certs.length; ++index) {
                    list_of_certs[index] = create_x509_certificate_from_der(       
                         ((Certificate)cert_parts.get(index)).getEncoded());
                }
            }
    
            return list_of_certs;
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
            Error error = new Error((short)30, exp.toString());
            throw new CertError(error);
        }
    }


    /**
     * method to convert a byte array into an array of certificates.
     *
     * @param cert_bytes - certificate byte array
     *
     * @return an array of Certificates.
     */
    private X509Cert[] bytearray_to_cert_list(byte[] cert_bytes)
        throws CertificateException, CertificateEncodingException, CertError
    {

        // Empty input gives an empty array. Certificates are read back to back, and one bad entry
        // throws CertificateException for the whole list.
        CertificateFactory cert_factory = CertificateFactory.getInstance("X.509");
        ByteArrayInputStream input_stream = new ByteArrayInputStream(cert_bytes);
        ArrayList certs = new  ArrayList(10);

        // If the stream has a chain of certificates, we take them all in
        while (input_stream.available() > 0) {
            certs.add(cert_factory.generateCertificate(input_stream));
        }

        try { 
            input_stream.close(); 
        } 
        catch (IOException e)
        {
        }

        X509Cert list_of_certs[] = new X509Cert[certs.size()];

        for (int index = 0; index < list_of_certs.length; ++index) {
            list_of_certs[index] = create_x509_certificate_from_der(       
                 ((Certificate)certs.get(index)).getEncoded());
        }
   
        return list_of_certs;
    }


    /**
     * Open the given resource.
     *
     * @return java.io.InputStream - An InputStream of data from the resource.
     *
     * @exception Exception, if something goes wrong, such as a protocol error.
     */
    private InputStream open_location(String location, boolean use_url)
        throws Exception
    {
        // A location found on the classpath arrives with use_url false, so it is opened as a file
        // path.
        if (use_url) { 
            return URLFactory.createURL(location).openStream();
        }
        else {
            return new FileInputStream(location);
        }
    }

    ORB m_orb;
}
