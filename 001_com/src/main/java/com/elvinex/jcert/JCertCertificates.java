package com.elvinex.jcert;

import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jpkiplus.pkcs7.CertificateChain;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * Utilities for accessing X.509 certificates.
 */
public class JCertCertificates
{
    /**
     * PEM markers as bytes, matched with memMem against raw input rather than decoded text.
     */
    private static final byte[] beginDat = JCertBlock.fromString("-----BEGIN ");
    /**
     * Matches the tail of "CERTIFICATE-----" so that only certificate blocks are taken; other PEM
     * types are skipped.
     */
    private static final byte[] certDat = JCertBlock.fromString("CERTIFICATE--");
    private static final byte[] lineDat = JCertBlock.fromString("-----");
    private static final byte[] endDat = JCertBlock.fromString("-----END ");

    private JCertCertificates() {}

    /**
     * Download certificates in directory.  All downloadable
     * resources in the given directory are treated as X.509
     * certificates.
     * <p>This method is only supported by <code>file:</code> URLs.</p>
     * @param url URL referencing a local directory.
     * @return Array containing contents of the directory.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #loadDirectory
     */
    public static JCertCertificate[] downloadDirectory(URL url)
        throws IOException, JCertException
    {
        // Only local directories can be listed, so every other scheme fails before any conversion
        // is tried.
        if (!"file".equalsIgnoreCase(url.getProtocol()))
            throw new IOException("Unsupported URL protocol: " +
                                  url.getProtocol());
        return loadDirectory(JCertIO.toFile(url));
    }

    /**
     * Read certificates in PKCS#7 file.
     * @param url URL referencing source of data.
     * @return Array containing contents of the PKCS#7 chain.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #loadPKCS7
     */
    public static JCertCertificate[] downloadPKCS7(URL url)
        throws IOException, JCertException
    {
        return downloadPKCS7(url.openConnection());
    }

    /**
     * Read certificates in PKCS#7 file.
     * @param conn Source of data.
     * @return Array containing contents of the PKCS#7 chain.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #loadPKCS7
     */
    public static JCertCertificate[] downloadPKCS7(URLConnection conn)
        throws IOException, JCertException
    {
        byte[] data = JCertBlock.download(conn);
        return fromPKCS7(data, 0, data.length);
    }

    /**
     * Download sequence of certificates.
     * @param url URL referencing source of data.
     * @return Array containing contents of the sequence.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #loadSequence
     */
    public static JCertCertificate[] downloadSequence(URL url)
        throws IOException, JCertException
    {
        return downloadSequence(url.openConnection());
    }

    /**
     * Download sequence of certificates.
     * @param conn Source of data.
     * @return Array containing contents of the sequence.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #loadSequence
     */
    public static JCertCertificate[] downloadSequence(URLConnection conn)
        throws IOException, JCertException
    {
        byte[] data = JCertBlock.download(conn);
        return fromSequence(data, 0, data.length);
    }

    /**
     * Get certificates in PKCS#7 encoding.
     * @param data DER- or BASE64-encoded data.
     * @return Array of certificates from the chain.
     * @throws JCertException An X.509 error occurred.
     * @see #loadPKCS7
     */
    public static JCertCertificate[] fromPKCS7(byte[] data)
        throws JCertException
    {
        return fromPKCS7(data, 0, data.length);
    }

    /**
     * Get certificates in PKCS#7 encoding.
     * @param data DER- or BASE64-encoded data.
     * @param ofs Offset of first relevant byte in data array.
     * @param len Number of relevant bytes in data array.
     * @return Array of certificates from the chain.
     * @throws JCertException An X.509 error occurred.
     * @see #loadPKCS7
     */
    public static JCertCertificate[] fromPKCS7(byte[] data, int ofs, int len)
        throws JCertException
    {
        // Input that is not DER is taken to be PEM and decoded into a fresh array, which resets
        // the window to the whole of it.
        if (!JCertBlock.isDER(data, ofs, len))
        {
            data = JCertBlock.fromPEM(data, ofs, len, "7");
            ofs = 0;
            len = data.length;
        }
        else if (ofs != 0 || len != data.length)
        {
            byte[] tmp = new byte[len];
            System.arraycopy(data, ofs, tmp, 0, len);
            data = tmp;
        }
        try
        {
            JCRYPTO_X509Certificate[] certs =
                CertificateChain.fromP7C(data).getCertificates();
            JCertCertificate[] ret = new JCertCertificate[certs.length];
            for (int i = 0; i < certs.length; i++)
                ret[i] = new JCertCertificate(certs[i]);
            return ret;
        }
        catch (JCertException x)
        {
            throw x;
        }
        catch (Exception x)
        {
            throw new JCertException("Error decoding PKCS#7 chain", x);
        }
    }

    /**
     * Get array of certificates from sequence.
     * @param data Encoded certificates.
     * @return Array of certificates.
     * @throws JCertException An X.509 error occurred.
     * @see #loadSequence
     */
    public static JCertCertificate[] fromSequence(byte[] data)
        throws JCertException
    {
        return fromSequence(data, 0, data.length);
    }

