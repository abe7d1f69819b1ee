package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.JKey;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.jcrypto.impl.JDH;

import java.security.Key;
import java.security.interfaces.DSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.interfaces.DHKey;

/**
 * J/SSL key base class. This class is used as a base class for
 * implementations of the J/SSL key interface that wrap a
 * java.security.Key object.
 */

public abstract class JSSLKey implements JKey {
	/**
	 * Keys are stored without copying; type and strength are computed from the key once and
	 * cached, with -1 meaning not yet computed.
	 */
	Key key;
	int type = -1;
	int strength = -1;

	/**
	 * Creates a key object that wraps an object that implements
	 * java.security.Key interface.
	 * @param key The key.
	 */

	JSSLKey (Key key) {
		this.key = key;
	}

	/**
	 * Returns an ASCII key type string for a key type code as returned
	 * by {@link #getType getType}.
	 * @see #getType
	 * @param type The integer type code.
	 * @return The ASCII type string. The string "?" will be returned
	 * if the key type is not recognized.
	 */

	public static String getKeyTypeString(int type) {
		switch (type) {
		case 0:
			return "RSA";
		case 1:
			return "DSA";
		case 2:
			return "DH";
		case 3:
			return "ECDSA";
		case 4:
			return "ECDH";
		default:
			return "?";
		}
	}

	/**
	 * Returns the strength in bits of the key. The result is cached.
	 * The following measures are used for the supported key types:<p>
	 *
	 * <B>RSA:</B> The bit length of the modulus.
	 *
	 * <B>DSA:</B> The bit length of the prime modulus.
	 *
	 * <B>Diffie-Hellman:</B> The bit length of the modulus.
	 *
	 * @exception SSLException Unsupported key type.
	 * @return The key strength.
	 */

	@Override
	public int getStrength () throws SSLException {
		// Cached after the first success; a failure leaves -1, so the next call tries again.
		if (strength == -1) {
			try {
				switch (getType ()) {
				case 1:
					strength = ((DSAKey) key).getParams().getP().bitLength();
					break;
				case 0:
					// An RSA key may be public or private, so the modulus is taken from whichever
					// interface it implements, for example 2048 for a 2048-bit modulus.
					if (key instanceof RSAPublicKey)
						strength = ((RSAPublicKey) key).getModulus().bitLength();
					else
						strength = ((RSAPrivateKey) key).getModulus().bitLength();
					break;
				case 2:
					// The JDH wrapper does not implement DHKey, so its modulus is read directly.
					if (key instanceof JDH)
						strength = ((JDH) key).getModulus().bitLength();
					else
						strength = ((DHKey) key).getParams().getP().bitLength();
					break;
				// ECDSA and ECDH keys have a type code but no strength measure, so they end here.
				default:
					throw(new SSLException("Unsupported key type: " + key));
				}
			} catch (SSLException e) {
				// Rethrown as is so the unsupported-type message is not wrapped as "Strength
				// error".
				throw e;
			} catch (Exception e) {
				throw (new SSLException("Strength error", e));
			}
		}
		return (strength);
	}

	/**
	 * Returns the key type code: 0 for RSA, 1 for DSA, 2 for DH, 3 for
	 * ECDSA and 4 for ECDH. The type is determined from the algorithm name
	 * of the wrapped key and cached.
	 * @exception SSLException Unsupported key type.
	 * @return The key type code.
	 */

	@Override
	public int getType () throws SSLException {
		if (type == -1) {
			String algo;

			algo = key.getAlgorithm ();

			// The algorithm name is compared ignoring case; any other name throws and leaves the
			// type at -1.
			if (algo.equalsIgnoreCase ("RSA")) {
				type = 0;
			} else if (algo.equalsIgnoreCase ("DSA")) {
				type = 1;
			} else if (algo.equalsIgnoreCase ("DH")) {
				type = 2;
			} else if (algo.equalsIgnoreCase ("ECDSA")) {
				type = 3;
			} else if (algo.equalsIgnoreCase ("ECDH")) {
				type = 4;
			} else {
				throw (new SSLException("Unknown key algorithm: " + algo));
			}
		}
		return (type);
	}
}
