package com.elvinex.jssl.internal;

import com.elvinex.jssl.AlertException;
import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.JSSLCipherSuite;
import com.elvinex.jssl.JSSLCompressionMethod;
import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.JSSLIdentity;
import com.elvinex.jssl.JSSLIdentityPouch;
import com.elvinex.jssl.JSSLSession;
import com.elvinex.jssl.JSSLSessionID;
import com.elvinex.jssl.JSSLSupport;
import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertLevel;
import com.elvinex.jssl.impl.ClientCertificateType;
import com.elvinex.jssl.impl.ProtocolVersion;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.RSAPublicKeySpec;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * The <code>SSLClientProtocol</code> class implements the
 * SSL protocol for SSL clients.
 * <p>
 * The main functionality of this class are:
 * <ul>
 * <li>Dispatch the handshake state machine.
 * <li>Process all received handshakes.
 * </ul>
 */
public class SSLClientProtocol extends SSLProtocol {
    /**
     * Kept here as well as passed to the superclass, because this class reads the session cache,
     * the flags, the random source and the crypto factories from it.
     */
    private JSSLSupport		support;		// Base support library used

    //
    // Pending parameters
    //

    private byte[][]			distinguishedNames;
    /**
     * Filled by receiveCertificateRequest and cleared in sendCertificate once an identity has been
     * looked up from them.
     */
    private ClientCertificateType[]	clientCertificateTypes;
    /**
     * The offered lists are copied from jssl at client hello time. receiveServerHello matches the
     * server's choice against them and then clears them.
     */
    private JSSLCipherSuite[]		cipherSuites;
    private JSSLCompressionMethod[]	compressionMethods;

    private static final int SIGN_MD5 = 1;
    private static final int SIGN_SHA = 2;

    //
    // Constructor
    //

    /**
     * Creates a SSL/TLS connection protocol.
     * @param jssl The user parameters
     * @param support The base support library
     * @throws JSSLException if something goes wrong
     */

    public SSLClientProtocol(JSSL jssl, JSSLSupport support)
				throws JSSLException {
	super(jssl, support);
	this.support = support;
    }

    //
    // Implementations of SSLProtocol abstract methods
    //

    /**
     * @see com.elvinex.jssl.internal.SSLProtocol
     */
    final void renegotiateImpl() throws IOException {
	// Send a client hello
	sendClientHello();

	// Expect a server hello
	state = 6;
    }

    /**
     * @see com.elvinex.jssl.internal.SSLProtocol
     */
    final void stateStepImpl() throws IOException {
	// Only the states listed here move forward on their own. Any other state ends in the default
	// exception.
	switch (state) {

	    /* Initial step: make the preauth */
	    case 0:
		// Preauth
		preauth();

		// Next step: send a client hello
		state = 1;
		break;

	    case 1:
		sendClientHello();

		// Expect a server hello
		state = 6;
		break;

	    // These states wait for a peer message. receiveHandshake or receiveChangeCipherSpec sets
	    // the next state when the message arrives.
	    case 6:
	    case 8:
	    case 10:
	    case 12:
	    case 14:
	    case 23:
	    case 24:
	    case 27:
	    case 28:
	    case 29:
		// Receive input
		stateReceive();
		break;

	    /* Server hello done received with a certificate request */
	    case 15:
		// Send the client certificate
		sendCertificate();

		// Next state
		state = 17;
		break;

	    case 17:
		// Send the client key exchange
		sendClientKeyExchange();

		// Client certificate requested?
		if (clientCertificateRequest) {
		    // Next state: certificate verify
		    state = 19;
		}

		// Client certificate not requested: done
		else {
		    // Next state
		    state = 21;
		}
		break;

	    /* Client key exchange sent: send certificate verify */
	    case 19:
		// Send the certificate verify
		sendCertificateVerify();

		// Next state
		state = 21;
		break;

	    // A full handshake reaches here after the key exchange, and a resumed one after the server
	    // finished. resumeSession picks the next state and is passed to updateWriteContext.
	    case 21:
	    case 22:
		// Send the change cipher spec
		sendChangeCipherSpec(1);

		// Use key-data for writing
		updateWriteContext(resumeSession);

		// Next state: send finished
		if (!resumeSession)
		    state = 25;
		else
		    state = 26;
		break;

	    // In a resumed session the server finished has already arrived, so ours completes the
	    // handshake. In a full handshake the server's change cipher spec and finished still
	    // follow.
	    case 25:
	    case 26:
		// Send finished
		sendFinished();

		// Resumed session: handshake complete
		if (resumeSession) {
		    authenticated();

		    // Established
		    state = 29;
		}

		// Full handshake
		else {
		    // Continue and wait for server change cipher spec/finished
		    state = 23;
		}
		break;

	    default:
		throw new JSSLException("Invalid state: " + stateString(state));
	}
    }