    /**
     * Get array of certificates from sequence.
     * @param data Encoded certificates.
     * @param ofs Offset of first relevant byte in data array.
     * @param len Number of relevant bytes in data array.
     * @return Array of certificates.
     * @throws JCertException An X.509 error occurred.
     * @see #loadSequence
     */
    public static JCertCertificate[] fromSequence(byte[] data, int ofs,
                                                  int len)
        throws JCertException
    {
        // Exclusive end of the window; the DER and PEM scanners both stop there.
        int max = ofs + len;
        Vector vec = new Vector();
        if (JCertBlock.isDER(data, ofs, len))
        {
            try
            {
                int o = ofs;
                while (o < max)
                {
                    // Each element is taken as a complete DER item whose header plus content
                    // length gives its span, so lol+l is the total bytes of one certificate.
                    int l = DERCoder.getLength(data, o);
                    int lol = DERCoder.getLengthOfLength(data, o);
                    vec.addElement(JCertCertificate.from(data,
                                                         o,
                                                         lol+l));
                    // Advance past the whole element; an element running past max is not checked
                    // here and is left to the certificate decoder.
                    o += lol + l;
                }
            }
            catch(IOException x)
            {
                throw new JCertException("Cannot parse DER sequence", x);
            }
            catch(CoderException x)
            {
                throw new JCertException("Cannot parse DER sequence", x);
            }
        }
        else
        {
            int o = ofs;
            for (;;)
            {
                // Search from o in the whole array; hits at or beyond max end the scan, so text
                // after the window is ignored.
                o = JCertBlock.memMem(beginDat, data, o);
                if (o < 0 || o >= max)
                    break;
                // 10 skips the 11-byte "-----BEGIN " marker less one, so the type label is
                // searched for just after it.
                int p = JCertBlock.memMem(certDat, data, o+10);
                int s = JCertBlock.memMem(lineDat, data, o+10);
                // A certificate block only when the type label comes before the closing dashes of
                // the BEGIN line; otherwise this header belongs to some other PEM type.
                if (p >= 0 && p < s && s < max)
                {
                    // s+5 is the start of the Base64 body after the five closing dashes; the body
                    // runs to the next "-----END ".
                    o = JCertBlock.memMem(endDat, data, s+5);
                    if (o < 0 || o > max)
                        throw new JCertException("Cannot parse PEM sequence");
                    vec.addElement(JCertCertificate.from(JCertBlock.fromBase64(data,
                                                                               s+5,
                                                                               o-s-5)));
                    continue;
                }
                // A BEGIN with no closing dashes cannot be skipped safely, so the input is
                // rejected.
                if (s < 0)
                    throw new JCertException("Cannot parse PEM sequence");
                // Skip a non-certificate block by resuming after its header; its END line is not a
                // BEGIN and will be passed over.
                o = s;
            }
        }
        JCertCertificate[] res = new JCertCertificate[vec.size()];
        vec.copyInto(res);
        return res;
    }

    /**
     * Get array of X.509 certificates.
     * @param arr Array of J/Cert certificates.
     * @return Array of X.509 certificates.
     */
    public static X509Certificate[] getCertificates(JCertCertificate[] arr)
    {
        // A null array or null entry fails with NullPointerException; the result keeps the order
        // of arr.
        int n = arr.length;
        X509Certificate[] res = new X509Certificate[n];
        for (int i = 0; i < n; i++)
            res[i] = arr[i].getCertificate();
        return res;
    }

    /**
     * Read certificates in directory.  All files in the directory are
     * treated as X.509 certificates.
     * @param dir File object referencing directory.
     * @return Array containing contents of the directory.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #downloadDirectory
     */
    public static JCertCertificate[] loadDirectory(File dir)
        throws IOException, JCertException
    {
        if (!dir.exists() || !dir.isDirectory())
            throw new IOException("Nonexistent directory: " + dir);
        // Entries are taken in the order the platform lists them, which is not guaranteed to be
        // sorted.
        String[] fn = dir.list();
        int n = fn.length;
        Vector vec = new Vector();
        for (int i = 0; i < n; i++)
        {
            File f = new File(dir, fn[i]);
            // Subdirectories and other non-files are skipped; any regular file that is not a
            // certificate aborts the whole load.
            if (!f.isFile())
                continue;
            vec.addElement(JCertCertificate.load(f));
        }
        JCertCertificate[] res = new JCertCertificate[vec.size()];
        vec.copyInto(res);
        return res;
    }

    /**
     * Read certificates in directory.  All files in the directory are
     * treated as X.509 certificates.
     * @param dir Pathname referencing directory.
     * @return Array containing contents of the directory.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #downloadDirectory
     */
    public static JCertCertificate[] loadDirectory(String dir)
        throws IOException, JCertException
    {
        return loadDirectory(new File(dir));
    }

    /**
     * Read certificates in PKCS#7 file.
     * @param file File containing PKCS#7 data.
     * @return Array containing contents of the PKCS#7 chain.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #downloadPKCS7
     */
    public static JCertCertificate[] loadPKCS7(File file)
        throws IOException, JCertException
    {
        byte[] data = JCertBlock.load(file);
        return fromPKCS7(data, 0, data.length);
    }

    /**
     * Read certificates in PKCS#7 file.
     * @param file Pathname of PKCS#7 file.
     * @return Array containing contents of the PKCS#7 chain.
     * @throws IOException An I/O error occurred.
     * @throws JCertException An X.509 error occurred.
     * @see #downloadPKCS7
     */
    public static JCertCertificate[] loadPKCS7(String file)
        throws IOException, JCertException
    {
        return loadPKCS7(new File(file));
    }

    /**
     * Load sequence of certificates.
     * @param file File containing sequence of certificates.
     * @return Array of certificates.
     * @see #fromSequence
     */
    public static JCertCertificate[] loadSequence(File file)
        throws IOException, JCertException
    {
        byte[] data = JCertBlock.load(file);
        return fromSequence(data, 0, data.length);
    }

    /**
     * Load sequence of certificates.
     * @param file Pathname of file containing sequence of certificates.
     * @return Array of certificates.
     * @see #fromSequence
     */
    public static JCertCertificate[] loadSequence(String file)
        throws IOException, JCertException
    {
        return loadSequence(new File(file));
    }
}
