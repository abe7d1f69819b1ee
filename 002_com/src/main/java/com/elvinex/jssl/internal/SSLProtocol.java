package com.elvinex.jssl.internal;

import com.elvinex.jssl.AlertException;
import com.elvinex.jssl.AlertedException;
import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.JSSLCipherSuite;
import com.elvinex.jssl.JSSLCompressionMethod;
import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.JSSLIdentity;
import com.elvinex.jssl.JSSLServerSupport;
import com.elvinex.jssl.JSSLSession;
import com.elvinex.jssl.JSSLSessionID;
import com.elvinex.jssl.JSSLSupport;
import com.elvinex.jssl.PrematureEOFException;
import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertLevel;
import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.interfaces.Compression;
import com.elvinex.jssl.interfaces.RecordLayer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SSLProtocol is the base class for client and server classes used
 * to perform TLS handshakes and process application data.
 */
public abstract class SSLProtocol {

    // The JSSL object associated with this protocol.
    JSSL jssl;

    // The JSSLSupport object to be used for this protocol.
    JSSLSupport support;

    // true if server.
    boolean server;

    // true if debugging.
    boolean debug;


    // ****************************************************************
    // * State
    // ****************************************************************

    // The current protocol states.
    int state;

    // Error flag. If set, the only method that may be called is close().
    boolean failed;

    // close_notify alert has been sent.
    boolean sentClose;

    // close_notify alert has been received.
    boolean receivedClose;

    // Session has been cached.
    boolean cached;

    // Renegotiating.
    boolean renegotiating;

    // Session has been authenticated.
    boolean authenticated;

    // Session has been resumed.
    boolean resumeSession;


    // Optimistic data is sent immediately following the handshake.
    boolean optimistic;

    // Receive close_notify will not be waited for in close()
    boolean halfClose;

    // The source of random input.
    SecureRandom rng;

    // The SHA hash algorithm class.
    MessageDigest sha;

    // The MD5 has algorithm class.
    MessageDigest md5;

    // A buffer containing the data hashed so far for the 
    // Finished handshake record.
    byte[] handshakes;

    // The number of bytes used in the handshakes buffer.
    int handshakesLength;


    // ****************************************************************
    // * Data negotiated in handshake
    // ****************************************************************

    // The protocol version.
    ProtocolVersion protocolVersion;

    // The best protocol version the client could support.
    ProtocolVersion bestClientVersion;

    // The session ID.
    JSSLSessionID sessionID;

    // The cipher suite.
    JSSLCipherSuite cipherSuite;

    // The pending cipher suite.
    JSSLCipherSuite pendingCipherSuite;

    // The compression method.
    JSSLCompressionMethod compressionMethod;

    // The pending compression method.
    JSSLCompressionMethod pendingCompressionMethod;

    // The peer certificate chain.
    X509Certificate[] certificateChain;

    // The pending certificate chain.
    X509Certificate[] pendingCertificateChain;

    // The local identity.
    JSSLIdentity identity;

    // The pending local identity.
    JSSLIdentity pendingIdentity;

    // The master secret.
    byte[] masterSecret;

    // The key material.
    byte[] keyMaterial;

    // The client random bytes.
    byte[] clientRandom;

    // The server random bytes.
    byte[] serverRandom;

    // The public key used verify the signature.
    PublicKey verifyKey;

    // The public key used to encrypt the secret.
    PublicKey encryptKey;

    // The private key used to create signature.
    PrivateKey signKey;

    // The private key used to decrypt the secret.
    PrivateKey decryptKey;

    // The corresponding JSSLSession object.
    JSSLSession session;

    // The pending JSSLSession object.
    JSSLSession pendingSession;


    // ****************************************************************
    // * I/O
    // ****************************************************************


    // Client authentication behaviour.
    int clientAuthentication;

    // Client authentication requested.
    boolean clientCertificateRequest;

    // The underlying record layer object.
    RecordLayer io;

    // The input stream.
    InputStream in;

    // The output stream.
    OutputStream out;

    // The write buffer.
    byte[] writeBuffer;

    // The first byte to be written from the write buffer.
    int writeIndex;

    // The first byte not to be written from the write buffer.
    int writeLength;

    // The length of the handshake being constructed.
    int handshakeLength;

    // The read buffer.
    byte[] readBuffer;

    // The temporary read MAC buffer.
    byte[] readMacTmp;

    // Read buffer element to be processed next.
    int readIndex;

    // Read buffer element not to be processed next.
    int readLength;

    // The size of the read buffer.
    int readCapacity;

    // The number of bytes available in the read buffer.
    int readAvailable;

    // The length of the current record, discarded before the next read.
    int readRecord;

    // Application data in the read buffer.
    boolean applicationData;

    // Received application data segments
    Vector applicationDatas = new Vector();

    int applicationDataIndex;


    // ****************************************************************
    // * Cryptography
    // ****************************************************************

    // The current write CipherSuite object.
    private JSSLCipherSuite writeSuite;

    // The current read CipherSuite object.
    private JSSLCipherSuite readSuite;

    // The write Cipher object.
    private Cipher writeCipher;

    // The read Cipher object.
    private Cipher readCipher;

    // The write Compression object.
    private Compression writeCompression;

    // The read Compression object.
    private Compression readCompression;

    // The write MessageDigest object.
    private MessageDigest writeHash;

    // The read MessageDigest object.
    private MessageDigest readHash;

    // The write MAC secret key;
    private byte[] writeMac;

    // The read MAC secret key;
    private byte[] readMac;

    // The write sequence number.
    private long writeSeq;

    // The read sequence number.
    private long readSeq;


    // ****************************************************************
    // * Alert
    // ****************************************************************

    // The alert level.
    private AlertLevel alertLevel = AlertLevel.WARNING;

    // The alert description.
    private AlertDescription alertDescription = AlertDescription.CLOSE_NOTIFY;


    // The protocol states.

    static final int STATE_PREAUTH = 0;
    /**
     * The values index states and are compared with <. STATE_AUTHENTICATED must stay the largest,
     * and the list must stay in step with states.
     */
    static final int STATE_CLIENT_SEND_CLIENT_HELLO = 1;
    static final int STATE_SERVER_DETERMINE_CLIENT_PROTOCOL_VERSION = 2;
    static final int STATE_SERVER_RECEIVE_CLIENT_V2_HELLO = 3;
    static final int STATE_SERVER_RECEIVE_CLIENT_HELLO = 4;
    static final int STATE_SERVER_SEND_SERVER_HELLO = 5;
    static final int STATE_CLIENT_RECEIVE_SERVER_HELLO = 6;
    static final int STATE_SERVER_SEND_CERTIFICATE = 7;
    static final int STATE_CLIENT_RECEIVE_CERTIFICATE = 8;
    static final int STATE_SERVER_SEND_SERVER_KEY_EXCHANGE = 9;
    static final int STATE_CLIENT_RECEIVE_SERVER_KEY_EXCHANGE = 10;
    static final int STATE_SERVER_SEND_CERTIFICATE_REQUEST = 11;
    static final int STATE_CLIENT_RECEIVE_CERTIFICATE_REQUEST = 12;
    static final int STATE_SERVER_SEND_SERVER_HELLO_DONE = 13;
    static final int STATE_CLIENT_RECEIVE_SERVER_HELLO_DONE = 14;
    static final int STATE_CLIENT_SEND_CERTIFICATE = 15;
    static final int STATE_SERVER_RECEIVE_CERTIFICATE = 16;
    static final int STATE_CLIENT_SEND_CLIENT_KEY_EXCHANGE = 17;
    static final int STATE_SERVER_RECEIVE_CLIENT_KEY_EXCHANGE = 18;
    static final int STATE_CLIENT_SEND_CERTIFICATE_VERIFY = 19;
    static final int STATE_SERVER_RECEIVE_CERTIFICATE_VERIFY = 20;
    static final int STATE_SEND_CHANGE_CIPHER_SPEC = 21;
    static final int STATE_SEND_RESUME_CHANGE_CIPHER_SPEC = 22;
    static final int STATE_RECEIVE_CHANGE_CIPHER_SPEC = 23;
    static final int STATE_RECEIVE_RESUME_CHANGE_CIPHER_SPEC = 24;
    static final int STATE_SEND_FINISHED = 25;
    static final int STATE_SEND_RESUME_FINISHED = 26;
    static final int STATE_RECEIVE_FINISHED = 27;
    static final int STATE_RECEIVE_RESUME_FINISHED = 28;
    static final int STATE_AUTHENTICATED = 29;