    /**
     * @see com.elvinex.jssl.internal.SSLProtocol
     */
    final void receiveHandshake(int type, int length) throws JSSLException {
	switch (type) {

	    /* Hello request: renegotiate when established */
	    case 0:
		// A hello request in any other state is silently ignored.
		if (state == 29)
		    state = 1;
		break;

	    /* Server hello */
	    case 2:
		// Check state
		if (state != 6)
		    throw new AlertException(
			"Unexpected server hello handshake",
			AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		    );

		// Receive the server hello handshake
		receiveServerHello(length);

		// Resumed session?
		if (resumeSession) {
		    // Compute key-data
		    computeKeyData();

		    // Expect a server change cipher spec
		    state = 24;
		}

		// Anonymous key exchange?
		else {
		    // Without a certificate the next expected message is a server key exchange (state 10).
		    // Otherwise it is a certificate (state 8).
		    if (pendingCipherSuite.getKeyExchangeAlgorithm().getID() == 6)
			state = 10;
		    else
			state = 8;
		}
		break;

	    /* Certificate */
	    case 11:
		// Check state
		if (state != 8)
		    throw new AlertException(
			"Unexpected certificate handshake",
			AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		    );

		// Receive the certificate handshake
		receiveCertificate(length);

		// Next step: a server key exchange is expected when the
		// certificate key cannot be used for encryption
		int keyType = pendingCipherSuite.getKeyExchangeAlgorithm().getID();
		// A server key exchange is required for kinds 4 and 5, and for kind 1 when
		// receiveCertificate kept the key only for signing. Otherwise a certificate request or
		// server hello done comes next.
		if (keyType == 1 && encryptKey == null ||
				keyType == 5 || keyType == 4)
		    state = 10;
		else
		    state = 12;
		break;

	    /* Server key exchange */
	    case 12:
		// Check state
		if (state != 10)
		    throw new AlertException(
			"Unexpected server key exchange handshake",
			AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		    );

		// Receive the server key exchange handshake
		receiveServerKeyExchange(length);

		// Next step
		if (pendingCipherSuite.getKeyExchangeAlgorithm().getID() == 6)
		    state = 14;
		else
		    state = 12;
		break;

	    /* Certificate request */
	    case 13:
		// Check state
		if (state != 12)
		    throw new AlertException(
			"Unexpected certificate request handshake",
			AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		    );

		// Receive the certificate request handshake
		receiveCertificateRequest(length);

		// Next step
		state = 14;
		break;

	    /* Server hello done */
	    case 14:
		// Check state
		if (state != 12 && state != 14)
		    throw new AlertException(
			"Unexpected server hello done handshake",
			AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		    );

		// Receive the server hello done handshake
		receiveServerHelloDone(length);

		// Next step
		if (clientCertificateRequest)
		    state = 15;
		else
		    state = 17;
		break;

	    /* Finished */
	    case 20:
		// Check state
		if (state != 27 &&
			state != 28)
		    throw new AlertException(
			"Unexpected finished handshake",
			AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		    );

		// Receive the finished handshake
		receiveFinished(length);

		// Next step
		if (resumeSession) {
		    // Send our change cipher spec
		    state = 22;
		}
		else {
		    // In a full handshake the server finished arrives after ours, so the handshake is
		    // complete here.
		    authenticated();

		    // Established
		    state = 29;
		}
		break;

	    /* Unknown */
	    default:
		throw new AlertException(
		    "Unknown handshake: " + type,
		    AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		);
	}
    }

    //
    // Preauthorization methods, sending messages
    //

    private void preauth() throws JSSLException {
    }

    //
    // Receive/send methods
    //

