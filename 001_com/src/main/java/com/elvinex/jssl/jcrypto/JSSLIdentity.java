package com.elvinex.jssl.jcrypto;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.coders.BERCoder;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.PFX;
import com.elvinex.jpkiplus.pkcs12.SafeBag;
import com.elvinex.jpkiplus.pkcs12.SafeContents;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.CertBag;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.KeyBag;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.JIdentity;
import com.elvinex.jssl.impl.JPrivateKey;
import com.elvinex.jssl.impl.SSLException;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Vector;

/**
 * J/SSL identity. Instances of this class can be used to represent
 * client identities or server identities. Methods are provided for
 * checking the validity of the certificate chain defining this identity,
 * methods for creating instances of this class from PKCS#12 data
 * and methods for compiling an identity object by adding certificates and
 * setting a private key. See the base class documentation for a complete
 * description of the methods of this class.
 */

public class JSSLIdentity
	implements JIdentity {
	/**
	 * Kept in chain order: index 0 is the target certificate and each later entry issued the one
	 * before it.
	 */
	Vector certificates = new Vector();
	JSSLPrivateKey privateKey;
	/**
	 * Filled lazily by getASN1Certs and never reset, so certificates added after the first call
	 * are not reflected in it.
	 */
	ASN1Cert[] asn1Certs;

	/**
	 * Adds an identity certificate to the certificate chain that defines
	 * this identity. Certificates are added in the chain order that is
	 * going from "this" certificate to the CA certificate. By convention,
	 * the first certificate is the target certificate whose subject name
	 * is the identity name.
	 * @param cert The identity certificate.
	 */

	public void addCertificate(JSSLCertificate cert) {
		certificates.addElement(cert);
	}

	/**
	 * Adds a number of identity certificates in the same way that
	 * {@link #addCertificate addCertificate} adds a single certificate.
	 * @param cs The chain data.
	 */

	public void addCertificates(JSSLCertificate[] cs) {
		addCertificates(cs, 0, cs.length);
	}

	/**
	 * Adds a number of identity certificates in the same way that
	 * {@link #addCertificate addCertificate} adds a single certificate.
	 * @param cs The chain data.
	 * @param off The offset within the chain array.
	 * @param len The number of certificates to be added.
	 */

	public void addCertificates(JSSLCertificate[] cs, int off, int len) {
		for (int i = 0; i < len; i++) {
			// No bounds check here; off plus len past the end of cs throws
			// ArrayIndexOutOfBoundsException partway, with earlier entries already added.
			certificates.addElement(cs[off + i]);
		}
	}

	/**
	 * Checks that successive certificates in the certificate chain
	 * defining the identity are issued by their successors.
	 * The verification process stops at the first negative check.
	 * @return True if the verification gives a positive result.
	 * @exception SSLException No certificates.
	 */

	public boolean checkIssuers()
		throws SSLException {
		boolean r;

		if (certificates.isEmpty()) {
			throw (new SSLException("Identity without certificates"));
		}
		r = true;
		// Only adjacent pairs are compared, so a chain of one certificate passes; the loop ends at
		// the first failing pair.
		for (int i = 0; r && i < certificates.size() - 1; i++) {
			JSSLCertificate issuer;

			issuer = (JSSLCertificate)certificates.
										elementAt(i + 1);
			r = ((JSSLCertificate)certificates.elementAt(i)).checkIssuer(issuer);
		}

		return (r);
	}

	/**
	 * Checks that successive certificates in the certificate chain
	 * defining the identity are correctly signed.
	 * The verification process stops at the first negative check.
	 * @return True if the verification gives a positive result.
	 * @exception SSLException No certificates.
	 */

	public boolean checkSignatures()
		throws SSLException {
		boolean r;

		if (certificates.isEmpty()) {
			throw (new SSLException("Identity without certificates"));
		}
		r = true;
		// Each certificate is checked against the key of the next one in the chain; the last
		// certificate is never checked against itself.
		for (int i = 0; r && i < certificates.size() - 1; i++) {
			JSSLCertificate issuer;

			issuer = (JSSLCertificate)certificates.
										elementAt(i + 1);
			r = ((JSSLCertificate)certificates.elementAt(i)).checkSignature(issuer);
		}

		return (r);
	}

	/**
	 * Checks that all certificates in the certificate chain are valid
	 * for the current date.
	 * The verification process stops at the first negative check.
	 * @return Zero if all certificates are valid, otherwise the first
	 * non-zero validity check result.
	 * @exception SSLException No certificates.
	 */

	public int checkValidities()
		throws SSLException {
		int r;

		if (certificates.isEmpty()) {
			throw (new SSLException("Identity without certificates"));
		}
		r = 0;
		// Every certificate is checked, including the last; the loop stops at the first non-zero
		// result, which is then returned.
		for (int i = 0; r == 0 && i < certificates.size(); i++) {
			r = ((JSSLCertificate)certificates.elementAt(i)).checkValidity();
		}

		return (r);
	}

	/**
	 * A convenience method for downloading a PKCS#12 data item
	 * from a URL and constructing an identity from the downloaded data item.
	 * @see #fromPKCS12(byte[],String)
	 * @param url The URL where the data item lives.
	 * @param password The password used to encrypt the private key.
	 * @exception IOException
	 * @exception SSLException
	 * @return The new identity.
	 */

	public static JSSLIdentity downloadPKCS12(URL url, String password)
		throws IOException {
		return (fromPKCS12(JSSLUtils.download(url), password));
	}

	/**
	 * Creates an identity from a byte array or a range of bytes in a byte
	 * array. The data must either be PKCS#12 data encoded using DER or
	 * a PEM representation of such data.<p>
	 *
	 * The data must contain a private key and at least one certificate.
	 * The certificates are added to the identity in the order they appear
	 * in the data. The password is treated as a sequence of Unicode
	 * characters; a null password is treated as an empty one.
	 * @param data The byte array containing the PKCS#12 data.
	 * @param off The index of the first byte of the PKCS#12 data.
	 * @param len The length of the PKCS#12 data.
	 * @param pw The password used to decrypt key data.
	 * @return The new identity.
	 * @exception SSLException
	 */

	public static JSSLIdentity fromPKCS12(byte[] data, int off, int len,
		String pw)
		throws SSLException {
		// Anything that is not DER is taken as PEM and decoded; from then on off and len describe
		// the decoded array.
		if (!JSSLUtils.isDER(data, off, len)) {
			data = JSSLUtils.fromPEM(data, off, len, "PKCS#12");
			off = 0;
			len = data.length;
		}

		// A null password becomes an empty string, so the same data decodes the same way whether
		// null or "" is passed.
		if (pw == null)
			pw = "";

		try {
			PFX pfx = new PFX(new Buffer(JSSLUtils.getUnicodeBytes(pw)));

			// Only the off..len range of the array is decoded.
			pfx.fromASN1Object(BERCoder.decode(Arrays.copyOfRange(data, off, off + len)));

			PrivateKey k = pfx.getPrivateKey();
			if (k == null) {
				throw (new SSLException("No private key"));
			}
			JCRYPTO_X509Certificate[] certs = pfx.getCertificates();
			// Both checks come before the identity is built, so a returned identity always has a
			// key and at least one certificate.
			if (certs.length == 0) {
				throw (new SSLException("No certificates"));
			}
			JSSLIdentity is = new JSSLIdentity();

			is.setPrivateKey(new JSSLPrivateKey(k));
			for (int i = 0; i < certs.length; i++) {
				is.addCertificate (new JSSLCertificate (certs [i]));
			}

			return (is);
		} catch (SSLException e) {
			// Rethrown unchanged so the "No private key" and "No certificates" messages are not
			// wrapped in the general decoding error.
			throw e;
		} catch (Exception e) {
			throw (new SSLException("Error decoding PKCS#12 safe", e));
		}
	}

	/**
	 * Creates an identity from a byte array. This is a convenience method
	 * for {@link #fromPKCS12(byte[],int,int,String)}.
	 * @param data The byte array containing the PKCS#12 data.
	 * @param pw The password used to decrypt key data.
	 * @return The new identity.
	 * @exception SSLException
	 */

	public static JSSLIdentity fromPKCS12(byte[] data,
		String pw)
		throws SSLException {
		return (fromPKCS12(data, 0, data.length, pw));
	}

	/**
	 * Returns the identity certificates as an array of ASN1Cert objects.
	 * The result is cached.
	 * @return The certificates.
	 */

	@Override
	public ASN1Cert[] getASN1Certs() {
		// The array is built once; later calls return the same array, so callers must not change
		// it.
		if (asn1Certs == null) {
			int len = certificates.size();

			asn1Certs = new ASN1Cert[len];
			for (int i = 0; i < len; i++) {
				JSSLCertificate id =
					(JSSLCertificate)certificates.elementAt(i);

				asn1Certs[i] = id.getASN1Cert();
			}
		}

		return (asn1Certs);
	}

	/**
	 * Returns a specified certificate in the chain.
	 * @param idx The index of the certificate.
	 * @return The certificate.
	 */

	@Override
	public JSSLCertificate getCertificate(int idx) {
		return ((JSSLCertificate)certificates.elementAt(idx));
	}

	/**
	 * Returns the number of certificates in the certificate chain
	 * defining this identity.
	 * @return The number of certificates.
	 */

	@Override
	public int getCertificateCount() {
		return (certificates.size());
	}

	/**
	 * Returns the private key associated with this identity.
	 * @return The private key.
	 */

	@Override
	public JPrivateKey getPrivateKey() {
		return (privateKey);
	}

	/**
	 * A convenience method for loading a PKCS#12 data item from file
	 * and constructing an identity from the loaded data item.
	 * @see #fromPKCS12(byte[],String)
	 * @param file The file where the data item lives.
	 * @param password The password used to encrypt the private key.
	 * @exception IOException
	 * @exception SSLException
	 * @return The new identity.
	 */

	public static JSSLIdentity loadPKCS12(File file, String password)
		throws IOException {
		return (fromPKCS12(JSSLUtils.load(file), password));
	}

	/**
	 * A convenience method for loading a PKCS#12 data item from file
	 * and constructing an identity from the loaded data item.
	 * @see #fromPKCS12(byte[],String)
	 * @param name The name of the file where the data item lives.
	 * @param password The password used to encrypt the private key.
	 * @exception IOException
	 * @exception SSLException
	 * @return The new identity.
	 */

	public static JSSLIdentity loadPKCS12(String name, String password)
		throws IOException {
		return (loadPKCS12(new File(name), password));
	}

	/**
	 * A convenience method for downloading a PKCS#12 data item
	 * from a URL and constructing an identity from the downloaded data item.
	 * @see #fromPKCS12(byte[],String)
	 * @param url The URL where the data item lives.
	 * @param password The password used to encrypt the private key.
	 * @exception IOException
	 * @exception SSLException
	 * @return The new identity.
	 */

	public static JSSLIdentity loadPKCS12(URL url, String password)
		throws IOException {
		return (fromPKCS12(JSSLUtils.download(url), password));
	}

	/**
	 * Checks that the target certificate of this certificate chain is
	 * encryption-enabled.
	 * @see JSSLCertificate
	 * @return True if the certificate is encryption-enabled.
	 * @exception SSLException
	 */

	public boolean mayEncrypt() throws SSLException {
		// Only the target certificate at index 0 is consulted; an empty chain throws from
		// elementAt.
		return (getCertificate(0).mayEncrypt());
	}

	/**
	 * Sets the private key defining this identity.
	 * @param key The private key.
	 * @exception IllegalStateException The private key has already been set.
	 */

	public void setPrivateKey(JSSLPrivateKey key) {
		// The key can be set only once, so an identity cannot be given a second key partway
		// through.
		if (privateKey != null) {
			throw (new IllegalStateException("Private key already set"));
		}
		privateKey = key;
	}

	/**
	 * Creates a PKCS#12 data item representing this identity. This is a
	 * convenience method for {@link #toPKCS12(String pw)}, where no
	 * password is used when creating the PKCS#12 data.
	 * @see #fromPKCS12(byte[],String)
	 * @see #toPKCS12(String)
	 * @exception SSLException
	 * @return The new PKCS#12 data item.
	 */

	public byte[] toPKCS12()
		throws SSLException {
		return (toPKCS12(null));
	}

	/**
	 * Creates a PKCS#12 data item representing this identity. The data
	 * is protected by the given password. If the password is null, an
	 * empty password is used to protect the data.
	 * The returned data item can be decoded with the
	 * {@link #fromPKCS12(byte[],String)} method.<p>
	 *
	 * The target certificate of the identity is the safe content's
	 * first certificate followed by the other certificates. The friendly
	 * name of the target certificate is "J/SSL Certificate" and the
	 * friendly name of the private key is "J/SSL Key". The private key
	 * and the first certificate have local key identifiers that match.<p>
	 *
	 * The password is treated as a sequence of Unicode characters.
	 * @see #fromPKCS12(byte[],String)
	 * @see #toPKCS12()
	 * @param pw The password used to protect the data item.
	 * @exception SSLException
	 * @return The new PKCS12 data item.
	 */

	public byte[] toPKCS12(String pw)
		throws SSLException {
		if (privateKey == null) {
			throw (new SSLException("No private key"));
		}
		// Both checks come before any encoding, so a half-built identity fails with an
		// SSLException instead of a cast or index error.
		if (certificates.size() == 0) {
			throw (new SSLException("No certificates"));
		}
		try {
			PFX pfx = new PFX();

			Buffer pb;
			ASN1ObjectIdentifier alg;
			int saltLength;
			int cycs;
			int macCycs;

			// With a password, triple DES is used with 512 cipher and 768 MAC iterations; without
			// one, 40-bit RC2 with a single iteration and an 8-byte salt, over an empty password
			// buffer.
			if (pw != null) {
				pb = new Buffer(JSSLUtils.getUnicodeBytes(pw));
				alg = OIDs.pbeWithSHA1And3_KeyTripleDES_CBC;
				// -1 is passed on unchanged as the salt length for the PFX to interpret.
				saltLength = -1;
				cycs = 512;
				macCycs = 768;
			} else {
				pb = new Buffer(new byte[0]);
				alg = OIDs.pbeWithSHA1And40BitRC2_CBC;
				saltLength = 8;
				cycs = 1;
				macCycs = 1;
			}
			SafeContents sc = new SafeContents();
			// The same 8-byte ID, zero except for a final byte of 1, is put on the key bag and the
			// first certificate bag so that readers can pair them.
			byte[] keyid = new byte[8];
			keyid[7] = 1;

			SafeBag kb = new KeyBag(privateKey.getPrivateKey());
			kb.setFriendlyName("J/SSL Key");
			kb.setLocalKeyID(keyid);
			sc.addSafeBag(kb);

			SafeBag cb = new CertBag((JCRYPTO_X509Certificate)
				((JSSLCertificate)certificates.elementAt(0)).
				getCertificate());
			cb.setFriendlyName("J/SSL Certificate");
			cb.setLocalKeyID(keyid);
			sc.addSafeBag(cb);

			// Certificates after the first are added without a friendly name or key ID, in chain
			// order.
			for (int i = 1; i < certificates.size(); i++) {
				sc.addSafeBag((JCRYPTO_X509Certificate)
					((JSSLCertificate)certificates.elementAt(i)).getCertificate());
			}

			pfx.setSaltLength(saltLength);
			pfx.setCipherIterationCount(cycs);
			// Salt length and iteration count must be set before the contents are added, since
			// addSafeContents encrypts with them; the MAC count is set before the MAC pass phrase.
			pfx.addSafeContents(sc, pb, alg);
			pfx.setMACIterationCount(macCycs);
			pfx.setAuthenticationPassPhrase(pb);

			return (pfx.getEncoded());
		} catch (Exception e) {
			throw (new SSLException("Error encoding PKCS#12 safe", e));
		}
	}
}
