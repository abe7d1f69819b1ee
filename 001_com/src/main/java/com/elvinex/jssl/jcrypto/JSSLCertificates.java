package com.elvinex.jssl.jcrypto;

import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jpkiplus.pkcs7.CertificateChain;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jssl.impl.SSLException;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

/**
 * Certificate(s) loading tools.
 */
public
class JSSLCertificates
{
    /**
     * Marker bytes for scanning PEM armour; certDat matches the tail of a BEGIN label such as
     * "X509 CERTIFICATE" or "CERTIFICATE".
     */
    private static final byte[] beginDat = JSSLUtils.getBytes("-----BEGIN ");
    private static final byte[] certDat = JSSLUtils.getBytes("CERTIFICATE--");
    private static final byte[] lineDat = JSSLUtils.getBytes("-----");
    private static final byte[] endDat = JSSLUtils.getBytes("-----END ");

    private JSSLCertificates() { }

    /**
     * Download a PKCS#7 certificate chain and return
     * array of JSSLCertificates.
     */
    public static JSSLCertificate[]
    downloadPKCS7(URL url) throws IOException
    {
	return fromPKCS7(JSSLUtils.download(url));
    }

    /**
     * Download a sequence of DER or PEM encoded certificates
     * and return array of JSSLCertificates.
     */
    public static JSSLCertificate[]
    downloadSequence(URL url) throws IOException
    {
	return fromSequence(JSSLUtils.download(url));
    }

    /**
     * Convert a PKCS#7 certificate chain to an array
     * of JSSLCertificates.
     */
    public static JSSLCertificate[]
    fromPKCS7(byte[] array) throws SSLException
    {
	return fromPKCS7(array, 0, array.length);
    }

    /**
     * Convert a PKCS#7 certificate chain to an array
     * of JSSLCertificates.
     */
    public static JSSLCertificate[]
    fromPKCS7(byte[] array, int offset, int count)
	throws SSLException
    {
	JSSLCertificate[] array2;

	// Non-DER input is decoded from PEM and the arrays rebound, so the offset and count no longer
	// refer to the caller's buffer.
	if (!JSSLUtils.isDER(array, offset, count)) {
	    array = JSSLUtils.fromPEM(array, offset, count, "PKCS#7");
	    offset = 0;
	    count = array.length;
	}

	try {
	    // Only the bytes within offset and count are passed to the chain decoder.
	    if (offset != 0 || count != array.length) {
		byte[] range = new byte[count];
		System.arraycopy(array, offset, range, 0, count);
		array = range;
	    }
	    CertificateChain chain = CertificateChain.fromP7C(array);
	    JCRYPTO_X509Certificate[] array1 = chain.getCertificates();

	    array2 = new JSSLCertificate[array1.length];

	    for (int i = 0; i < array1.length; i++) {
		array2[i] = new JSSLCertificate(array1[i]);
	    }
	} catch (SSLException ssle) {
	    // Rethrown as is so it is not wrapped by the generic handler below.
	    throw ssle;
	} catch (Exception e) {
	    throw new SSLException("Error decoding PKCS#7 chain", e);
	}

	return array2;
    }

    /**
     * Convert an array of DER or PEM encoded certificates
     * to an array of JSSLCertificates.
     */
    public static JSSLCertificate[]
    fromSequence(byte[] array) throws SSLException
    {
	return fromSequence(array, 0, array.length);
    }