    private void sendClientHello() throws JSSLException {
	// Record header (5) and handshake header (4)
	int index = 5 + handshakeLength + 4;

	// Reset handshakes
	resetHandshakes();

	// Get the cipher suites
	cipherSuites = jssl.getCipherSuites();
	// An empty offer cannot form a valid hello, so this fails before anything is written.
	if (cipherSuites == null || cipherSuites.length == 0)
	    throw new JSSLException("No cipher suites");

	// Get the compression methods
	compressionMethods = jssl.getCompressionMethods();
	if (compressionMethods == null || compressionMethods.length == 0)
	    throw new JSSLException("No compression methods");

	// Get the cache key
	Object cacheKey = jssl.getCacheKey();

	// Non null cache key?
	if (cacheKey != null) {
	    // Get the cached session
	    JSSLSession cache = support.getSessionCache().get(cacheKey);

	    // Valid cache?
	    if (cache != null && cache.isValid()) {
		// Get the session parameters
		JSSLCipherSuite cipherSuite = cache.getCipherSuite();
		JSSLCompressionMethod compressionMethod =
					cache.getCompressionMethod();

		// Session cache must support cipher suite
		boolean found = false;
		// A cached session is resumed only if its suite and compression method are both still
		// offered. Otherwise a full handshake is made.
		for (int i = 0; !found && i < cipherSuites.length; i++)
		    found = cipherSuite.equals(cipherSuites[i]);
		if (!found)
		    cache = null;

		// Session cache must support compression method
		else {
		    found = false;
		    for (int i = 0;
				!found && i < compressionMethods.length; i++)
			found =
			    compressionMethod.equals(compressionMethods[i]);
		    if (!found)
			cache = null;
		}

		// Resume session
		if (cache != null) {
		    // Restoring the cached secret and peer data lets the abbreviated handshake skip the
		    // key exchange. receiveServerHello undoes this if the server returns a different
		    // session ID.
		    resumeSession = true;
		    masterSecret = cache.getMasterSecret();
		    sessionID = cache.getSessionID();
		    pendingCertificateChain = cache.getPeerCertificates();
		    pendingIdentity = cache.getIdentity();
		    pendingSession = cache;
		}
	    }
	}

	// Check flags
	if (!resumeSession) {
	    // With flag 0x100 set, only resuming a cached session is allowed.
	    if ((support.getFlags() & 0x100) != 0)
		throw new JSSLException("Session creation disabled");
	}

	// Generate client random
	rng.nextBytes(clientRandom);

	// The first four bytes of the random are overwritten with the Unix time in seconds,
	// big-endian. For example, t = 0x5F000000 gives bytes 5F 00 00 00.
	int t = (int) (System.currentTimeMillis() / 1000);
	clientRandom[0] = (byte)	(t >> 24);
	clientRandom[1] = (byte)	(t >> 16);
	clientRandom[2] = (byte)	(t >> 8);
	clientRandom[3] = (byte)	(t);

	// No client certificate requested
	clientCertificateRequest = false;

	// New session ID
	if (!resumeSession)
	    sessionID = JSSLSessionID.EMPTY_SESSION_ID;

	// Protocol version
	int length = writeU16(index, protocolVersion.getVersion());

	// Client random
	length += writeOpaque(index + length, clientRandom);

	// Session ID
	byte[] sid = sessionID.getID();
	// The session ID is a one-byte length followed by its bytes. It is empty for a new session.
	length += writeU8(index + length, sid.length);
	length += writeOpaque(index + length, sid);

	// Cipher suites
	length += writeU16(index + length, cipherSuites.length * 2);
	// The length prefix counts bytes at two per suite ID. For example, three suites give 6.
	for (int i = 0; i < cipherSuites.length; i++)
	    length += writeU16(index + length, cipherSuites[i].getID());

	// Compression methods
	length += writeU8(index + length, compressionMethods.length);
	for (int i = 0; i < compressionMethods.length; i++)
	    length += writeU8(index + length, compressionMethods[i].getID());

	// Send the client hello
	sendHandshake(1, length, false);
    }

