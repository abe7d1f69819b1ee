/*
 * Encodes certificates, PKCS#10 requests, private keys and PKCS#12 identities to their binary
 * form, or, when asString is set, to text made of a short CRLF-ended header followed by a PEM
 * block from JCertBlock. The intro overloads build those headers: subject and issuer for a
 * certificate, type and strength for a key, and both for an identity. One pkcs10 overload works
 * the other way and turns DER or PEM request bytes into a request object.
 */
package com.elvinex.jca;

import com.elvinex.jcert.JCertBlock;
import com.elvinex.jcert.JCertCertificate;
import com.elvinex.jcert.JCertCertificateRequest;
import com.elvinex.jcert.JCertException;
import com.elvinex.jcert.JCertIdentity;
import com.elvinex.jcert.JCertPrivateKey;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertRequest;

class Encode
{
	// No public constructor.
	//
	private Encode() {}

    private static String intro(JCertCertificate cert)
        throws JCertException
    {
        StringBuffer ret = new StringBuffer();
        String subjName = cert.getSubjectName();
        String issuName = cert.getIssuerName();

        ret.append("subject: ").append(subjName).append("\r\n");
        ret.append("issuer: ").append(issuName).append("\r\n");
        return ret.toString();
    }

    private static String intro(JCertIdentity ident)
        throws JCertException
    {
        // The identity header uses only its certificate at index 0, followed by the key lines.
        return intro(ident.getCertificate(0)) + intro(ident.getPrivateKey());
    }

    private static String intro(JCertPrivateKey key)
        throws JCertException
    {
        StringBuffer ret = new StringBuffer();
        ret.append("key type: ").append(key.getType()).append("\r\n");
        ret.append("key strength: ").append(key.getStrength()).append(" bits\r\n");

        return ret.toString();
    }
    
	/**
	Returns true if the specified octet array corresponds to DER data.
	*/
    private static final boolean isDER(byte[] object,
                                         int offset,
                                         int length)
    {
        // A first byte of 0x30 is the DER SEQUENCE tag, and a negative second byte means a
        // long-form length. For example, 0x30 0x82 passes, while a SEQUENCE shorter than 128 bytes
        // has a short-form length (such as 0x30 0x7F) and returns false.
        return (length > 1 && object[offset] == 0x30 && object[offset + 1] < 0);
    }

	//....................................................................

    static byte[] pkcs1(JCertPrivateKey key, boolean asString)
        throws JCertException
    {
        byte[] ret = key.toPKCS1();

        if (asString) {
            // The plain-text header goes before the PEM block, so the result is no longer pure
            // PEM.
            ret = JCertBlock.concatenate(JCertBlock.fromString(intro(key)),
                           JCertBlock.toPEM(ret, "PKCS#1 PRIVATE KEY"));
        }
        return ret;
    }
    
    static byte[] pkcs10(JCertCertificateRequest req, boolean asString)
        throws JCertException
    {
        byte[] ret = req.toPKCS10();

        if (asString) {
            // Unlike the other encoders, requests get no header text, only the PEM block.
            ret = JCertBlock.toPEM(ret, "CERTIFICATE REQUEST");
        }
        return ret;
    }

    static JCRYPTO_X509CertRequest pkcs10(byte[] object)
        throws Exception
    {
        if (!isDER(object, 0, object.length)) {
            // fromPEM matches the label as a substring before the closing dashes of a BEGIN line,
            // so "CERTIFICATE REQUEST" and "NEW CERTIFICATE REQUEST" blocks are both found.
            object = JCertBlock.fromPEM(object, "REQUEST");
        }
        return new JCRYPTO_X509CertRequest(DERCoder.decode(object));
    }

    static byte[] pkcs12(JCertIdentity ident, String passwd, String ntrn, boolean asString)
        throws JCertException
    {
    	byte[] ret = ident.toPKCS12(passwd, ntrn);

        if (asString) {
            ret = JCertBlock.concatenate(JCertBlock.fromString(intro(ident)),
                           JCertBlock.toPEM(ret, "PKCS#12 SAFE"));
        }
        return ret;
    }
    
  	static byte[] pkcs8(JCertPrivateKey key, String passwd, boolean asString) 
        throws JCertException
    {
        byte[] ret = key.toPKCS8(passwd);

        if (asString) {
            ret = JCertBlock.concatenate(JCertBlock.fromString(intro(key)),
                           JCertBlock.toPEM(ret, "PKCS#8 PRIVATE KEY"));
        }
        return ret;
    }

    static byte[] x509(JCertCertificate cert, boolean asString)
        throws JCertException
    {
        byte[] ret = cert.toDER();

        if (asString) {
            ret = JCertBlock.concatenate(JCertBlock.fromString(intro(cert)),
                           JCertBlock.toPEM(ret, "X509 CERTIFICATE"));
        }
        return ret;
    }

	//....................................................................
}