    /**
     * Convert an array of DER or PEM encoded certificates
     * to an array of JSSLCertificates.
     */
    public static JSSLCertificate[]
    fromSequence(byte[] array, int offset, int count)
	throws SSLException
    {
	int pos = offset;
	int far = offset + count;
	JSSLCertificate[] array2;
	Vector certs = new Vector();

	// Check for DER encoding.

	if (JSSLUtils.isDER(array, offset, count)) {
	    // Case where no encapsulate boundaries are used.

	    // DER encoding.

	    while (pos < far) {
		try {
		    // Each element is sized from its DER header; the length plus length-of-length gives
		    // how far to advance, and a malformed header ends the whole parse.
		    int length = DERCoder.getLength(array, pos);
		    int loLen = DERCoder.getLengthOfLength(array, pos);
		    JSSLCertificate cert =
			JSSLCertificate.
			from(array, pos, length + loLen);

		    certs.addElement(cert);
		    pos += length + loLen;
		} catch (Exception e) {
		    throw new SSLException(e.getMessage());
		}
	    }
	} else {
	    // PEM encapsulation

	    while ((pos = JSSLUtils.memMem(beginDat, array, pos)) >= 0 &&
		   pos < far)
	    {
		// Get bounding offsets.

		int dat = JSSLUtils.memMem(certDat, array, pos + 10);
		int off = JSSLUtils.memMem(lineDat, array, pos + 10);

		// A BEGIN block whose label is not a certificate is skipped by resuming after its dashes.
		if (dat < 0 || dat >= off || off >= far) {
		    if (off < 0) {
			throw new SSLException("Cannot parse "
					    		   + "PEM sequence");
		    }
		    pos = off;
		    continue;
		}

		// Skips the five closing dashes so the base64 body starts at pos and ends at the END
		// marker.
		off = JSSLUtils.memMem(endDat, array, pos = off + 5);
		if (off < 0 || off > far) {
		    throw new SSLException("Cannot parse "
					   + "PEM sequence");
		}

		certs.addElement(JSSLCertificate.from(
		    JSSLUtils.fromBase64(array, pos, off - pos)));
		// Searching resumes at the END marker; its text does not match "-----BEGIN ", so it is
		// passed over.
		pos = off;
	    }
	}

	array2 = new JSSLCertificate[certs.size()];
	certs.copyInto(array2);

	return array2;
    }

    /**
     * Load an array of all files in a directory as individual CA
     * certificates.
     */
    public static JSSLCertificate[]
    loadDirectory(File dir)
	throws IOException
    {
	JSSLCertificate[] out;

	if (!dir.exists() || !dir.isDirectory()) {
	    throw new
		IOException("Nonexistent directory: " + dir);
	}

	// Every regular file is loaded as one certificate; any file that fails to load aborts the
	// whole directory.
	String q[] = dir.list();
	int count = q.length;
	Vector ca = new Vector();

	for (int i = 0; i < count; i++) {
	    File f = new File(dir, q[i]);
	    if (f.isFile()) {
		ca.addElement(JSSLCertificate.load(f));
	    }
	}

	out = new JSSLCertificate[ca.size()];
	ca.copyInto(out);

	return out;
    }

    /**
     * Load an array of all files in a directory as individual CA
     * certificates.
     */
    public static JSSLCertificate[]
    loadDirectory(String path) throws IOException
    {
	return loadDirectory(new File(path));
    }

    /**
     * Load a file holding a PKCS#7 certificate chain,
     * and return array of JSSLCertificates.
     */
    public static JSSLCertificate[]
    loadPKCS7(File f) throws IOException
    {
	return fromPKCS7(JSSLUtils.load(f));
    }

    /**
     * Load a file holding a PKCS#7 certificate chain,
     * and return array of JSSLCertificates.
     */
    public static JSSLCertificate[]
    loadPKCS7(String path) throws IOException
    {
	return loadPKCS7(new File(path));
    }

    /**
     * Load a file of DER or PEM encoded certificates
     * and return array of JSSLCertificates.
     */
    public static JSSLCertificate[]
    loadSequence(File f)
	throws IOException
    {
	return fromSequence(JSSLUtils.load(f));
    }

    /**
     * Load a file of DER or PEM encoded certificates
     * and return array of JSSLCertificates.
     */
    public static JSSLCertificate[]
    loadSequence(String path)
	throws IOException
    {
	return loadSequence(new File(path));
    }
}