    private void receiveServerHello(int length) throws JSSLException {
	// Skips the 4-byte handshake header. The body is version(2), random(32), ID length(1), ID,
	// suite(2), compression(1), so a valid length is 38 plus the ID length.
	int index = readIndex + 4;

	// Get the length parameters
	int version = 0, sessionIDLength = 0;
	// 35 bytes cover the version, the random and the ID length byte, so both reads stay in bounds.
	// Below that both values stay 0 and the check below fails.
	if (length >= 35) {
	    version = readU16(index);
	    sessionIDLength = readU8(index + 2 + 32);
	}

	// Check the version and the length
	if (version < ProtocolVersion.SSLV3.getVersion() ||
				version > protocolVersion.getVersion() ||
				sessionIDLength > 32 ||
				length != 35 + sessionIDLength + 2 + 1)
	    throw new JSSLException("Invalid server hello handshake");

	// Allow only >= TLS if requested
	if (version == ProtocolVersion.SSLV3.getVersion() &&
			(support.getFlags() & 4) != 0)
	    throw new AlertException(
		"Unsupported server protocol version: " +
			new ProtocolVersion(version),
		AlertLevel.FATAL, AlertDescription.PROTOCOL_VERSION
	    );

	// Receive the serverRandom
	readOpaque(index + 2, serverRandom);

	// Receive the new sessionID
	byte[] sid = new byte[sessionIDLength];
	readOpaque(index + 2 + 32 + 1, sid);

	// Check if session ID not accepted
	if (resumeSession && !Util.equals(sessionID.getID(), sid)) {
	    // Fall back to a full handshake. The cached master secret is replaced later in
	    // sendClientKeyExchange.
	    resumeSession = false;
	    pendingCertificateChain = null;
	    pendingSession = null;
	}

	// Create the session ID
	sessionID = new JSSLSessionID(sid);

	// Cipher suite accepted
	int cipherSuite = readU16(index + 2 + 32 + 1 + sessionIDLength);

	// Only a suite the client offered is accepted.
	for (int i = 0; i < cipherSuites.length; i++)
	    if (cipherSuite == cipherSuites[i].getID()) {
		pendingCipherSuite = cipherSuites[i];
		break;
	    }
	if (pendingCipherSuite == null)
	    throw new JSSLException("Invalid cipher suite");
	// The offered lists are not needed once the server has chosen.
	cipherSuites = null;

	// Compression method accepted
	int compressionMethod =
		readU8(index + 2 + 32 + 1 + sessionIDLength + 2);

	for (int i = 0; i < compressionMethods.length; i++)
	    if (compressionMethod == compressionMethods[i].getID()) {
		pendingCompressionMethod = compressionMethods[i];
		break;
	    }
	if (pendingCompressionMethod == null)
	    throw new JSSLException("Invalid compression method");
	compressionMethods = null;

	// Protocol version selected
	protocolVersion = new ProtocolVersion(version);
    }

    private void receiveCertificate(int length) throws JSSLException {
	// Receive the certificates
	byte[][] buffers = receiveCertificates(length);
	// An empty chain is rejected before certificate acceptance is tried.
	if (buffers.length == 0)
	    throw new JSSLException("Invalid empty certificate handshake");

	// Accept the certificate
	pendingCertificateChain =
			jssl.getCACertificates().acceptCertificate(buffers, jssl);
	if (pendingCertificateChain == null ||
					pendingCertificateChain.length == 0)
	    throw new JSSLException("No certificates");

	// Servers only can choose between signature and encryption
	X509Certificate cert = pendingCertificateChain[0];
	PublicKey pk = cert.getPublicKey();
	// In the X.509 key usage array, index 0 is digitalSignature and index 2 is keyEncipherment.
	boolean[] u = cert.getKeyUsage();

	// If no key usage available, assume allowed
	boolean canSign = (u == null || u[0]);
	boolean canEncrypt = (u == null || u[2]);

	// Sets either encryptKey, to encrypt the premaster, or verifyKey, to check a signed server key
	// exchange. receiveHandshake tests encryptKey to choose the next state.
	switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {
	    // Only encryption is allowed:
	    case 0:
		if (!canEncrypt)
		    throw new JSSLException(
				"Server key not authorized for key encryption");
		encryptKey = pk;
		break;

	    // Encryption if allowed and not too strong, else signature
	    case 1:
		// First test canEncrypt
		if (!canEncrypt || support.getStrength(pk) >
				pendingCipherSuite.getMaxAsymmetricBits()) {
		    // Hopefully we can sign
		    if (!canSign)
			throw new JSSLException(
				"Server key not authorized for signing");
		    // A key stronger than the suite's asymmetric limit is used only to verify the signed
		    // temporary key.
		    verifyKey = pk;
		}
		else
		    encryptKey = pk;
		break;

	    // Signature only:
	    case 4:
	    case 5:
		if (!canSign)
		    throw new JSSLException(
				"Server key not authorized for signing");
		verifyKey = pk;
		break;

	    // Others
	    default:
		// Other kinds take no key from the certificate.
		break;
	}
    }

