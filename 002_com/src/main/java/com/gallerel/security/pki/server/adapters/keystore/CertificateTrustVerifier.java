/*
 * Decides whether a certificate or chain leads to a trusted certificate, starting from every
 * certificate in a key store. verify walks the chain recursively from the given index toward the
 * root, checking each X.509 certificate's validity dates and path-length constraint, and stops at
 * the first certificate already in the trusted set. Each certificate whose signature checks out,
 * against the next one in the chain or against a trusted issuer found by issuer DN, is added to
 * the shared trusted set and indexes, so later calls accept it straight away.
 */
package com.gallerel.security.pki.server.adapters.keystore;

import com.gallerel.security.pki.server.TrustVerificationException;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Category;

public class CertificateTrustVerifier {
	private Set certs = new HashSet();
	/**
	 * Maps public key bytes, wrapped in EncodedKey so that arrays compare by content, to the
	 * certificate holding that key.
	 */
	private Map certsByEncodedKey;
	/**
	 * Keyed by subject DN, so a later certificate with the same DN replaces the earlier entry;
	 * verify uses it to find an issuer when the chain itself does not verify.
	 */
	private Map certsBySubjectDN;
	private static Category log = Category.getInstance(CertificateTrustVerifier.class.getName());

	private CertificateTrustVerifier() {
		this.certsByEncodedKey = new HashMap();
		this.certsBySubjectDN = new HashMap();
	}

	public CertificateTrustVerifier(KeyStore keystore) throws KeyStoreException, GeneralSecurityException {
		this();
		String name = null;

		// The update clause runs after the body, so each alias is read first and its certificate
		// added next; an expired certificate in the store makes addCert throw, and the constructor
		// fails.
		for(Enumeration e = keystore.aliases(); e.hasMoreElements(); this.addCert(keystore.getCertificate(name))) {
			name = (String)e.nextElement();
		}

	}

	public void verify(Certificate cert) throws GeneralSecurityException, TrustVerificationException {
		this.verify(new Certificate[]{cert}, 0);
	}

	public void verify(Certificate[] chain, int index) throws GeneralSecurityException, TrustVerificationException {
		X509Certificate cert = null;
		// Reaching the end of the chain without meeting a trusted certificate means the chain has
		// no trusted anchor.
		if(index >= chain.length) {
			throw new TrustVerificationException("Certificate chain does not connect to a trusted authority");
		} else {
			Certificate chainCert = chain[index];
			if(chainCert instanceof X509Certificate) {
				cert = (X509Certificate)chainCert;
			}

			if(cert != null) {
				this.checkX509Certificate(cert, index);
			}

			if(this.certs.contains(chainCert)) {
				return;
			} else {
				try {
					// The recursion first proves the rest of the chain trusted, then this
					// certificate's signature is checked against the next one's key; only after
					// both succeed is it cached as trusted.
					this.verify(chain, index + 1);
					chainCert.verify(chain[index + 1].getPublicKey());
					this.addCert(chainCert);
				} catch (GeneralSecurityException chainError) {
					GeneralSecurityException gse = chainError;

					// Fall back to a trusted issuer known by subject DN
					try {
						if(cert != null) {
							// This issuer lookup is tried only after the chain route failed with a
							// GeneralSecurityException.
							X509Certificate issuerCert = (X509Certificate)this.certsBySubjectDN.get(cert.getIssuerDN());
							if(issuerCert != null) {
								this.checkX509Certificate(issuerCert, index + 1);
								chainCert.verify(issuerCert.getPublicKey());
								this.addCert(chainCert);
								return;
							}
						}
					} catch (GeneralSecurityException issuerError) {
						gse = issuerError;
					}

					// Throws the fallback's error if the fallback failed, otherwise the original
					// chain error.
					throw gse;
				}

			}
		}
	}

	private void checkX509Certificate(X509Certificate cert, int index) throws GeneralSecurityException, TrustVerificationException {
		cert.checkValidity();
		// getBasicConstraints gives -1 for a non-CA and the allowed path length for a CA, and
		// index - 1 is the number of CA certificates below this one. For example, at index 2 the
		// certificate must allow a path length of at least 1, and a non-CA at index 1 fails
		// because -1 < 0; index 0 is not checked.
		if(index > 0 && cert.getBasicConstraints() < index - 1) {
			throw new TrustVerificationException("Certificate chain depth constraint violated");
		}
	}

	private void addCert(Certificate cert) throws GeneralSecurityException {
		X509Certificate x509Cert = null;
		if(cert instanceof X509Certificate) {
			x509Cert = (X509Certificate)cert;
		}

		if(x509Cert != null) {
			x509Cert.checkValidity();
		}

		this.certs.add(cert);
		PublicKey publicKey = cert.getPublicKey();
		EncodedKey encodedKey = new EncodedKey(publicKey);
		this.certsByEncodedKey.put(encodedKey, cert);
		if(x509Cert != null) {
			this.certsBySubjectDN.put(x509Cert.getSubjectDN(), cert);
		}

	}

	private void debug(String msg) {
		if(log.isDebugEnabled()) {
			log.debug(msg);
		}

	}

	private class EncodedKey {
		byte[] encodedForm;
		int hashCode;

		public int hashCode() {
			// Zero marks a hash not yet computed, so a computed zero is stored as -1 to avoid
			// recomputing it each time. For example, bytes {1, 2} give 31*1 + 2 = 33.
			if(this.hashCode == 0) {
				synchronized(this) {
					if(this.hashCode == 0) {
						for(int i = 0; i < this.encodedForm.length; ++i) {
							this.hashCode = 31 * this.hashCode + (this.encodedForm[i] & 255);
						}

						if(this.hashCode == 0) {
							this.hashCode = -1;
						}
					}
				}
			}

			return this.hashCode;
		}

		public boolean equals(Object other) {
			if(other == null) {
				return false;
			} else if(!(other instanceof EncodedKey)) {
				return false;
			} else {
				EncodedKey that = (EncodedKey)other;
				if(this.encodedForm.length != that.encodedForm.length) {
					return false;
				} else {
					for(int i = 0; i < this.encodedForm.length; ++i) {
						if(this.encodedForm[i] != that.encodedForm[i]) {
							return false;
						}
					}

					return true;
				}
			}
		}

		EncodedKey(Key key) {
			this.encodedForm = key.getEncoded();
			if(this.encodedForm == null) {
				throw new IllegalArgumentException("encodedForm is null");
			} else {
				this.hashCode = 0;
			}
		}
	}
}
