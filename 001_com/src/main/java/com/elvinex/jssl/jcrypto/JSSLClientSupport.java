package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.JClientSupport;
import com.elvinex.jssl.impl.JKeyPair;
import com.elvinex.jssl.impl.JPublicKey;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.jcrypto.impl.JDH;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.spec.DHParameterSpec;

/**
 * J/SSL support services for client engines for J/CRYPTO.<P>
 *
 * This class extends {@link JSSLSupport JSSLSupport} with methods for
 * creating the J/CRYPTO Diffie-Hellman and RSA public keys and the
 * Diffie-Hellman key pairs that are used during SSL handshakes.
 */

public class JSSLClientSupport extends JSSLSupport
	implements JClientSupport {
	/**
	 * Creates a J/CRYPTO Diffie-Hellman public key using a given public
	 * value and a given set of Diffie-Hellman common parameters. All values
	 * are passed as unsigned big-endian byte arrays. The implementation
	 * creates a {@link JSSLPublicKey JSSLPublicKey} object which acts as a
	 * wrapper for a <b>jcrypto.impl.JDH</b> object.
	 * @param value The Diffie-Hellman public value.
	 * @param modulus The modulus of the Diffie-Hellman common parameters.
	 * @param base The base of the Diffie-Hellman common parameters.
	 * @return The new public key object.
	 * @exception SSLException Illegal public value.
	 */
	@Override
	public JPublicKey createDHPublicKey(
		byte[] value,
		byte[] modulus,
		byte[] base
		) throws SSLException {
		// The signum 1 makes each array read as unsigned, so a leading byte with its high bit set
		// still yields a positive value; an empty array yields zero.
		BigInteger y = new BigInteger(1, value);
		BigInteger p = new BigInteger(1, modulus);
		BigInteger g = new BigInteger(1, base);

		// JDH takes the base first, then the public value, then the modulus; this order differs
		// from the parameter order of this method.
		JDH key = new JDH(g, y, p);

		// The wrapped JDH is what deriveDHKeyPair later casts back out of the JSSLPublicKey.
		return new JSSLPublicKey (key);
	}

	/**
	 * Creates a J/CRYPTO RSA public key using a given modulus and public
	 * exponent. All values are passed as unsigned big-endian byte arrays.
	 * The implementation creates a {@link JSSLPublicKey JSSLPublicKey}
	 * object which acts as a wrapper for an RSA public key object created
	 * by the RSA key factory.
	 * @param modulus The RSA public modulus.
	 * @param exponent The RSA public exponent.
	 * @return The new public key object.
	 * @exception SSLException Illegal public value.
	 */
	@Override
	public JPublicKey createRSAPublicKey(
		byte[] modulus,
		byte[] exponent
		) throws SSLException {
		PublicKey key;

		try {
			RSAPublicKeySpec spec;
			// Both values are read as unsigned, so a modulus whose first byte is 0x80 or above
			// stays positive instead of turning negative.
			spec = new RSAPublicKeySpec(
				new BigInteger(1, modulus),
				new BigInteger(1, exponent)
			);

			// Any failure, including an unavailable RSA factory or a rejected spec, is reported as
			// an SSLException with the cause kept.
			key = KeyFactory.getInstance("RSA").generatePublic(spec);
		} catch (Exception e) {
			throw (new SSLException("Fatal J/CRYPTO exception", e));
		}

		return new JSSLPublicKey (key);
	}

	/**
	 * Derives a Diffie-Hellman key pair from a given Diffie-Hellman
	 * public key. The modulus and base of the given public key are used
	 * as the Diffie-Hellman parameters, and the new key pair is generated
	 * with a strong pseudo-random number generator.
	 * @param key The public key.
	 * @exception SSLException Illegal parameters.
	 * @return The new key pair.
	 */
	@Override
	public JKeyPair deriveDHKeyPair(JPublicKey key) throws SSLException {
		try {
			JDH xkey;
			DHParameterSpec spec;

			// The key must be a JSSLPublicKey wrapping a JDH, as created by createDHPublicKey; any
			// other key fails the cast and ends up as an SSLException below.
			xkey = (JDH)((JSSLPublicKey)key).getPublicKey ();

			// The server's modulus and base are reused so that the new pair lies in the same group
			// as the peer's public value.
			spec = new DHParameterSpec (xkey.getModulus (), xkey.getBase ());

			KeyPairGenerator gen;

			gen = KeyPairGenerator.getInstance("DH");
			// The generator is seeded from the strong PRNG; the private exponent of the new pair
			// depends on it.
			gen.initialize (spec, JSSLUtils.getStrongPRNG ());

			KeyPair kp = gen.generateKeyPair ();

			JSSLPublicKey jpkey = new JSSLPublicKey (kp.getPublic ());
			JSSLPrivateKey jskey = new JSSLPrivateKey (kp.getPrivate ());

			return new JSSLKeyPair (jpkey, jskey);

		} catch (Exception e) {
			// Every failure, including a failed cast, is turned into the same SSLException with
			// the cause attached.
			throw new SSLException("Fatal J/CRYPTO exception", e);
		}
	}

	/**
	 * Returns a string representation of this object. The string
	 * starts with the name of this object's class.<P>
	 * @return The string representation of this object.
	 */

	@Override
	public String toString() {
		StringBuffer s = new StringBuffer("JSSLClientSupport[");

		// The base class appends its own state into the same buffer, between the class-name prefix
		// and the closing bracket.
		super.toString(s);
		s.append("]");

		return (s.toString());
	}
}