    private void receiveServerKeyExchange(int length) throws JSSLException {
	// Skips the 4-byte handshake header.
	int index = readIndex + 4;
	// Stays 0 when the parameters are truncated.
	int paramsLength = 0;

	// Read the key parameters
	switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {
	    case 1:
		// Check parameter size
		if (length >= 2) {
		    // The layout is a 2-byte modulus length, the modulus, a 2-byte exponent length, then
		    // the exponent. For example, a 128-byte modulus and a 3-byte exponent give
		    // paramsLength 4 + 128 + 3 = 135.
		    int modLength = readU16(index);
		    if (length >= 4 + modLength) {
			int expLength = readU16(index + 2 + modLength);
			paramsLength = 4 + modLength + expLength;
			if (length >= paramsLength) {
			    // Read RSA modulus and exponent
			    BigInteger B1 = readBigInteger(index + 2, modLength);
			    BigInteger B2 = readBigInteger(index + 4 + modLength,
							expLength);

			    // Read extracted key
			    try {
				KeyFactory kf = KeyFactory.getInstance("RSA");
				RSAPublicKeySpec pks = new RSAPublicKeySpec(B1, B2);
				encryptKey = kf.generatePublic(pks);
			    }
			    catch (Exception e) {
				throw new JSSLException("RSA key factory exception", e);
			    }
			}
		    }
		}
		break;

	    case 4:
	    case 5:
	    case 6:
		// Check parameter size
		if (length >= 2) {
		    // p, g and Ys each carry a 2-byte length prefix, so paramsLength is 6 plus the three
		    // lengths.
		    int dhPLength = readU16(index);
		    if (length >= 4 + dhPLength) {
			int dhGLength = readU16(index + 2 + dhPLength);
			if (length >= 6 + dhPLength + dhGLength) {
			    int dhYLength = readU16(index + 4 +
					dhPLength + dhGLength);
			    paramsLength = 6 + dhPLength + dhGLength + dhYLength;
			    if (length >= paramsLength) {
				// Read DH prime, generator and public value
				BigInteger P =
					readBigInteger(index + 2, dhPLength);
				BigInteger G =
					readBigInteger(index + 4 + dhPLength, dhGLength);
				BigInteger Y =
					readBigInteger(index + 6 + dhPLength +
						dhGLength, dhYLength);

				// Read extracted key
				try {
				    KeyFactory kf = KeyFactory.getInstance("DH");
				    DHPublicKeySpec pks = new DHPublicKeySpec(Y, P, G);
				    encryptKey = kf.generatePublic(pks);
				}
				catch (Exception e) {
				    throw new JSSLException("DH key factory exception", e);
				}
			    }
			}
		    }
		}
		break;

	    default:
		break;
	}

	// No key received
	if (encryptKey == null)
	    throw new JSSLException("Invalid server key exchange handshake");

	// Check key's strength
	int max = pendingCipherSuite.getMaxAsymmetricBits();
	// A limit of 0 means the key strength is not checked.
	if (max > 0 && max < support.getStrength(encryptKey))
	    throw new JSSLException("Server key exchange too strong");

	// Signed key?
	if (verifyKey == null) {
	    // Correct length?
	    if (length != paramsLength)
		throw new JSSLException("Invalid server key exchange handshake");
	}
	else {
	    // Read signature length
	    int sigLength = 0;
	    // The signature follows the parameters as a 2-byte length and its bytes. It must end the
	    // message exactly and must not be empty.
	    if (length >= paramsLength + 2)
		sigLength = readU16(index + paramsLength);

	    // Valid length?
	    if (length != paramsLength + 2 + sigLength || sigLength == 0)
		throw new JSSLException("Invalid server key exchange handshake");

	    // Check signature
	    boolean result;
	    try {
		Signature sig = support.getSignature(verifyKey);
		sig.initVerify(verifyKey);
		// The signed data is the client random, the server random, then the raw parameter bytes,
		// in that order.
		sig.update(clientRandom);
		sig.update(serverRandom);
		sig.update(readBuffer, index, paramsLength);
		result = sig.verify(Util.extract(readBuffer,
					index + paramsLength + 2, sigLength));
	    }
	    catch (Exception e) {
		throw new JSSLException("Signature exception", e);
	    }

	    // Verify signature
	    if (!result)
		throw new JSSLException("Server key exchange signature error");

	    // No verify key
	    verifyKey = null;
	}
    }