    SSLProtocol(JSSL jssl, JSSLSupport support) throws JSSLException {

	// Initialize the JSSL object.

	this.jssl = jssl;


	// Set the JSSLSupport object and determine if this is
	// the server.

	this.support = support;

	// The role comes only from the support type; JSSLServerSupport means server.
	server = (support instanceof JSSLServerSupport);


	// Initialize the random input source.

	rng = support.getSecureRandom();

	// rng is needed for padding and cipher initialization, so its absence is fatal here.
	if (rng == null)
	    throw new JSSLException("No padding random");


	// Initialize the SHA-1 and MD5 hash algorithms.

	try {
	    sha = MessageDigest.getInstance("SHA");
	    md5 = MessageDigest.getInstance("MD5");
	}
	catch (Exception e) {
	    throw new JSSLException("Error getting MessageDigest", e);
	}


	// Initialize the handshakes buffer.

	handshakes = new byte[8192];
	handshakesLength = 0;


	// Determine the protocol version that will be offered.

	if ((support.getFlags() & 0x08) != 0)
	    protocolVersion = ProtocolVersion.SSLV3;
	else
	    protocolVersion = ProtocolVersion.TLSV1;

	// Support flags read here: 0x08 offers SSLv3 instead of TLSv1, 0x80 clears optimistic and 0x40
	// sets halfClose. Flag 0x01 is read in processException.
	bestClientVersion = protocolVersion;


	// Initialize the optimistic data state.

	optimistic = ((support.getFlags() & 0x80) == 0);


	// Initialize the half-close state.

	halfClose = ((support.getFlags() & 0x40) != 0);


	// Initialize the cipher suite and compression method.

	cipherSuite = JSSLCipherSuite.Null_with_Null_Null;
	compressionMethod = JSSLCompressionMethod.Null;

	
	// Construct the underlying RecordLayer object.

	io = jssl.getRecordLayer();


	// Construct the InputStream and OutputStream objects.

	in = new SSLInputStream(this);
	out = new SSLOutputStream(this);


	// Initialize the buffers.
    
	readCapacity = RECORD_HEADER_LENGTH + MAX_CIPHERTEXT_LENGTH;
	// One maximal record needs 5 + 18432 = 18437 bytes.
	readBuffer = new byte[readCapacity];
	// Must be at least as long as any MAC SSL.mac writes.
	readMacTmp = new byte[96];

	// The extra 96 bytes leave room past a maximal record for what sendRecord appends before its
	// ciphertext length check.
	writeBuffer =
	    new byte[RECORD_HEADER_LENGTH + MAX_CIPHERTEXT_LENGTH + 96];


	// Initialize the read context.

	readSuite = cipherSuite;
	// With no hash, cipher or compression, records are read as plaintext and no MAC is checked
	// until updateReadContext() installs keys.
	readHash = null;
	readCipher = null;
	readMac = new byte[0];
	readCompression = null;


	// Initialize the write context.

	writeSuite = cipherSuite;
	writeHash = null;
	writeCipher = null;
	writeMac = new byte[0];
	writeCompression = null;


	// Allocate the random bytes for the handshake.

	clientRandom = new byte[RANDOM_BYTES_LENGTH + 4];
	// 32 bytes each: RANDOM_BYTES_LENGTH (28) plus 4.
	serverRandom = new byte[RANDOM_BYTES_LENGTH + 4];
	  

	// Initialize the protocol state.

	state = STATE_PREAUTH;
    }


    // ****************************************************************
    // * Public methods that may be called by other packages
    // ****************************************************************


    /**
     * Set the debugging flag.
     */
    public void setDebugging(boolean debugging) {
	debug = debugging;
    }


    /**
     * Gets the debugging flag.
     */
    public boolean getDebugging() {
	return debug;
    }


