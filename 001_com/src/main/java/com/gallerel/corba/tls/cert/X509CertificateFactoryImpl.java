package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_Certificate.CertError;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertChainHolder;
import com.gallerel.corba.IT_Certificate.X509CertChainObject;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.tls.FileUtility;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.omg.CORBA.LocalObject;

/**
 * This class contains methods which allows users to create X509 certificates
 * from either a binary format or a reference to a file containing the X509 certificate.
 * 
 * Each ORB will have a type X509CertificateFactoryImpl object associated with it.
 * 
 */

public class X509CertificateFactoryImpl extends LocalObject implements
        X509CertificateFactory {

    String BEGIN_TAG = "-----BEGIN CERTIFICATE-----";

    String END_TAG = "-----END CERTIFICATE-----";

    /**
     * Returns an X509CertObj generated from the binary data contained in the
     * input parameter.
     * 
     * @param der_encoded_cert_data
     *            - DER encoded for of raw X509 certificate
     */
    public X509Cert create_x509_certificate_from_der(final byte[] der_encoded_cert_data)
            throws CertError {
        // A null result means the bytes could not be parsed as a certificate; both failure
        // branches report error code 30.
        Certificate validator = CertHelper.bytearray_to_cert(der_encoded_cert_data);
        if (validator == null) {
            com.gallerel.corba.IT_Certificate.Error error = new com.gallerel.corba.IT_Certificate.Error(
                    (short) 30, "Invalid certificate, certificate data is null"
                            + " or not valid DER format");
            throw new CertError(error);
        } else if (!validator.getType().equals("X.509")) {
            com.gallerel.corba.IT_Certificate.Error error = new com.gallerel.corba.IT_Certificate.Error(
                    (short) 30, "Invalid certificate, certificate format not X.509");
            throw new CertError(error);
        }

        // Create the certificate
        return new X509CertImpl(der_encoded_cert_data);
    }

    /**
     * Returns an array of X509Cert objects representing all of the X509
     * certificates contained in the specified location. Throws an exception if
     * the location does not exist or its contents cannot be parsed.
     * 
     * @param location
     *            - absolute path to resource in file system or an absolute path
     *            to resource on classpath, or just the filename of a resource
     *            on classpath.
     */
    public X509Cert[] load_x509_cert_list(final String location) throws CertError {
        X509Cert[] cert_list = null;
        String file_name = null;

        // A path that exists on the file system wins over a classpath resource with the same name.
        if (new File(location).exists()) {
            file_name = location;
        } else {
            // Seeing as we have made it this far, then location is an invalid
            // path on the
            // file system.
            // But, it may be a classpath location, so check for that.
            file_name = FileUtility.findFileOnClasspath(location);

        }

        // Reached when the location is neither an existing file nor found on the classpath;
        // reported with error code 40.
        if (file_name == null) {
            // Seeing as we have made it this far we don't know what location is
            // pointing
            // to so throw an exception
            com.gallerel.corba.IT_Certificate.Error error = new com.gallerel.corba.IT_Certificate.Error(
                    (short) 40, "Invalid location passed to load_x509_cert_list");

            throw new CertError(error);
        } else {
            // pass some off to private method to load certs
            cert_list = load_pem_certificate_chain_from_file(file_name);
        }

        return cert_list;
    }

    /**
     * Returns an X509CertChainObject for the chain held by the given holder.
     * 
     * @param cert_chain
     *            - holder of the certificate chain
     */
    public X509CertChainObject create_x509_cert_chain_object(final X509CertChainHolder cert_chain) {
        return new X509CertChainObjectImpl(cert_chain.value);

    }

    /**
     * Reads PEM blocks first; if the file holds no BEGIN_TAG line at all, it rereads the whole
     * file as concatenated binary certificates. Any failure, including a malformed block, is
     * reported as error code 30 with the exception text.
     */
    private X509Cert[] load_pem_certificate_chain_from_file(final String file_name)
            throws CertError {
        try {
            BufferedReader input = null;
            ArrayList cert_vector;

            final FileReader file_reader = new FileReader(file_name);
            input = new BufferedReader(file_reader);
            cert_vector = new ArrayList(10);

            String line = input.readLine();
            StringBuffer cert_block = null;
            int counter = 0;

            while (line != null) {
                // Tags must match a whole line exactly, so leading or trailing spaces on a tag
                // line leave that block unrecognised.
                if (line.equals(BEGIN_TAG)) {
                    counter++;
                    cert_block = new StringBuffer(line);
                    cert_block.append("\n\r");
                    line = input.readLine();
                    // A missing END_TAG makes this loop run to end of file; the tag is still
                    // appended below, so the block is parsed as if it had been closed.
                    while (line != null && !line.equals(END_TAG)) {
                        cert_block.append(line);
                        cert_block.append("\n\r");
                        line = input.readLine();
                    }
                    cert_block.append(END_TAG);
                    cert_block.append("\n\r");

                    // Each block is parsed on its own, so text between blocks is ignored rather
                    // than reaching the certificate parser.
                    final byte[] ba = cert_block.toString().getBytes();
                    final CertificateFactory certfac = CertificateFactory.getInstance("X.509");
                    final X509Certificate cert = (X509Certificate) certfac
                            .generateCertificate(new ByteArrayInputStream(ba));
                    cert_vector.add(cert);
                }
                // After a block this skips the END_TAG line; otherwise it advances past
                // non-certificate text.
                line = input.readLine();
            }
            file_reader.close();

            X509Cert[] cert_list = null;

            // A file with BEGIN_TAG lines never takes the binary branch, even if every block
            // failed before being added, because such a failure already left via the catch.
            if (counter == 0 && cert_vector.size() == 0) {
                // we found no PEM certificates in the file so we assume
                // some sort of binary contents
                final FileInputStream fis = new FileInputStream(file_name);
                final DataInputStream dis = new DataInputStream(fis);
                // available() is taken as the whole file length, so the buffer covers the file
                // only when the stream reports its full size.
                final byte[] bytes = new byte[dis.available()];

                dis.readFully(bytes);
                cert_list = bytearray_to_cert_list(bytes);

                fis.close();
            } else {
                // put the certs in the list into an array
                cert_list = new X509Cert[cert_vector.size()];

                X509Cert next_cert = null;
                Certificate temp = null;

                for (int i = 0; i < cert_list.length; i++) {
                    temp = (Certificate) cert_vector.get(i);

                    // Re-encoding and passing through create_x509_certificate_from_der applies the
                    // same X.509 checks as the public entry point.
                    next_cert = create_x509_certificate_from_der(temp.getEncoded());
                    cert_list[i] = next_cert;
                }
            }

            return cert_list;
        } catch (Exception e) {
            com.gallerel.corba.IT_Certificate.Error error = new com.gallerel.corba.IT_Certificate.Error(
                    (short) 30, e.toString());

            throw new CertError(error);
        }

    }

    // private method to parse out a bytearray and return an array of
    // IT_Certificate::X509Cert object
    // representing all the cert contained in given bytearray
    private X509Cert[] bytearray_to_cert_list(final byte[] array) throws CertificateException,
            CertificateEncodingException, CertError {
        X509Cert[] retval = null;

        final CertificateFactory certfac = CertificateFactory.getInstance("X.509");

        // Use a list, because we dont know how many continuous certficates
        // are in the data. The final array of certificates will
        // be derived from the list later
        final ArrayList list = new ArrayList(10);
        final ByteArrayInputStream in = new ByteArrayInputStream(array);
        Certificate cert = null;

        while (in.available() > 0) {
            cert = certfac.generateCertificate(in);
            list.add(cert);
        }
        try {
            in.close();
        } catch (final IOException ex) {
        }

        // Now transfer the list into the array of Certificates
        retval = new X509Cert[list.size()];

        X509Cert next_cert = null;
        Certificate temp = null;
        for (int i = 0; i < retval.length; i++) {
            temp = (Certificate) list.get(i);

            next_cert = create_x509_certificate_from_der(temp.getEncoded());

            retval[i] = next_cert;
        }

        return retval;
    }
}
