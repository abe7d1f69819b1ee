package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SSLSupportFactory;

import java.security.PrivateKey;

/**
 * Factory for J/SSL support services for client engines. This class extends
 * {@link JSSLClientSupport JSSLClientSupport}
 * by providing methods for creating objects from byte arrays, for
 * managing the trusted CA certificate store and for the session cache.
 * See the documentation of the base classes for a description of their
 * methods.
 */

public class JSSLClientSupportFactory extends JSSLClientSupport
	implements SSLSupportFactory {
	/**
	 * Kept here for getPostVerifier; setPostVerifier also hands the same verifier to the CA trust
	 * manager.
	 */
	protected CertificateVerifier verifier;

	/**
	 * Adds a CA certificate to the J/SSL client CA trust manager.
	 * @see SSLSupportFactory
	 * @param cert The CA certificate data.
	 * @exception SSLException
	 */

	@Override
	public void addCACertificate(byte[] cert) throws SSLException {
		// The bytes are parsed by JSSLCertificate.from, so malformed data fails here before the
		// trust manager is touched.
		cas.addCertificate(JSSLCertificate.from(cert));
	}

	/**
	 * Adds an identity defined by a certificate chain and a private key.
	 * @see SSLSupportFactory
	 * @param cg The certificate data chain.
	 * @param key The private key object.
	 * @exception SSLException
	 */

	@Override
	public void addCertificateChain(byte[][] cg, PrivateKey key)
		throws SSLException {
		// The private key is set first; setPrivateKey throws if called twice, and a fresh identity
		// ensures it is called once.
		JSSLIdentity id = new JSSLIdentity();
		id.setPrivateKey(new JSSLPrivateKey(key));
		// Certificates keep the array order, so cg[0] must be the target certificate and later
		// entries its issuers.
		for (int i = 0; i < cg.length; i++)
			id.addCertificate(JSSLCertificate.from(cg[i]));

		// addIdentity rejects an identity with no certificates, so an empty cg ends in an
		// IllegalArgumentException.
		ids.addIdentity(id);
	}

	/**
	 * Returns the maximum time that a session created by these support
	 * services will be valid.
	 * @return The session cache timeout.
	 */

	@Override
	public long getMaximumCacheTime() {
		return cache.getTimeout();
	}

	/**
	 * Returns the optional post verifier associated with these support services.
	 * @return The post verifier.
	 */

	@Override
	public CertificateVerifier getPostVerifier() {
		return verifier;
	}

	/**
	 * Purges the session cache of sessions that are too old.
	 * @param time The maximum age of saved sessions.
	 */

	@Override
	public void purge(long time) {
		cache.purge(time);
	}

	/**
	 * Removes a CA certificate from the J/SSL client CA trust manager.
	 * @see SSLSupportFactory
	 * @param cert The CA certificate data.
	 * @exception SSLException
	 */

	@Override
	public void removeCACertificate(byte[] cert) throws SSLException {
		// Removal works on a certificate newly parsed from the bytes, so it depends on how the
		// trust manager matches certificates.
		cas.removeCertificate(JSSLCertificate.from(cert));
	}

	/**
	 * Sets the maximum time that a session created by these support
	 * services will be valid.
	 * @param time The session cache timeout.
	 */

	@Override
	public void setMaximumCacheTime(long time) {
		cache.setTimeout(time);
	}

	/**
	 * Sets an optional post verifier to be associated with these support
	 * services. The verifier is also passed on to the CA trust manager.
	 * @param verifier The post verifier.
	 */

	@Override
	public void setPostVerifier(CertificateVerifier verifier) {
		this.verifier = verifier;
		// Both places are updated so the factory's getter and the trust manager report the same
		// verifier.
		cas.setPostVerifier(verifier);
	}
}