    private void receiveCertificateRequest(int length) throws JSSLException {
	int i, j, k, n;
	int index = readIndex + 4;
	byte[] b;

	// Get the length parameters
	i = j = 0;
	// i is the certificate type count and j the byte length of the name list. The message must be
	// exactly 1 + i + 2 + j bytes.
	if (length >= 1) {
	    i = readU8(index);
	    if (length >= 1+i+2)
		j = readU16(index+1+i);
	}

	// Check it
	if (length != 1+i+2+j)
	    throw new JSSLException("Invalid certificate request handshake");

	// Certificate types
	clientCertificateTypes = new ClientCertificateType[i];
	for (k = 0; k < i; k++)
	    clientCertificateTypes[k] = new ClientCertificateType(
		    readU8(index+1+k)
	    );

	// Distinguished names
	Vector v = new Vector();
	// Each name is a 2-byte length followed by its bytes. A zero-length name, or one running past
	// j, is rejected.
	for (k = 0; k < j; k += 2+n) {
	    n = 0;
	    if (j >= k+2)
		n = readU16(index+1+i+2+k);
	    if (j < k+2+n || n == 0)
		throw new JSSLException(
			"Invalid certificate request dname");
	    b = new byte[n];
	    readOpaque(index+1+i+2+k+2, b);
	    v.addElement(b);
	}
	// An empty name list gives a zero-length array, not null.
	distinguishedNames = new byte[v.size()][];
	v.copyInto(distinguishedNames);

	// Certificate request pending
	clientCertificateRequest = true;
    }

    private void receiveServerHelloDone(int length) throws JSSLException {
	// Nothing to receive
	if (length != 0)
	    throw new JSSLException("Invalid server hello done handshake");
    }

    private void sendCertificate() throws JSSLException {
	// If client certificate requested send it
	JSSLIdentity identity = null;

	// Get the identities
	JSSLIdentityPouch identities = jssl.getIdentities();
	// With no identity pouch, or no identity returned, the client sends no certificate.
	if (identities != null)
	    identity = identities.getIdentity(clientCertificateTypes,
							distinguishedNames, jssl);
	clientCertificateTypes = null;
	distinguishedNames = null;

	// None provided. SSLv3 send alert
	if (identity == null) {
	    // No certificate requested
	    clientCertificateRequest = false;

	    // After SSLv3 an empty certificate message is sent, while SSLv3 gets a no-certificate
	    // warning. The request flag was cleared above, so no certificate verify follows.
	    if (ProtocolVersion.SSLV3.less(protocolVersion))
		sendCertificates(new X509Certificate[0], true);
	    else
		sendAlert(AlertLevel.WARNING, AlertDescription.NO_CERTIFICATE);
	}

	// Send the certificate
	else {
	    // The private key is kept only until sendCertificateVerify signs with it.
	    signKey = identity.getPrivateKey();
	    sendCertificates(identity.getCertificates(), true);
	}

	// Save the identity
	pendingIdentity = identity;
    }

