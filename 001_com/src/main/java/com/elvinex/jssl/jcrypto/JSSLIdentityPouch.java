package com.elvinex.jssl.jcrypto;

import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.ClientCertificateType;
import com.elvinex.jssl.impl.DistinguishedName;
import com.elvinex.jssl.impl.JIdentities;
import com.elvinex.jssl.impl.JIdentity;
import com.elvinex.jssl.impl.JPrivateKey;
import com.elvinex.jssl.impl.SSLException;

import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Identity collection. An instance of this object acts as a source of
 * one or more identities that are managed via calls to the method
 * {@link #addIdentity addIdentity}. Instances of this class can
 * represent client-side and server-side identities.
 * See the base class documentation for a complete description of all
 * identity collection methods.
 */

public class JSSLIdentityPouch implements JIdentities {
	/**
	 * Identities are kept in insertion order, and the pick methods return them in this order.
	 */
	Vector ids = new Vector();

	private ServerIdentityPicker serverPicker;
	private ClientIdentityPicker clientPicker;

	/**
	 * Adds a client/server identity to this identity collection. The identity
	 * must have a private key and at least one certificate.
	 * @param id The client/server identity.
	 * @exception SSLException
	 * @exception IllegalArgumentException Incomplete identity.
	 */

	public synchronized void addIdentity(JSSLIdentity id)
		throws SSLException {
		JPrivateKey key;
		int len;

		key = id.getPrivateKey();
		len = id.getCertificateCount();
		// Rejected here so that the pick methods can call getPrivateKey().getType() without a null
		// check.
		if (key == null || len == 0) {
			throw (new IllegalArgumentException("Incomplete identity"));
		}

		ids.addElement(id);
	}

	/**
	 * Maps a cipher suite to a J/SSL key type. This is a helper
	 * function.
	 * @param cs The cipher suite.
	 * @exception SSLException
	 * @return The J/SSL key type, or "?" if the key exchange
	 * algorithm is not recognized.
	 */

	static String getCipherSuiteKey(CipherSuite cs)
		throws SSLException {
		// These names are compared with JSSLKey.getKeyTypeString, which only yields "RSA", "DSA",
		// "DH", "ECDSA" or "ECDH", so "DH/RSA" and "DH/DSA" never match a server identity.
		switch (cs.getKeyExchangeAlgorithm().getID()) {
			case 0:
			case 1:
			case 4:
				return ("RSA");
			case 2:
				return ("DH/RSA");
			case 3:
				return ("DH/DSA");
			case 5:
				return ("DSA");
		}

		return ("?");
	}

	/**
	 * Maps a J/SSL client certificate type code to a J/SSL key type.
	 * This is a helper function.
	 * @param ccct The J/SSL client certificate type code.
	 * @return The J/SSL key type, or "?" if the type is not recognized.
	 */

	static String getClientCertificateTypeKey(ClientCertificateType ccct) {
		switch (ccct.getID()) {
			case 1:
				return ("RSA");

			case 2:
				return ("DSA");

			case 3:
				// As with cipher suites, "DH/RSA" and "DH/DSA" never equal a key type string, so
				// these types select no identity.
				return ("DH/RSA");

			case 4:
				return ("DH/DSA");
		}

		return ("?");
	}

	/**
	 * Returns the client identity picker associated with this
	 * identity collection.
	 * @return The client identity picker.
	 */

	public ClientIdentityPicker getClientIdentityPicker() {
		return (clientPicker);
	}

	/**
	 * Returns a selected identity in this collection.
	 * @param i The index of the identity within the identity collection.
	 * @return The selected identity, or null if the index is too large.
	 */

	JSSLIdentity getIdentity(int i) {
		// A negative index is not caught here and throws from elementAt.
		if (i < ids.size())
			return ((JSSLIdentity)ids.elementAt(i));

		return (null);
	}

	/**
	 * Returns a server identity. If a server identity picker is set, the
	 * choice is left to it; otherwise the first identity returned by
	 * {@link #pickServerIdentity pickServerIdentity} is used.
	 * @see #setServerIdentityPicker
	 * @param cs The selected cipher suite to be used for the SSL session
	 * @param engine The SSL engine.
	 * @return The selected server identity or null if no suitable
	 * identity was found.
	 * @exception SSLException
	 */

	public JIdentity getIdentity(CipherSuite cs, JSSL engine)
		throws SSLException {
		JIdentity[] t;
		// The field is read once, so a picker set concurrently does not change which picker is
		// used for this call.
		ServerIdentityPicker picker = serverPicker;

		if (picker != null) {
			return picker.pickServerIdentity(this, cs, engine);
		}
		t = pickServerIdentity(cs);

		if (t.length == 0) {
			return (null);
		}
		return (t[0]);
	}

	/**
	 * Returns a client identity. If a client identity picker is set, the
	 * choice is left to it; otherwise the first identity returned by
	 * {@link #pickClientIdentity pickClientIdentity} is used.
	 * @see #setClientIdentityPicker
	 * @param cts The array of acceptable client certificate type values.
	 * @param dns The array of acceptable certificate authority names.
	 * @param engine The SSL engine.
	 * @return The selected client identity or null if no suitable
	 * identity was found.
	 * @exception SSLException
	 */

	public JIdentity getIdentity(
		ClientCertificateType[] cts,
		DistinguishedName[] dns,
		JSSL engine
		) throws SSLException {
		JIdentity[] t;
		// Read once into a local for the same reason as in the server variant.
		ClientIdentityPicker picker = clientPicker;

		if (picker != null) {
			return picker.pickClientIdentity(this, cts, dns, engine);
		}
		t = pickClientIdentity(cts, dns);

		if (t.length == 0) {
			return (null);
		}
		return (t[0]);
	}

	/**
	 * Returns the number of identities within this identity collection.
	 * @return The number of identities.
	 */

	int getIdentityCount() {
		return (ids.size());
	}

	/**
	 * Returns the server identity picker associated with this
	 * identity collection.
	 * @return The server identity picker.
	 */

	public ServerIdentityPicker getServerIdentityPicker() {
		return (serverPicker);
	}

	/**
	 * Creates a sequence of client identities from the given
	 * certificate type array, and the distinguished name array.<p>
	 *
	 * The identity selection algorithm collects client identities
	 * in the order they appear in the collection. The following
	 * criteria are checked before accepting a client identity:
	 * <OL>
	 * <P><LI>If any certificate types are given, the type of the identity's
	 * private key must match one of them.
	 * <P><LI>If any distinguished names are given, there is at least one
	 * certificate in the chain that has an issuer name that matches one of
	 * the distinguished name values.
	 * </OL>
	 *
	 * @see #setClientIdentityPicker
	 * @param cts The array of acceptable client certificate type values.
	 * @param dns The array of acceptable certificate authority names.
	 * @return A list of client identities.
	 * @exception SSLException
	 */

	public synchronized JIdentity[] pickClientIdentity(
		ClientCertificateType[] cts,
		DistinguishedName[] dns
		)
		throws SSLException {
		Vector selected;
		Hashtable dnh;
		JSSLIdentity id;

		// Certificate type keys and issuer name strings share one table, so a DN string equal to a
		// key type name would also match.
		dnh = new Hashtable();
		for (int i = 0; i < cts.length; i++) {
			dnh.put(getClientCertificateTypeKey(cts[i]), "");
		}
		try {
			for (int i = 0; i < dns.length; i++) {
				dnh.put(JSSLUtils.toString(dns[i]), "");
			}
		} catch (Exception e) {
			throw (new SSLException("Distinguished name error", e));
		}
		selected = new Vector();

		for (Enumeration e = ids.elements(); e.hasMoreElements(); ) {
			id = (JSSLIdentity)e.nextElement();

			boolean good;
			boolean match;

			// With no names given, any identity whose key type fits is accepted and the issuer
			// loop is skipped.
			match = dns.length == 0;

			// With no certificate types given, every key type is accepted.
			good = cts.length == 0 || dnh.containsKey(JSSLKey.
			getKeyTypeString(id.getPrivateKey().getType()));

			for (int i = 0; good && !match &&
			i < id.getCertificateCount(); i++) {
				String n1;

				try {
					n1 = Name.cast(id.getCertificate(i).
					getCertificate().getIssuerDN()).toString();
				} catch (CertificateException e1) {
					// If the issuer DN cannot be read as a Name, the certificate's own issuer
					// string is used instead for the comparison.
					n1 = id.getCertificate(i).getIssuerName();
				}
				match = dnh.containsKey(n1);
			}

			if (good && match) {
				selected.addElement(id);
			}
		}

		JIdentity[] result = new JIdentity[selected.size()];

		selected.copyInto(result);

		return (result);
	}

	/**
	 * Creates a sequence of server identities from the given
	 * cipher suite.<p>
	 *
	 * The identity selection algorithm collects server identities
	 * in the order they appear in the collection whose private key type
	 * matches the key type required by the cipher suite.
	 *
	 * @see #setServerIdentityPicker
	 * @param cs The selected cipher suite to be used for the SSL session
	 * @return A list of server identities.
	 * @exception SSLException
	 */

	public synchronized JIdentity[] pickServerIdentity(CipherSuite cs)
		throws SSLException {
		Vector selected;
		String keyType;
		JSSLIdentity id;

		selected = new Vector();
		// An unknown key exchange gives "?", which no identity matches, so the result is empty.
		keyType = getCipherSuiteKey(cs);
		for (Enumeration e = ids.elements(); e.hasMoreElements(); ) {
			id = (JSSLIdentity)e.nextElement();

			if (JSSLKey.getKeyTypeString(id.getPrivateKey().
			getType()).equals(keyType)) {
				selected.addElement(id);
			}
		}

		JIdentity[] result = new JIdentity[selected.size()];

		selected.copyInto(result);

		return (result);
	}

	/**
	 * Sets the client identity picker of this identity collection.
	 * @param ip The client identity picker.
	 */

	public void setClientIdentityPicker(ClientIdentityPicker ip) {
		clientPicker = ip;
	}

	/**
	 * Sets the server identity picker of this identity collection.
	 * @param ip The server identity picker.
	 */

	public void setServerIdentityPicker(ServerIdentityPicker ip) {
		serverPicker = ip;
	}
}