    /**
     * Gets the protocol version.
     */
    public ProtocolVersion getProtocolVersion()
	throws IOException {

	// With optimistic off, the read lock alone serializes every public call and the write lock is
	// never taken. With optimistic on, the call runs unlocked until handshake() takes both locks.
	// The finally releases whatever this thread obtained.
	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    return protocolVersion;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Gets the session ID.
     */
    public JSSLSessionID getSessionID()
	throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    return sessionID;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Gets the cipher suite.
     */
    public JSSLCipherSuite getCipherSuite()
	throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    return cipherSuite;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Gets the compression method.
     */
    public JSSLCompressionMethod getCompressionMethod()
	throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    return compressionMethod;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Gets the peer's certificates.
     */
    public X509Certificate[] getPeerCertificates()
	throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    // A copy is returned so callers cannot replace entries in the session's chain.
	    X509Certificate[] certificateChain = this.certificateChain;

	    if (certificateChain != null)
		certificateChain = certificateChain.clone();

	    return certificateChain;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Gets the local identity.
     */
    public JSSLIdentity getIdentity()
	throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    return identity;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Gets the input stream.
     */
    public InputStream getInputStream()
	throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    return in;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Gets the output stream.
     */
    public OutputStream getOutputStream()
	throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    return out;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Gets the JSSLSession object.
     */
    public JSSLSession getSSLSession()
	throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (!authenticated)
		handshake();

	    return session;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Closes the SSLProtocol object.
     * <P>
     * Finishes the session and closes the underlying RecordLayer object.
     */
    public void close() throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    try {
		finish();
	    }
	    finally {
		// io.close() runs even if finish() throws. Its own IOException is dropped so that
		// finish()'s exception reaches the caller.
		try {
		    io.close();
		}
		catch (IOException e) {}
	    }
	}
	finally {
	    unlock();
	}
    }


    /**
     * Sends the pending alert, by default close_notify.
     */
    public void shutdown() throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    // Unlike the getters, this needs the write lock in optimistic mode because it sends a
	    // record.
	    if (optimistic)
		lock(WRITE_LOCK);

	    try {

		// Send close_notify.

		writeData();

		// A second shutdown only flushes, because sentClose is already set.
		if (!sentClose) {
		    sendAlert(alertLevel, alertDescription);

		    // Set sentClose.

		    sentClose = true;

		    writeData();
		}
	    }
	    catch (Exception e) {
		processException(e);
	    }
	}
	finally {
	    unlock();
	}
    }


    /**
     * Sends close_notify and, unless half-close is set, waits for
     * the close notification from the peer.
     */
    public void finish() throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (optimistic)
		lock(WRITE_LOCK);

	    try {

		// Send close_notify.

		writeData();

		if (!sentClose) {
		    sendAlert(alertLevel, alertDescription);

		    // Set sentClose.

		    sentClose = true;

		    writeData();
		}
	    }
	    catch (Exception e) {
		processException(e);
	    }


	    if (halfClose) {

		// Set receivedClose if halfClose flag is set.

		receivedClose = true;
	    }
	    else {

		// Release the write lock, then take both locks.

		if (optimistic) {
		    // The write lock is dropped first so that the pair is taken read-then-write, as
		    // everywhere else. Holding write while waiting for read could block against a thread
		    // that holds read and waits for write.
		    unlock(WRITE_LOCK);
		    lock(READ_LOCK | WRITE_LOCK);
		}

		// Wait for the close notification.

		while (!receivedClose && !failed) {
		    try {
			stateStep();
		    }
		    catch (Exception e) {
			processException(e);
		    }
		}
	    }
	}
	finally {
	    unlock();
	}
    }


    /**
     * Renegotiates the SSL connection.
     */
    public void renegotiate() throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    if (optimistic)
		lock(READ_LOCK | WRITE_LOCK);


	    // Renegotiate.

	    if (!renegotiating) {

		// Complete any pending handshake.

		handshake();

		// renegotiating stays set until authenticated() clears it. A second call during a
		// renegotiation therefore only completes it.
		try {

		    // Make sure all pending data has been written.

		    writeData();


		    // Set the renegotiating flag.

		    renegotiating = true;


		    // Call the subclass method that does the individual work.

		    renegotiateImpl();
		}
		catch (Exception e) {
		    processException(e);
		}
	    }


	    // Complete the renegotiation.

	    handshake();
	}
	finally {
	    unlock();
	}
    }


    /**
     * Starts the renegotiation.
     */
    abstract void renegotiateImpl() throws IOException;


    // ****************************************************************
    // * Internal methods
    // ****************************************************************


    /**
     * Completes the handshake.
     */
    private void handshake() throws IOException {

	// Verify the session is in a usable state;

	if (failed)
	    throw new JSSLException("SSL session failed");


	// Take both locks if they are not already held.

	if (optimistic)
	    lock(READ_LOCK | WRITE_LOCK);


	// Complete the handshake and optimistic data if present.

	while (state < STATE_AUTHENTICATED && !sentClose && !receivedClose) {
	    try {
		stateStep();
	    }
	    catch (Exception e) {
		processException(e);
	    }
	}

	// A close on either side ends the loop and is reported as an exception instead of returning
	// parameters.
	if (sentClose || receivedClose)
	    throw new JSSLException("SSL session closed");
    }


    /**
     * Completes the handshake and waits for application data.
     */
    private void appData() throws IOException {

	// Verify the session is in a usable state;

	if (failed)
	    throw new JSSLException("SSL session failed");


	// Take both locks if they are not already held.

	if (optimistic)
	    lock(READ_LOCK | WRITE_LOCK);


	// Complete the handshake and optimistic data if necessary.

	while (!receivedClose && !applicationData) {
	    // Returns once a record with application data is buffered or close_notify has arrived.
	    // read() tells the two apart.
	    try {
		stateStep();
	    }
	    catch (Exception e) {
		processException(e);
	    }
	}
    }


    /**
     * Processes the exception.
     */
    private void processException(Exception e) throws IOException {
	// Alerts received from the peer (AlertedException) are not answered. Locally detected alerts
	// (AlertException) are sent. Interruptions pass through untouched so the call can be retried.
	// Anything else sends a fatal alert and fails the session. Apart from close_notify, an
	// accepted no_certificate and a tolerated EOF, every branch throws.
	if (e instanceof AlertedException) {
	    AlertedException ae = (AlertedException) e;

	    // Level 1 is warning. Any other level from the peer fails the session without a reply.
	    switch (ae.getLevel().getID()) {
	    case 1: // warning
		switch (ae.getDescription().getID()) {
		case 0: // close_notify

		    receivedClose = true;
		    break;

		// no_certificate is accepted only from an SSLv3 peer while the server waits for the client
		// certificate. The handshake then skips to client key exchange. clientAuthentication 2
		// rejects it instead.
		case 41: // no_certificate

		    // Only acceptable while the server waits for the client certificate.

		    if (state == STATE_SERVER_RECEIVE_CERTIFICATE &&
			!ProtocolVersion.SSLV3.less(protocolVersion)) {

			// Check whether client authentication was required.

			if (clientAuthentication == 2) {
			    fail();

			    throw new JSSLException("Client authentication required but no certificate presented");
			}

			clientCertificateRequest = false;
			state = STATE_SERVER_RECEIVE_CLIENT_KEY_EXCHANGE;
		    }
		    else {
			fail();
			throw ae;
		    }
		    break;

		// Other warnings are rethrown without marking the session failed.
		default:
		    throw ae;
		}
		break;

	    default:
		fail();
		throw ae;
	    }
	}
	else if (e instanceof AlertException) {
	    // The exception's level and description become the pending alert, which is sent before the
	    // session is marked failed.
	    AlertException ae = (AlertException) e;

	    alertLevel = ae.getLevel();
	    alertDescription = ae.getDescription();

	    alert();

	    fail();

	    throw ae;
	}
	else if (e instanceof InterruptedIOException) {
	    // An interruption leaves the session usable. Partial transfers were already absorbed into
	    // the buffer indexes.
	    throw (InterruptedIOException) e;
	}
	else if (e instanceof EOFException) {

	    // If an EOF is received after authentication and either
	    // close_notify has been sent or support flag 0x01 is set,
	    // assume that the peer has terminated the session without
	    // sending close_notify.

	    if (authenticated && (sentClose || (support.getFlags() & 0x01) != 0)) {

		if (debug) {
		    String logstr = server ? "Server receive: " : "Client receive: ";
		    logstr += "EOF";
		    support.logMessage(jssl, logstr);
		}

		// Treated as a mutual close, so loops waiting on receivedClose end and alert() sends
		// nothing more.
		receivedClose = true;
		sentClose = true;
	    }
	    else {
		// An EOF before authentication, or without a prior close_notify and without flag 0x01, is
		// fatal. An illegal_parameter alert is attempted on the way out.
		alertLevel = AlertLevel.FATAL;
		alertDescription = AlertDescription.ILLEGAL_PARAMETER;
		alert();
		fail();
		throw (EOFException) e;
	    }
	}
	else if (e instanceof IOException) {
	    alertLevel = AlertLevel.FATAL;
	    alertDescription = AlertDescription.ILLEGAL_PARAMETER;
	    alert();
	    fail();
	    throw (IOException) e;
	}
	else {
	    // Any non-IOException reaching here is unchecked, since stateStep declares only
	    // IOException. It is answered with internal_error.
	    alertLevel = AlertLevel.FATAL;
	    alertDescription = AlertDescription.INTERNAL_ERROR;
	    alert();
	    fail();
	    throw (RuntimeException) e;
	}
    }


    /**
     * Sends the pending alert, ignoring write errors.
     */
    private void alert() throws JSSLException {

	// Lock to send alert.

	if (optimistic)
	    lock(WRITE_LOCK);

	// Write errors are swallowed, so the caller sees the exception that caused the alert.
	try {

	    // Send alert.

	    writeData();

	    // sentClose ensures at most one alert, close_notify or fatal, is ever sent. shutdown and
	    // finish use the same flag.
	    if (!sentClose) {
		sendAlert(alertLevel, alertDescription);

		// Set sentClose.

		sentClose = true;

		writeData();
	    }
	}
	catch (Exception ee) {}
    }


    /**
     * Fail.
     */
    private void fail() throws JSSLException {
	failed = true;

	// A failed session is removed from the cache so it cannot be resumed. Entries are keyed by
	// session ID on the server and by jssl.getCacheKey() on the client, matching authenticated().
	if (cached)
	    support.getSessionCache().remove(server ? (Object) sessionID : jssl.getCacheKey());
    }


    /**
     * Process the current state.
     */
    private void stateStep() throws IOException {

	// Print state.

	if (debug) {
	    String logstr = server ? "Server state: " : "Client state: ";
	    logstr += stateString(state);
	    support.logMessage(jssl, logstr);
	}

	// Send any pending data.

	writeData();


	// Free the write lock.

	if (optimistic && state == STATE_AUTHENTICATED)
	    unlock(WRITE_LOCK);


	// Process the current state.

	stateStepImpl();


	// Send buffer.

	writeData();
    }


    /**
     * Performs one step for the current state. stateStep flushes pending output before and after
     * it.
     */
    abstract void stateStepImpl() throws IOException;


    /**
     * Read handling.
     */
    final void stateReceive() throws IOException {

	// Release any application data.

	if (applicationData) {
	    // The unread rest of an application-data record is queued before the next record is
	    // fetched. readData() moves the next record to the front of readBuffer and would overwrite
	    // it. read() drains this queue first.
	    byte[] data = new byte[readLength - readIndex];
	    System.arraycopy(readBuffer, readIndex, data, 0, readLength - readIndex);
	    applicationDatas.addElement(data);

	    readIndex = readLength;
	    applicationData = false;
	}


	// Prepare the buffer for more data.

	if (readIndex >= readLength)
	    receiveRecord();


	// Get the content type.

	int contentType = readU8(0);

	if (debug) {
	    String logstr = server ? "Server receive: " : "Client receive: ";
	    logstr += contentString(contentType);
	    logstr += " [";
	    logstr += readLength - readIndex;
	    logstr += "]";
	    support.logMessage(jssl, logstr);
	}


	// Take the write lock.

	if (optimistic)
	    lock(WRITE_LOCK);


	// Process the record.

	switch (contentType) {

	// One message is consumed per call. A new record is fetched only when readIndex reaches
	// readLength, so a record carrying several handshake messages is handled over several calls.
	case CONTENT_CHANGE_CIPHER_SPEC:
	    receiveChangeCipherSpec();
	    break;

	case CONTENT_ALERT:
	    receiveAlert();
	    break;

	case CONTENT_HANDSHAKE:
	    receiveHandshake();
	    break;

	// Application data before the first handshake completes is fatal. Afterwards an empty record
	// leaves applicationData false and is skipped.
	case CONTENT_APPLICATION_DATA:

	    // If not authenticated, this is an error.

	    if (!authenticated)
		throw new AlertException("Premature application data",
					 AlertLevel.FATAL,
					 AlertDescription.UNEXPECTED_MESSAGE);


	    // Check if application data is available.

	    applicationData = readIndex < readLength;

	    break;

	// Dropping the body makes the next call fetch a fresh record.
	default:
	    // Unknown record type. Ignore the record.

	    readIndex = readLength;
	}
    }


    /**
     * Updates the SSLProtocol object with the newly authenticated
     * handshake parameters.
     */
    final void authenticated()
	throws JSSLException {

	// Update the parameters.

	cipherSuite = pendingCipherSuite;
	// Pending values become current only here, once the handshake completes. Until then the
	// getters keep returning the previous values.
	pendingCipherSuite = null;

	compressionMethod = pendingCompressionMethod;
	pendingCompressionMethod = null;

	certificateChain = pendingCertificateChain;
	pendingCertificateChain = null;

	identity = pendingIdentity;
	pendingIdentity = null;


	// Set the state flags.

	authenticated = true;
	// Clearing renegotiating lets renegotiate() start another round.
	renegotiating = false;


	// Initialize the session.

	if (resumeSession) {
	    resumeSession = false;
	    session = pendingSession;
	    pendingSession = null;
	    session.access();
	}
	else {

	    // Create a new session.

	    session = new JSSLSession(
		protocolVersion,
		sessionID,
		certificateChain,
		identity,
		masterSecret,
		cipherSuite,
		compressionMethod,
		rng
		);


	    // Add session to cache.

	    if ((server && sessionID.getID().length > 0) || (!server && jssl.getCacheKey() != null)) {
		// The session is stored only by a server that issued a non-empty session ID, or by a
		// client with a cache key. cached then lets fail() remove it.
		support.getSessionCache().put(server ? (Object) sessionID : jssl.getCacheKey(), session);
		cached = true;
	    }
	}
    }


    /**
     * Computes key data.
     */
    final void computeKeyData() throws JSSLException {

	// Compute the key length.

	int maxAsymmetricBits = pendingCipherSuite.getMaxAsymmetricBits();

	// These sizes must match those in updateWriteContext and updateReadContext, ivLength included,
	// or the key block offsets will disagree.
	int macLength = pendingCipherSuite.getMessageDigest().getDigestLength();
	int dataLength = pendingCipherSuite.getKeyMaterial();
	int keyLength = pendingCipherSuite.getExpKeyMaterial();
	Cipher cipher = pendingCipherSuite.getCipher();
	// Ciphers that report a block size of 0 or 1 get no IV.
	int ivLength = cipher == null ? 0 : (cipher.getBlockSize() <= 1 ? 0 : cipher.getBlockSize());


	// Compute the key material.

	keyMaterial = SSL.keyData(
	    protocolVersion, maxAsymmetricBits,
	    macLength, dataLength, keyLength, ivLength,
	    masterSecret,
	    clientRandom, serverRandom,
	    sha, md5
	    );
    }


    /**
     * Assigns the write cipher.
     *
     * @param clearKeys clear the key material afterwards.
     */
    final void updateWriteContext(boolean clearKeys) throws JSSLException {
	// Moves the pending suite and compression into the write side. computeKeyData must already
	// have filled keyMaterial for pendingCipherSuite.
	writeSuite = pendingCipherSuite;
	writeHash = writeSuite.getMessageDigest();
	writeCipher = writeSuite.getCipher();
	writeCompression = pendingCompressionMethod.getCompression();

	int macLength = writeHash.getDigestLength();
	int expKeyLength = writeSuite.getExpKeyMaterial();
	int ivLength = writeCipher == null ? 0 : (writeCipher.getBlockSize() <= 1 ? 0 : writeCipher.getBlockSize());

	// keyMaterial is laid out as client MAC, server MAC, client key, server key, client IV, server
	// IV, and the server writes with the second of each pair. Example with macLength 20,
	// expKeyLength 16 and ivLength 8: the server write MAC is at 20, its key at 56 and its IV at
	// 80. The client write MAC is at 0, its key at 40 and its IV at 72.
	int writeMacIndex = 0 + (server ? macLength : 0);
	writeMac = Util.extract(keyMaterial, writeMacIndex, macLength);

	if (writeCipher != null) {
	    int writeKeyIndex = 2 * macLength + (server ? expKeyLength : 0);
	    byte[] writeKey = Util.extract(keyMaterial, writeKeyIndex, expKeyLength);

	    int writeIVIndex = 2 * (macLength + expKeyLength) + (server ? ivLength : 0);
	    byte[] writeIV = Util.extract(keyMaterial, writeIVIndex, ivLength);

	    // The key algorithm is the part of the transformation before the first '/', e.g. "DES"
	    // from "DES/CBC/NoPadding".
	    SecretKeySpec writeKeySpec = new SecretKeySpec(writeKey, writeCipher.getAlgorithm().split("/")[0]);
	    AlgorithmParameterSpec writeSpec = writeSuite.getCipherSpec(writeIV);

	    try {
		if (writeSpec != null)
		    writeCipher.init(Cipher.ENCRYPT_MODE, writeKeySpec, writeSpec, rng);
		else
		    writeCipher.init(Cipher.ENCRYPT_MODE, writeKeySpec, rng);
	    }
	    catch (GeneralSecurityException e) {
		throw new JSSLException("Error initializing cipher", e);
	    }

	    Util.clear(writeKey);
	    Util.clear(writeIV);
	}

	// Each record MAC includes the sequence number, which restarts at 0 with every new write
	// context.
	writeSeq = 0;


	// With clearKeys set, keyMaterial is wiped and dropped. Only the second of the two context
	// updates may do this, since the other one still reads from keyMaterial.
	if (clearKeys) {
	    Util.clear(keyMaterial);
	    keyMaterial = null;
	}
    }


    /**
     * Assigns the read cipher.
     *
     * @param clearKeys clear the key material afterwards.
     */
    final void updateReadContext(boolean clearKeys) throws JSSLException {
	readSuite = pendingCipherSuite;
	readHash = readSuite.getMessageDigest();
	readCipher = readSuite.getCipher();
	readCompression = pendingCompressionMethod.getCompression();

	int macLength = readHash.getDigestLength();
	int expKeyLength = readSuite.getExpKeyMaterial();
	int ivLength = readCipher == null ? 0 : (readCipher.getBlockSize() <= 1 ? 0 : readCipher.getBlockSize());

	// This mirrors updateWriteContext. The server reads with the client's entries and the client
	// with the server's.
	int readMacIndex = 0 + (server ? 0 : macLength);
	readMac = Util.extract(keyMaterial, readMacIndex, macLength);

	if (readCipher != null) {
	    int readKeyIndex = 2 * macLength + (server ? 0 : expKeyLength);
	    byte[] readKey = Util.extract(keyMaterial, readKeyIndex, expKeyLength);

	    int readIVIndex = 2 * (macLength + expKeyLength) + (server ? 0 : ivLength);
	    byte[] readIV = Util.extract(keyMaterial, readIVIndex, ivLength);

	    SecretKeySpec readKeySpec = new SecretKeySpec(readKey, readCipher.getAlgorithm().split("/")[0]);
	    AlgorithmParameterSpec readSpec = readSuite.getCipherSpec(readIV);

	    try {
		if (readSpec != null)
		    readCipher.init(Cipher.DECRYPT_MODE, readKeySpec, readSpec, rng);
		else
		    readCipher.init(Cipher.DECRYPT_MODE, readKeySpec, rng);
	    }
	    catch (GeneralSecurityException e) {
		throw new JSSLException("Error initializing cipher", e);
	    }

	    Util.clear(readKey);
	    Util.clear(readIV);
	}

	readSeq = 0;


	if (clearKeys) {
	    Util.clear(keyMaterial);
	    keyMaterial = null;
	}
    }


    /**
     * Writes application data.
     *
     * @param buffer array of data.
     * @param offset start offset in the array.
     * @param length number of bytes to write.
     */
    public final void write(byte[] buffer, int offset, int length) throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    // In optimistic mode a writer takes only the write lock, so it can proceed while another
	    // thread holds the read lock and waits for data. stateStep releases the write lock once
	    // the state is authenticated.
	    if (optimistic)
		lock(WRITE_LOCK);


	    // Define the number of bytes written.

	    int written = 0;


	    try {

		// Verify the session is in a usable state;

		if (state != STATE_AUTHENTICATED)
		    handshake();
		else {
		    // Once authenticated, a failed or closed session is refused here without going through
		    // handshake().
		    if (failed)
			throw new JSSLException("SSL session failed");

		    if (sentClose)
			throw new JSSLException("SSL session closed");
		}


		// Send remaining data.

		writeData();


		// Send the record.

		while (written < length) {
		    int n = length - written;

		    if (n > MAX_PLAINTEXT_LENGTH)
			n = MAX_PLAINTEXT_LENGTH;

		    // Each chunk is copied after the header space and encrypted in place by sendRecord. No
		    // record carries more than 16384 bytes, so 40000 bytes go out as 16384, 16384 and
		    // 7232.
		    System.arraycopy(buffer, offset + written, writeBuffer, RECORD_HEADER_LENGTH, n);

		    sendRecord(CONTENT_APPLICATION_DATA, n);

		    written += n;

		    writeData();
		}
	    }
	    catch (InterruptedIOException e) {
		// Counts only chunks already sealed into records. An unsent tail of the last record stays
		// in writeBuffer and goes out on the next writeData().
		e.bytesTransferred = written;
		throw e;
	    }
	}
	finally {
	    unlock();
	}
    }


    /**
     * Reads application data.
     *
     * @param buffer array of data. If buffer is null, read() discards the bytes.
     * @param offset start offset in the array.
     * @param length number of bytes to read.
     * @return the actual number of bytes read, or -1 if the end of the stream
     *         is reached.
     */
    public final int read(byte[] buffer, int offset, int length) throws IOException {

	if (!optimistic)
	    lock(READ_LOCK);

	try {
	    // In optimistic mode a reader takes only the read lock. appData() adds the write lock only
	    // when it has to step the protocol.
	    if (optimistic)
		lock(READ_LOCK);

	    // If there are queued application data segments build the buffer and return.

	    if (!applicationDatas.isEmpty()) {
		byte[] data = (byte[]) applicationDatas.elementAt(0);
		int dataLength = data.length;

		// Returns at most what remains of the first queued segment, even when later segments could
		// fill more of buffer.
		if (length > dataLength - applicationDataIndex)
		    length = dataLength - applicationDataIndex;

		// A null buffer discards the bytes but still advances the position.
		if (buffer != null)
		    System.arraycopy(data, applicationDataIndex, buffer, offset, length);

		applicationDataIndex += length;

		if (applicationDataIndex >= dataLength) {
		    applicationDatas.removeElementAt(0);
		    applicationDataIndex = 0;
		}

		return length;
	    }


	    // Check if there are application data available.

	    if (!applicationData)
		appData();

	    // -1 is returned only after close_notify, once no data is left in the current record.
	    // Queued segments were handed out above.
	    if (receivedClose && !applicationData)
		return -1;


	    // If application data is available, process it now.

	    if (length > readLength - readIndex)
		length = readLength - readIndex;

	    if (buffer != null)
		System.arraycopy(readBuffer, readIndex, buffer, offset, length);

	    readIndex += length;

	    // Once the record is consumed, the next read() steps the protocol to fetch another.
	    if (readIndex >= readLength)
		applicationData = false;

	    return length;
	}
	finally {
	    unlock();
	}
    }


    /**
     * Builds and sends a change cipher spec record.
     *
     * @param css the change cipher spec.
     */
    final void sendChangeCipherSpec(int css)
	throws JSSLException {

	// Print css record.

	if (debug) {
	    String logstr = server ? "Server send: " : "Client send: ";
	    logstr += cssString(css);
	    support.logMessage(jssl, logstr);
	}


	// Build and send record.

	sendRecord(CONTENT_CHANGE_CIPHER_SPEC, writeU8(RECORD_HEADER_LENGTH, css));
    }


    /**
     * Receives a change cipher spec record.
     */
    private void receiveChangeCipherSpec() throws JSSLException {

	// Read data from the buffer.

	int index = readIndex;


	// Get the change cipher spec.

	if (readLength - index < CHANGE_CIPHER_SPEC_LENGTH)
	    throw new JSSLException("Truncated change cipher spec");

	int css = readU8(index);


	// Print the record.

	if (debug) {
	    String logstr = server ? "Server receive: " : "Client receive: ";
	    logstr += cssString(css);
	    support.logMessage(jssl, logstr);
	}


	// Dispatch the received css record.

	receiveChangeCipherSpec(css);

	// The byte is consumed only after the subclass handler returns without throwing.
	readIndex++;
    }


    abstract void receiveChangeCipherSpec(int css) throws JSSLException;


    /**
     * Builds and sends an alert record.
     *
     * @param level the alert level.
     * @param description the alert description.
     */
    final void sendAlert(AlertLevel level, AlertDescription description)
	throws JSSLException {

	// Print alert record.

	if (debug) {
	    String logstr = server ? "Server send: " : "Client send: ";
	    logstr += level;
	    logstr += ": ";
	    logstr += description;
	    support.logMessage(jssl, logstr);
	}


	// Write the alert record.

	int index = RECORD_HEADER_LENGTH;

	// The alert body is always two bytes: the level id, then the description id.
	index += writeU8(index, level.getID());
	index += writeU8(index, description.getID());


	// Send record.

	sendRecord(CONTENT_ALERT, index - RECORD_HEADER_LENGTH);
    }


    /**
     * Receives an alert record.
     */
    private void receiveAlert() throws JSSLException {

	// Read data from the buffer.

	int index = readIndex;


	// Get the alert level and description.

	if (readLength - index < 2)
	    throw new JSSLException("Truncated alert");

	// Unknown ids are wrapped as they are. readIndex moves past the alert before the exception, so
	// it is not seen again.
	AlertLevel level = new AlertLevel(readU8(index++));
	AlertDescription description = new AlertDescription(readU8(index++));


	// Print the record.

	if (debug) {
	    String logstr = server ? "Server receive: " : "Client receive: ";
	    logstr += level;
	    logstr += ": ";
	    logstr += description;
	    support.logMessage(jssl, logstr);
	}


	// Update the buffer index.

	readIndex = index;


	// Throw an AlertedException.

	throw new AlertedException(level, description);
    }


    /**
     * Builds a handshake message and sends it unless deferred.
     *
     * @param type the handshake type.
     * @param length the length of the handshake body.
     * @param deferred if true, the handshake is kept in the write buffer
     *                 and later handshakes are appended to it;
     *                 if false, the collected handshakes are sent.
     */
    final void sendHandshake(int type, int length, boolean deferred)
	throws JSSLException {

	// Print handshake record.

	if (debug) {
	    String logstr = server ? "Server send: " : "Client send: ";
	    logstr += handshakeString(type);
	    logstr += " [";
	    logstr += length;
	    logstr += "]";
	    support.logMessage(jssl, logstr);
	}


	// Fill the four byte header.

	int index = RECORD_HEADER_LENGTH + handshakeLength;

	// The header goes after any deferred handshakes already in writeBuffer: a type byte, then a
	// 24-bit body length. The body must already sit right after these 4 bytes. HelloRequest is
	// kept out of the transcript on both send and receive.
	index += writeU8(index, type);
	index += writeU24(index, length);


	// Update the hashes.

	if (type != HANDSHAKE_HELLO_REQUEST)
	    updateHandshakes(writeBuffer, RECORD_HEADER_LENGTH + handshakeLength, HANDSHAKE_HEADER_LENGTH + length);


	// Update handshakeLength and send the record if necessary.

	handshakeLength += HANDSHAKE_HEADER_LENGTH + length;

	// With deferred set, messages accumulate in one record. Bodies of 70 and 1509 bytes deferred,
	// then a 0-byte body sent, give one record of 74 + 1513 + 4 = 1591 bytes.
	if (!deferred) {
	    sendRecord(CONTENT_HANDSHAKE, handshakeLength);

	    handshakeLength = 0;
	}
    }


    /**
     * Receives a handshake record.
     */
    private void receiveHandshake() throws JSSLException {

	// Read data from the buffer.

	int index = readIndex;


	// Get the length left in the record.

	int available = readLength - index;


	// Read the handshake type and length.

	int type = -1;
	// With fewer than 4 bytes left, type stays -1 and length 0, so the check below rejects the
	// record. A message split across records is rejected the same way.
	int length = 0;

	if (available >= HANDSHAKE_HEADER_LENGTH) {
	    type = readU8(index);
	    length = readU24(index + 1);
	}


	// Make sure the handshake is complete.

	if (available < HANDSHAKE_HEADER_LENGTH + length)
	    throw new JSSLException("Invalid handshake");


	// Print handshake record.

	if (debug) {
	    String logstr = server ? "Server receive: " : "Client receive: ";
	    logstr += handshakeString(type);
	    logstr += " [";
	    logstr += length;
	    logstr += "]";
	    support.logMessage(jssl, logstr);
	}

	// Dispatch handshake record.

	receiveHandshake(type, length);



	// Update the handshake hashes.

	if (type != HANDSHAKE_HELLO_REQUEST)
	    updateHandshakes(readBuffer, index, HANDSHAKE_HEADER_LENGTH + length);


	// Update the index in the buffer.

	readIndex += HANDSHAKE_HEADER_LENGTH + length;
    }


    /**
     * Updates the handshakes buffer.
     *
     * @param buffer the handshake data buffer.
     * @param index the index of the handshake.
     * @param length the total length of the handshake data.
     */
    void updateHandshakes(byte[] buffer, int index, int length) {

	// Verify that the handshakes buffer is large enough.

	if (handshakes.length < handshakesLength + length) {
	    // Grows to twice the size plus the new length, so even one message larger than the buffer
	    // fits. For example, 8192 bytes with 8000 used and a 500-byte message grows to 16884.
	    byte[] tmp = new byte[handshakes.length * 2 + length];
	    System.arraycopy(handshakes, 0, tmp, 0, handshakesLength);
	    handshakes = tmp;
	}


	// Copy the handshake to handshakes.

	System.arraycopy(buffer, index, handshakes, handshakesLength, length);


	// Update the number of bytes in handshakes.

	handshakesLength += length;
    }


    /**
     * Resets the handshakes buffer.
     */
    void resetHandshakes() {

	// Reset the handshakes buffer.

	if (handshakesLength > 0) {
	    // A buffer grown past 1024 bytes is replaced by a fresh 1024-byte one. updateHandshakes
	    // grows it again as needed.
	    if (handshakes.length > 1024)
		handshakes = new byte[1024];

	    handshakesLength = 0;
	}
    }


    /**
     * Handshake dispatcher.
     */
    abstract void receiveHandshake(int type, int length) throws JSSLException;


    /**
     * Builds and sends a record.
     * 
     * @param contentType the content type of the record.
     * @param length the length of the data in the record.
     */
    private void sendRecord(int contentType, int length)
	throws JSSLException {

	// Print the record.

	if (debug) {
	    String logstr = server ? "Server send: " : "Client send: ";
	    logstr += contentString(contentType);
	    logstr += " [";
	    logstr += length;
	    logstr += "]";
	    support.logMessage(jssl, logstr);
	}


	// Check the plaintext length.

	if (length > MAX_PLAINTEXT_LENGTH)
	    throw new JSSLException("Plaintext too long");


	// Compress the data.

	if (writeCompression != null)
	    length = writeCompression.compress(writeBuffer, RECORD_HEADER_LENGTH, length);


	// Check the compressed length.

	if (length > MAX_COMPRESSED_LENGTH)
	    throw new JSSLException("Compresstext too long");


	// Encrypt the data (macThenEncrypt).

	int version = protocolVersion.getVersion();

	// Append the MAC, if necessary.

	if (writeHash != null)
	    length += SSL.mac(
		writeBuffer, RECORD_HEADER_LENGTH + length,
		contentType,
		version,
		writeBuffer, RECORD_HEADER_LENGTH, length,
		writeMac,
		writeSeq,
		writeHash
		);


	int blockLength = writeCipher == null ? 0 : writeCipher.getBlockSize();


	// Append the padding.

	length += SSL.pad(protocolVersion, writeBuffer, RECORD_HEADER_LENGTH, length, blockLength, rng);


	// Encrypt the data.

	if (writeCipher != null) {
	    try {
		// Encrypts in place. The returned length is what goes into the header.
		length = writeCipher.update(writeBuffer, RECORD_HEADER_LENGTH, length, writeBuffer, RECORD_HEADER_LENGTH);
	    }
	    catch (GeneralSecurityException e) {
		throw new JSSLException("Encrypt error", e);
	    }
	}


	// Check the ciphertext length.

	if (length > MAX_CIPHERTEXT_LENGTH)
	    throw new JSSLException("Ciphertext too long");


	// Build the header.

	int index = 0;

	// The header is written last because its length field carries the size after MAC, padding and
	// encryption.
	index += writeU8(index, contentType);
	index += writeU16(index, version);
	index += writeU16(index, length);


	// Marks the whole record, header included, as pending for writeData(). An earlier record still
	// pending would be lost, so callers flush first.
	writeIndex = 0;
	writeLength = index + length;

	// Every record counts, including those sent before encryption starts. updateWriteContext()
	// restarts the count at 0.
	writeSeq++;
    }


    /**
     * Tests whether the incomming record is a version 2.0 record
     * or version 3.0 or later record.
     *
     * @return true if ssl2Compatible.
     */
    final boolean testV2() throws IOException {

	// Read the first 6 bytes.

	readData(6);


	// If the first byte does not have the most significant bit set,
	// then this record was not sent by an SSL 2.0-compatible application.

	if ((readU8(0) & 0x80) != 0 && readU8(2) == 0x01)
	    return true;
	else if (readU8(0) == CONTENT_HANDSHAKE && readU8(5) == HANDSHAKE_CLIENT_HELLO)
	    return false;
	else
	    throw new JSSLException("Unknown record format");
    }


    /**
     * Receives a V2 record.
     */
    final void receiveV2Record() throws IOException {

	// Read the record length.

	readData(2);

	// An SSLv2 header is 2 bytes with the top bit set. The other 15 bits give the body length, so
	// 0x8031 means 49 bytes.
	int length = readU16(0) & 0x7FFF;

	// Rejected when the body plus its 2-byte header would not fit in readBuffer.
	if (length > readCapacity - 2)
	    throw new JSSLException("Version 2 record too big");


	// Read the body.

	readData(2 + length);


	// Initialize indexes.

	readRecord = readLength = 2 + length;
	// Only the 2-byte header is skipped. No decryption, MAC or decompression is applied. readSeq
	// still advances, so this record counts in the sequence.
	readIndex = 2;


	// Ready to read a client hello version 2 message.

	readSeq++;
    }


    /**
     * Reads one record and, in place, decrypts it, strips the padding, checks the MAC and
     * decompresses it. Afterwards readIndex..readLength holds the plaintext and readRecord holds
     * the full wire length to discard later.
     */
    private void receiveRecord() throws IOException {

	// Read the header.

	readData(RECORD_HEADER_LENGTH);


	// Read the three fields.

	int contentType = readU8(0);
	// The header is type (1 byte), version (2) and length (2). A version other than the negotiated
	// one is accepted only if it is at least SSLv3 and either the server is waiting for the client
	// hello, or the client is waiting for the server hello and the version is not above the one
	// offered.
	int version = readU16(1);
	int length = readU16(3);


	// Check that the protocol version is acceptable.

	if (version != protocolVersion.getVersion() &&
	    (version < ProtocolVersion.SSLV3.getVersion() ||
	     ((state != STATE_SERVER_RECEIVE_CLIENT_HELLO &&
	       (state != STATE_CLIENT_RECEIVE_SERVER_HELLO || version > protocolVersion.getVersion())))))
	    throw new JSSLException("Invalid protocol version: " + new ProtocolVersion(version));


	// Check the ciphertext length.

	if (length > readCapacity - RECORD_HEADER_LENGTH)
	    throw new JSSLException("Ciphertext too big");


	// Read the data.

	readData(RECORD_HEADER_LENGTH + length);


	// Update the record size.

	readRecord = RECORD_HEADER_LENGTH + length;


	// Decrypt the data if necessary (macThenEncrypt)

	if (readCipher != null) {
	    try {
		// Decrypts in place. The length becomes what the cipher returns.
		length = readCipher.update(readBuffer, RECORD_HEADER_LENGTH, length, readBuffer, RECORD_HEADER_LENGTH);
	    }
	    catch (GeneralSecurityException e) {
		throw new JSSLException("Decrypt error", e);
	    }
	}


	int blockLength = readCipher == null ? 0 : readCipher.getBlockSize();


	// Remove the padding; a negative result means invalid padding.

	int padLength;

	// A positive result is the padding length to drop. Zero removes nothing. A negative result
	// marks bad padding, which is reported only after the MAC step.
	if ((padLength = SSL.unpad(version, readBuffer, RECORD_HEADER_LENGTH, length, blockLength)) > 0)
	    length -= padLength;


	// Verify the MAC if necessary.

	if (readHash != null) {

	    // Reduce the length by the MAC size.

	    int hashLength = readHash.getDigestLength();

	    // Padding that leaves no room for the MAC counts as invalid padding.

	    if (padLength > 0 && length < hashLength) {
		// Padding that would eat into the MAC is undone and marked invalid, so the MAC is still
		// computed over a plausible length.
		length += padLength;
		padLength = -1;
	    }

	    if (length < hashLength)
		throw new JSSLException("MAC error");

	    length -= hashLength;


	    // Calculate the MAC.

	    int macLen = SSL.mac(
		readMacTmp, 0,
		contentType,
		version,
		readBuffer, RECORD_HEADER_LENGTH, length,
		readMac,
		readSeq,
		readHash
		);


	    // Verify the MAC.

	    boolean macValid = Util.equals(readMacTmp, 0, macLen, readBuffer, RECORD_HEADER_LENGTH + length, hashLength);

	    // Bad padding and a bad MAC raise the same message, and the MAC has been computed in both
	    // cases, so the error does not reveal which one failed.
	    if (!macValid | padLength < 0)
		throw new JSSLException("MAC error");
	}
        else if (padLength < 0)
            throw new JSSLException("Unpad error");


	// Check the deciphered length.

	if (length > MAX_COMPRESSED_LENGTH)
	    throw new JSSLException("Deciphertext too big");


	// Decompress the data.

	if (readCompression != null)
	    length = readCompression.decompress(readBuffer, RECORD_HEADER_LENGTH, length);


	// Check the length.

	if (length > MAX_PLAINTEXT_LENGTH)
	    throw new JSSLException("Decompresstext too big");


	// Initialize indexes.

	readIndex = RECORD_HEADER_LENGTH;
	// readLength marks the plaintext end and can be shorter than readRecord, which still covers
	// the ciphertext, MAC and padding on the wire.
	readLength = RECORD_HEADER_LENGTH + length;


	// Ready to read the next record.

	readSeq++;
    }


    /**
     * The Certificate body is a 24-bit list length followed by each certificate as a 24-bit length
     * and its DER bytes. Entries are written first at startIndex + 3, and the total is filled in
     * afterwards. Certificates of 1000 and 500 bytes give a list length of 1506 and a body of
     * 1509.
     */
    final void sendCertificates(X509Certificate[] certificateChain, boolean defer)
	throws JSSLException {

	// Save the start of the handshake buffer to reduce number of "RECORD_HEADER_LENGTH"'s required.

	int startIndex = RECORD_HEADER_LENGTH + handshakeLength + HANDSHAKE_HEADER_LENGTH;


	// Encode the certificate chain.

	int index = 0;

	try {

	    // Write the data.

	    for (int i = 0; i < certificateChain.length; i++) {
		byte[] certificate = certificateChain[i].getEncoded();

		index += writeU24(startIndex + 3 + index, certificate.length);
		index += writeOpaque(startIndex + 3 + index, certificate);
	    }


	    // Write the length.

	    index = writeU24(startIndex, index) + index;
	}
	catch (CertificateEncodingException e) {
	    throw new JSSLException("X.509 certificate encoding exception", e);
	}


	// Build and send the record.

	sendHandshake(HANDSHAKE_CERTIFICATE, index, defer);
    }


    /**
     * Splits the Certificate body at readIndex into raw DER arrays. The list length must cover the
     * body exactly, and each entry must be non-empty and lie within the list. A body of 00 00 00
     * yields an empty array.
     */
    final byte[][] receiveCertificates(int handshakeLength) throws JSSLException {

	// Save the index of the handshake to reduce number of "HANDSHAKE_HEADER_LENGTHs" required.

	int index = readIndex + HANDSHAKE_HEADER_LENGTH;


	// Get the length of the certificate chain.

	int length = 0;

	// A body shorter than 3 bytes leaves length 0, which makes the check below fail.
	if (handshakeLength >= 3)
	    length = readU24(index);

	if (handshakeLength != 3 + length)
	    throw new JSSLException("Invalid certificate handshake");


	// Get the certificate.

	Vector v = new Vector();

	for (int i = 0; i < length; ) {

	    // Get the length of this certificate.

	    int sublength = 0;

	    // A truncated entry header leaves sublength 0, which the check below rejects.
	    if (length >= i + 3)
		sublength = readU24(index + 3 + i);


	    // Check that the certificate lengths are legal.

	    if (length < i + 3 + sublength || sublength == 0)
		throw new JSSLException("Invalid certificate handshake cert");


	    // Get the certificate.

	    byte[] certificate = new byte[sublength];

	    readOpaque(index + 3 + i + 3, certificate);

	    v.addElement(certificate);

	    // Increase the offset past this certificate.

	    i += 3 + sublength;
	}

	byte[][] ret = new byte[v.size()][];
	v.copyInto(ret);
	return ret;
    }


    final void sendFinished() throws JSSLException {
	// SSL.finished is evaluated as an argument, before sendHandshake appends this message, so the
	// transcript excludes the Finished being sent.
	sendHandshake(
	    HANDSHAKE_FINISHED,
	    writeOpaque(RECORD_HEADER_LENGTH + handshakeLength + HANDSHAKE_HEADER_LENGTH,
			SSL.finished(protocolVersion, masterSecret, server, sha, md5, handshakes, handshakesLength)),
	    false
	    );
    }


    final void receiveFinished(int length) throws JSSLException {
	int index = RECORD_HEADER_LENGTH + HANDSHAKE_HEADER_LENGTH;
	// handshakes does not yet hold this Finished message, because receiveHandshake() appends a
	// message only after dispatching it. !server selects the peer's side of the computation.
	byte[] finished = SSL.finished(protocolVersion, masterSecret, !server, sha, md5, handshakes, handshakesLength);

	if (!Util.equals(finished, 0, finished.length, readBuffer, index, length))
	    throw new JSSLException("Finished handshake failed");
    }


    private void writeData() throws IOException {
	// writeBuffer holds one record at a time, from writeIndex to writeLength. sendRecord starts
	// the next record at offset 0, so this loop must drain before any new record is built. That is
	// why callers flush first.
	while (writeIndex < writeLength) {
	    try {
		int n = io.write(writeBuffer, writeIndex, writeLength - writeIndex);

		// A non-positive count would make this loop spin forever, so it is treated as an error.
		if (n <= 0)
		    throw new IOException("Record layer write error");

		writeIndex += n;
	    }
	    catch (InterruptedIOException e) {
		// Bytes that left before the interruption are skipped on the next call. bytesTransferred
		// is reset because write() reports its own count of application bytes.
		writeIndex += e.bytesTransferred;
		e.bytesTransferred = 0;
		throw e;
	    }
	}
    }


    private void readData(int length) throws IOException {

	// Remove any read data.

	if (readRecord > 0) {
	    // Bytes past the consumed record belong to later records, because io.read may return more
	    // than was asked for. They are moved to the front. Example: readAvailable 120 and
	    // readRecord 100 moves 20 bytes to index 0 and leaves readAvailable at 20.
	    if (readRecord < readAvailable)
		System.arraycopy(readBuffer, readRecord, readBuffer, 0, readAvailable - readRecord);

	    readAvailable -= readRecord;
	    readRecord = 0;
	}


	// Read more data.

	while (readAvailable < length) {
	    try {
		// Reads as much as fits, not just length bytes. The surplus is kept for the next record.
		int n = io.read(readBuffer, readAvailable, readCapacity - readAvailable);

		// A zero or negative count from the record layer is taken as end of stream and surfaces as
		// PrematureEOFException.
		if (n <= 0)
		    throw new PrematureEOFException("Record layer read EOF");

		readAvailable += n;
	    }
	    catch (InterruptedIOException e) {
		// Bytes that arrived before the interruption are kept in the buffer, so a retried call
		// resumes with them. bytesTransferred is zeroed because it counted record bytes, not
		// application bytes.
		readAvailable += e.bytesTransferred;
		e.bytesTransferred = 0;
		throw e;
	    }
	}
    }


    /**
     * Readers take absolute indexes into readBuffer, where record bodies start at
     * RECORD_HEADER_LENGTH.
     */
    final int readU8(int index) {
	return readBuffer[index] & 0xFF;
    }


    final int readU16(int index) {
	return ((readBuffer[index] & 0xFF) << 8) | (readBuffer[index + 1] & 0xFF) ;
    }


    final int readU24(int index) {
	return ((readBuffer[index] & 0xFF) << 16) | ((readBuffer[index + 1] & 0xFF) << 8) | (readBuffer[index + 2] & 0xFF) ;
    }


    /**
     * The top byte lands in the sign bit, so values of 2^31 and up come back negative.
     */
    final int readU32(int index) {
	return ((readBuffer[index] & 0xFF) << 24) | ((readBuffer[index + 1] & 0xFF) << 16) | ((readBuffer[index + 2] & 0xFF) << 8) | (readBuffer[index + 3] & 0xFF) ;
    }


    final void readOpaque(int index, byte[] a) {
	System.arraycopy(readBuffer, index, a, 0, a.length);
    }


    final BigInteger readBigInteger(int index, int length) {
	byte[] a = new byte[length];

	System.arraycopy(readBuffer, index, a, 0, length);

	// Signum 1 reads the bytes as an unsigned magnitude, so a leading 0x80 byte does not give a
	// negative value.
	return new BigInteger(1, a);
    }


    /**
     * Writers store at absolute indexes in writeBuffer and return the number of bytes written, so
     * callers can accumulate index.
     */
    final int writeU8(int index, int value) {
	writeBuffer[index] = (byte) value;

	return 1;
    }


    final int writeU16(int index, int value) {
	writeBuffer[index] = (byte) (value >> 8);
	writeBuffer[index + 1] = (byte) value;

	return 2;
    }


    final int writeU24(int index, int value) {
	writeBuffer[index] = (byte) (value >> 16);
	writeBuffer[index + 1] = (byte) (value >> 8);
	writeBuffer[index + 2] = (byte) value;

	return 3;
    }


    final int writeU32(int index, int value) {
	writeBuffer[index] = (byte) (value >> 24);
	writeBuffer[index + 1] = (byte) (value >> 16);
	writeBuffer[index + 2] = (byte) (value >> 8);
	writeBuffer[index + 3] = (byte) value;

	return 4;
    }


    /**
     * Writes raw bytes with no length prefix. Callers write any length field themselves.
     */
    final int writeOpaque(int index, byte[] a) {
	int length = a.length;

	System.arraycopy(a, 0, writeBuffer, index, length);

	return length;
    }


    final int writeBigInteger(int index, BigInteger a) {
	// toByteArray is two's complement and may add a leading zero byte: 255 is written as length 2,
	// then 00 FF.
	byte[] b = a.toByteArray();
	int length = b.length;

	// The length prefix is 16 bits, so the encoding must not exceed 65535 bytes.
	writeBuffer[index] = (byte) (length >> 8);
	writeBuffer[index + 1] = (byte) length;

	System.arraycopy(b, 0, writeBuffer, index + 2, length);

	return 2 + length;
    }


    /**
     * Indexed by the STATE_ constants. Its order and length must match them.
     */
    private static final String[] states = {
	"Preauth",
	"Send client hello",
	"Determine client protocol version",
	"Receive client v2 hello",
	"Receive client hello",
	"Send server hello",
	"Receive server hello",
	"Send certificate",
	"Receive certificate ",
	"Send server key exchange",
	"Receive server key exchange",
	"Send certificate request",
	"Receive certificate request",
	"Send server hello done",
	"Receive server hello done",
	"Send certificate",
	"Receive certificate",
	"Send client key exchange",
	"Receive client key exchange",
	"Send certificate verify",
	"Receive certificate verify",
	"Send change cipher spec",
	"Send resume change cipher spec",
	"Receive change cipher spec",
	"Receive resume change cipher spec",
	"Send finished",
	"Send resume finished",
	"Receive finished",
	"Receive resume finished",
	"Authenticated"
    };


    // The number of bytes in the record header.

    static final int RECORD_HEADER_LENGTH = 5;

    // The number of bytes in the handshake header.

    static final int HANDSHAKE_HEADER_LENGTH = 4;

    // The number of bytes in the change cipher spec.

    static final int CHANGE_CIPHER_SPEC_LENGTH = 1;

    // The number of bytes in an alert.

    static final int ALERT_LENGTH = 2;

    // The number of bytes in the client and server random bytes.

    static final int RANDOM_BYTES_LENGTH = 28;

    // The number of bytes in the premaster secret.

    static final int PREMASTER_SECRET_LENGTH = 48;

    // The maximum length of the session identifier.

    static final int MAX_SESSION_ID_LENGTH = 32;

    // Maximum plaintext length.

    static final int MAX_PLAINTEXT_LENGTH = 16384;

    // Maximum compressed length.

    static final int MAX_COMPRESSED_LENGTH = MAX_PLAINTEXT_LENGTH + 1024;

    // Maximum ciphertext length.

    static final int MAX_CIPHERTEXT_LENGTH = MAX_COMPRESSED_LENGTH + 1024;


    // The supported content types.

    static final int CONTENT_CHANGE_CIPHER_SPEC = 20;
    static final int CONTENT_ALERT = 21;
    static final int CONTENT_HANDSHAKE = 22;
    static final int CONTENT_APPLICATION_DATA = 23;


    // The supported handshake messages.

    static final int HANDSHAKE_HELLO_REQUEST = 0;
    static final int HANDSHAKE_CLIENT_HELLO = 1;
    static final int HANDSHAKE_SERVER_HELLO = 2;
    static final int HANDSHAKE_CERTIFICATE = 11;
    static final int HANDSHAKE_SERVER_KEY_EXCHANGE = 12;
    static final int HANDSHAKE_CERTIFICATE_REQUEST = 13;
    static final int HANDSHAKE_SERVER_HELLO_DONE = 14;
    static final int HANDSHAKE_CERTIFICATE_VERIFY = 15;
    static final int HANDSHAKE_CLIENT_KEY_EXCHANGE = 16;
    static final int HANDSHAKE_FINISHED = 20;


    // The change cipher spec message.

    static final int CHANGE_CIPHER_SPEC_CHANGE_CIPHER_SPEC = 1;


    // Returns a string representation of a protocol state.

    static final String stateString(int state) {
	if (state >= 0 && state <= STATE_AUTHENTICATED)
	    return states[state];
	else
	    return "Unknown (" + state + ")";
    }


    // Returns a string representation of a content type.

    private static final String contentString(int contentType) {
	switch (contentType) {
	case CONTENT_CHANGE_CIPHER_SPEC:
	    return "Change cipher spec";

	case CONTENT_ALERT:
	    return "Alert";

	case CONTENT_HANDSHAKE:
	    return "Handshake";

	case CONTENT_APPLICATION_DATA:
	    return "Application data";

	default:
	    return "Unknown(" + contentType + ")";
	}
    }


    // Returns a string representation of a handshake type.

    private static final String handshakeString(int type) {
	switch (type) {
	case HANDSHAKE_HELLO_REQUEST:
	    return "Hello request";

	case HANDSHAKE_CLIENT_HELLO:
	    return "Client hello";

	case HANDSHAKE_SERVER_HELLO:
	    return "Server hello";

	case HANDSHAKE_CERTIFICATE:
	    return "Certificate";

	case HANDSHAKE_SERVER_KEY_EXCHANGE:
	    return "Server key exchange";

	case HANDSHAKE_CERTIFICATE_REQUEST:
	    return "Certificate request";

	case HANDSHAKE_SERVER_HELLO_DONE:
	    return "Server hello done";

	case HANDSHAKE_CERTIFICATE_VERIFY:
	    return "Certificate verify";

	case HANDSHAKE_CLIENT_KEY_EXCHANGE:
	    return "Client key exchange";

	case HANDSHAKE_FINISHED:
	    return "Finished";

	default:
	    return "Unknown(" + type + ")";
	}
    }


    // Returns a string representation of change cipher spec.

    private static final String cssString(int css) {
	switch (css) {
	case CHANGE_CIPHER_SPEC_CHANGE_CIPHER_SPEC:
	    return "Change cipher spec";

	default:
	    return "Unknown(" + css + ")";
	}
    }


    // Locks and unlocks.

    // The threads holding each lock, indexed by lock bit.

    private Thread[] locks = new Thread[2];


    // The primary lock.

    static final int PRIMARY_LOCK = 0x01;


    // The read and write locks.

    static final int READ_LOCK = 0x01;
    static final int WRITE_LOCK = 0x02;


    /**
     * Takes each lock whose bit is set in n. Bit 0 (READ_LOCK) guards locks[0] and bit 1
     * (WRITE_LOCK) guards locks[1], so lock(3) takes both, always read before write. A slot
     * already held by the calling thread is skipped. Nested calls from one thread therefore
     * succeed without counting, and a single unlock releases the lock completely.
     */
    synchronized void lock(int n) throws JSSLException {

	// Get the current thread.

	Thread currentThread = Thread.currentThread();


	// Acquire the lock.

	try {
	    for (int i = 0; i < locks.length; i++) {
		if ((n & (1 << i)) != 0 && locks[i] != currentThread) {
		    // Waits on this object's monitor until the holder clears the slot in unlock(), which
		    // calls notifyAll.
		    while (locks[i] != null)
			wait();

		    locks[i] = currentThread;
		}
	    }
	}
	catch (InterruptedException e) {
	    // If interrupted while waiting for the write slot, a read slot taken earlier in this call
	    // stays held until the caller's unlock().
	    throw new JSSLException("lock interrupted");
	}
    }


    private synchronized void unlock(int n) {

	// Get the current thread.

	Thread currentThread = Thread.currentThread();


	// Relinquish lock.

	for (int i = 0; i < locks.length; i++) {
	    // Only slots owned by the calling thread are cleared. Unlocking a lock that was never
	    // taken, or that another thread holds, has no effect.
	    if ((n & (1 << i)) != 0 && locks[i] == currentThread)
		locks[i] = null;
	}


	// Notify waiting method that this thread has relinquished the lock.

	notifyAll();
    }


    /**
     * Releases whatever this thread holds of both locks. Every finally block uses it, whichever
     * locks the method actually took.
     */
    private void unlock() {
	unlock(READ_LOCK | WRITE_LOCK);
    }

}