    private void sendClientKeyExchange() throws JSSLException {
	// Record header (5) and handshake header (4)
	int index = 5 + handshakeLength + 4;
	// Becomes the handshake body length written at index.
	int cipherLength = 0;
	byte[] premaster = null;

	// Generate premaster secret
	switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {
	    case 0:
	    case 1:
		// Generate key
		premaster = new byte[48];
		support.getSecureRandom().nextBytes(premaster);
		// Per the SSL/TLS standard, the premaster starts with the best client version rather than
		// the negotiated one.
		premaster[0] = (byte) bestClientVersion.getMajor();
		premaster[1] = (byte) bestClientVersion.getMinor();

		// Reserve room for the cipher length after SSLv3
		int os = 0;
		// After SSLv3 the encrypted premaster gets a 2-byte length prefix. In SSLv3 it is sent
		// bare, so the ciphertext starts at index + os.
		if (ProtocolVersion.SSLV3.less(protocolVersion))
		    os += 2;

		// Encrypt the premaster secret
		try {
		    Cipher cipher = support.getCipher(encryptKey);
		    cipher.init(Cipher.ENCRYPT_MODE, encryptKey);
		    cipherLength = cipher.doFinal(premaster, 0, 48,
						writeBuffer,index + os);
		}
		catch (Exception e) {
		    throw new JSSLException("RSA cipher exception", e);
		}

		// Write the cipher length
		if (os > 0)
		    cipherLength += writeU16(index, cipherLength);

		// No more key encrypt available for pending cipher
		encryptKey = null;
		break;

	    case 4:
	    case 5:
	    case 6:
		// Generate new key-pair
		KeyPair keyPair = null;
		try {
		    // The client key pair reuses the p and g received in the server key exchange.
		    DHParameterSpec specs =
			((DHPublicKey) encryptKey).getParams();
		    KeyPairGenerator keyGen = KeyPairGenerator.getInstance("DH");
		    keyGen.initialize(specs, support.getSecureRandom());
		    keyPair = keyGen.generateKeyPair();
		}
		catch (Exception e) {
		    throw new JSSLException("DH key-pair generator exception", e);
		}

		// Write our public key
		cipherLength = writeBigInteger(index,
				    ((DHPublicKey) keyPair.getPublic()).getY());

		// Generate shared secret
		try {
		    // Create a new DH KeyAgreement
		    KeyAgreement agree =
				support.getKeyAgreement(keyPair.getPrivate());
		    agree.init(keyPair.getPrivate());
		    // encryptKey holds the server's DH public value from the server key exchange.
		    agree.doPhase(encryptKey, true);

		    // Generate the secret
		    premaster = agree.generateSecret();
		}
		catch (Exception e) {
		    throw new JSSLException("DH key agreement exception", e);
		}

		// No more key encrypt available for pending cipher
		encryptKey = null;
		break;

	    default:
		break;
	}

	// Generate the master secret
	masterSecret = SSL.masterSecret(protocolVersion, premaster,
					    clientRandom, serverRandom,
					    sha, md5);
	// The premaster is wiped as soon as the master secret has been derived.
	Util.clear(premaster);

	// Compute key-data
	computeKeyData();

	// Send the client key exchange
	sendHandshake(16, cipherLength,
						clientCertificateRequest);
    }

    private void sendCertificateVerify() throws JSSLException {
	// Record header (5) and handshake header (4)
	int index = 5 + handshakeLength + 4;
	int sigLength = 0;
	int alg;

	// Select the hashes from the key algorithm
	if ("RSA".equals(signKey.getAlgorithm()))
	    alg = 3;
	else
	    alg = 2;

	// Generate signature
	try {
	    // Set to false once the full signature is initialized, so it is not initialized twice. The
	    // raw path is initialized below.
	    boolean initSign = true;
	    Signature sig;

	    // DSA keys or protocols after SSLv3 use the full signature
	    if ("DSA".equals(signKey.getAlgorithm()) ||
					    ProtocolVersion.SSLV3.less(
						protocolVersion)) {
		sig = support.getSignature(signKey);
		sig.initSign(signKey, support.getSecureRandom());
		initSign = false;
	    }

	    // Raw sign
	    else
		sig = support.getRawSignature(signKey);

	    if (initSign)
		sig.initSign(signKey, support.getSecureRandom());

	    // Hashes every handshake message recorded so far, so this must run after the client key
	    // exchange is in handshakes.
	    SSL.certificateVerify(sig, alg, protocolVersion,
					masterSecret, sha, md5,
					handshakes, handshakesLength);
	    // The signature goes after a 2-byte length slot at index and is bounded by the buffer
	    // space left.
	    sigLength = sig.sign(writeBuffer, index + 2,
					writeBuffer.length - index - 2);
	}
	catch (Exception e) {
	    throw new JSSLException("Signature generation exception", e);
	}

	// Write signature length
	sigLength += writeU16(index, sigLength);

	// No more signKey available for pending identity
	signKey = null;

	// Send the certificate verify
	sendHandshake(15, sigLength, false);
    }

    //
    // Receive/send change cipher spec
    //

    void receiveChangeCipherSpec(int ccs) throws JSSLException {
	// Change cipher spec message
	switch (ccs) {
	    case 1:
		// Accepted only while waiting for the server's change cipher spec: state 23 in a full
		// handshake, 24 after a resumed server hello.
		if (state != 23 &&
				state != 24)
		    throw new AlertException(
			"Unexpected change cipher spec",
			AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		    );

		// Use key-data
		updateReadContext(!resumeSession);

		// Expect a server finished
		if (resumeSession)
		    state = 28;
		else
		    state = 27;
		break;

	    default:
		throw new AlertException(
		    "Unknown change cipher spec: " + ccs,
		    AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE
		);
	}
    }
}
