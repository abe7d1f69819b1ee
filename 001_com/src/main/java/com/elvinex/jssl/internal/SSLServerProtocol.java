/*
 * Runs the server side of an SSLv3/TLS handshake as a state machine: stateStepImpl is called
 * repeatedly and, depending on the integer state, either waits for input through stateReceive or
 * sends the next server message and picks the next state. Incoming messages arrive through
 * receiveHandshake and receiveChangeCipherSpec, which check that the current state allows the
 * message before parsing it and advancing the state. A client hello, in SSLv3 or SSLv2 form, fixes
 * the version, cipher suite, compression method and whether a cached session is resumed, and those
 * pending values decide which key and certificate messages follow. Keys such as decryptKey,
 * signKey and verifyKey are set by one step and used and cleared by a later one, so the order of
 * steps matters.
 */
package com.elvinex.jssl.internal;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertException;
import com.elvinex.jssl.impl.AlertLevel;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.CompressionMethod;
import com.elvinex.jssl.impl.DistinguishedName;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.JIdentities;
import com.elvinex.jssl.impl.JIdentity;
import com.elvinex.jssl.impl.JKeyPair;
import com.elvinex.jssl.impl.JPrivateKey;
import com.elvinex.jssl.impl.JPublicKey;
import com.elvinex.jssl.impl.JServerSupport;
import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SSLSession;
import com.elvinex.jssl.impl.SessionID;

import java.io.IOException;

/**
 * A server-side SSL protocol.
 */

public class SSLServerProtocol extends SSLProtocol {

    /** The support instance. */
    private JServerSupport support;

    /** The signature types. */
    private static final int SIGN_MD5 = 1, SIGN_SHA = 2;

    /**
     * Constructs a server-side SSL protocol with the given support.
     *
     * @param jssl The SSL instance.
     * @param support The server support instance.
     * @exception SSLException If construction fails.
     */

    public SSLServerProtocol(JSSL jssl, JServerSupport support) throws SSLException {
        super(jssl, support);
        // Kept with its server type so server-only calls (session IDs and cache, DH public keys,
        // key pair generation) need no cast.
        this.support = support;
    }

    /**
     * Complete a client hello handshake.
     */

    private void finishClientHello(int version) throws SSLException {

        // Both stay null when nothing the client offered matched an enabled suite or method, in
        // either hello parser.
        if (pendingCipherSuite == null || pendingCompressionMethod == null) {
            throw new AlertException("Incompatible cipher suites or compression methods", AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
        }

        // A resumed session keeps the ID the client offered; otherwise the client's ID is replaced
        // by a fresh one.
        if (! resumeSession) {
            sessionID = support.allocateSessionID();

            // A null from support becomes the shared empty ID, so sendServerHello never calls
            // getID on null.
            if (sessionID == null) {
                sessionID = SessionID.EMPTY_SESSION_ID;
            }
        }

        bestClientVersion = new ProtocolVersion(version);

        // The server only lowers its version: for example a server at TLSv1 meeting a client whose
        // best is SSLv3 drops to SSLv3, while a higher client version leaves protocolVersion
        // unchanged.
        if (bestClientVersion.less(protocolVersion)) {
            protocolVersion = bestClientVersion;
        }

        clientAuthentication = jssl.getClientAuthentication();

        // A certificate is requested only when client authentication is configured and the suite's
        // key exchange ID is not 6.
        clientCertificateRequest = (clientAuthentication != 0) &&
            (pendingCipherSuite.getKeyExchangeAlgorithm().getID() != 6);

        // The value 2 is treated as mandatory authentication, so a suite that cannot carry a
        // certificate request aborts the handshake here.
        if (clientAuthentication == 2 &&
            ! clientCertificateRequest) {
            throw new SSLException("Client authentication required for cipher suite: " + pendingCipherSuite);
        }
    }

    /**
     * Hook run before the handshake starts; does nothing here.
     */

    private void preauth() throws SSLException {
    }

    /**
     * Receive a certificate handshake.
     */

    private void receiveCertificate(int length) throws SSLException {
        // An empty list is legal only under TLS and only when authentication is optional.
        ASN1Cert[] certs = receiveCertificates(length);

        if (certs.length > 0) {
            // The CA set returns the accepted chain; null or an empty array means the client's
            // certificates were rejected.
            pendingCertificateChain = jssl.getCACertificates().acceptCertificate(certs, jssl);

            if (pendingCertificateChain == null || pendingCertificateChain.length == 0) {
                throw new SSLException("No certificates");
            }

            // The leaf key is held until receiveCertificateVerify checks the client's signature
            // with it.
            verifyKey = pendingCertificateChain[0].getPublicKey();
        }
        else {
            if (protocolVersion.less(ProtocolVersion.TLSV1)) {
                throw new SSLException("Invalid empty certificate handshake");
            }
            else if (clientAuthentication == 2) {
                throw new SSLException("Client authentication required but no certificate presented");
            }
            else {
                // Clearing the flag makes receiveHandshake move from client key exchange straight
                // to state 23, so no certificate verify is expected.
                clientCertificateRequest = false;
            }
        }
    }

    /**
     * Receive a certificate verify handshake.
     */

    private void receiveCertificateVerify(int length) throws SSLException {
        // The body starts after the 4-byte handshake header.
        int i = readIndex + 4;
        // The length check keeps the 2-byte read inside the message; a shorter message gives 0 and
        // is rejected below.
        int sigLength = (length >= 2 ? readU16(i) : 0);

        // The message must be exactly a length prefix and a non-empty signature, for example
        // length 130 with sigLength 128.
        if (sigLength == 0 || length != 2 + sigLength) {
            throw new SSLException("Invalid certificate verify handshake");
        }

        // The hash kind given to SSL.certificateVerify follows the key type: 3 for key type 0,
        // otherwise 2.
        int type = (verifyKey.getType() == 0 ? 3 : 2);
        byte[] certVerifyHash = SSL.certificateVerify(type, protocolVersion, masterSecret, shaHandshake, md5Handshake);

        if (! verifyKey.verify(readBuffer, i + 2, sigLength, certVerifyHash)) {
            throw new SSLException("Client certificate verify failed");
        }

        // Cleared so the client key is used for exactly one verification.
        verifyKey = null;
    }

    /**
     * Receives a change cipher spec command.
     */

    void receiveChangeCipherSpec(int type) throws SSLException {
        switch (type) {

            case 1:
                // Accepted in state 23 (full handshake, after key exchange or certificate verify)
                // or 24 (resumption, after the server's Finished).
                if (state != 23 &&
                    state != 24) {
                    throw new AlertException("Unexpected change cipher spec", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                }

                updateReadContext(resumeSession);
                // Both resulting states are the only ones in which receiveHandshake accepts the
                // client's Finished.
                state = (resumeSession ? 28 : 27);
                break;

            default:
                throw new AlertException("Unknown change cipher spec: " + type, AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
        }
    }

    /**
     * Receive a client hello handshake.
     */

    private void receiveClientHello(int length) throws SSLException {
        // Layout: version (2), client random (32), session ID length (1) and ID, suite list length
        // (2) and 2-byte IDs, method list length (1) and 1-byte IDs.
        int i = readIndex + 4;
        int version = 0, sessionLength = 0, csLength = 0, cmLength = 0;
        boolean suiteOK = false, suiteEnabled = false;
        boolean methodOK = false, methodEnabled = false;

        // Each nested check proves the next length field lies inside the message before it is
        // read; a truncated message leaves later lengths at 0 and fails the check below.
        if (length >= 2 + 32 + 1) {
            version = readU16(i);
            sessionLength = readU8(i + 2 + 32);

            if (length >= 2 + 32 + 1 + sessionLength + 2) {
                csLength = readU16(i + 2 + 32 + 1 + sessionLength);

                if (length >= 2 + 32 + 1 + sessionLength + 2 + csLength + 1) {
                    cmLength = readU8(i + 2 + 32 + 1 + sessionLength + 2 + csLength);
                }
            }
        }

        // For example length 41 passes with sessionLength 0, csLength 2 and cmLength 1
        // (2+32+1+0+2+2+1+1 = 41); an odd csLength cannot hold whole 2-byte IDs, and trailing
        // bytes past the lists are allowed.
        if (version < ProtocolVersion.SSLV3.getVersion() || sessionLength > 32 ||
            (csLength % 2 == 1) ||
            length < (2 + 32 + 1 + sessionLength + 2 + csLength + 1 + cmLength)) {
            throw new SSLException("Invalid client hello handshake");
        }

        // Bit 4 of the support flags refuses a client whose best version is exactly SSLv3.
        if (version == ProtocolVersion.SSLV3.getVersion() && ((support.getFlags() & 4) != 0)) {
            throw new AlertException("Unsupported client protocol version: " +
                                     new ProtocolVersion(version), AlertLevel.FATAL,
                                     AlertDescription.PROTOCOL_VERSION);
        }

        readOpaque(i + 2, clientRandom);
        CipherSuite[] suites = jssl.getCipherSuites();

        if (suites == null || suites.length == 0) {
            throw new SSLException("No cipher suites");
        }

        CompressionMethod[] methods = jssl.getCompressionMethods();

        if (methods == null || methods.length == 0) {
            throw new SSLException("No compression methods");
        }

        // A non-empty session ID is looked up in the cache; on any mismatch below the code falls
        // back to full negotiation.
        if (sessionLength > 0) {
            sessionID = new SessionID(Util.extract(readBuffer, i + 2 + 32 + 1, sessionLength));
            SSLSession session = support.getCachedSession(sessionID);

            if (session != null) {
                CipherSuite suite = session.getCipherSuite();
                CompressionMethod method = session.getCompressionMethod();
                JCertificate[] chain = session.getPeerCertificate();

                // An empty suite list counts as a match; otherwise the cached suite must appear
                // among the client's 2-byte IDs.
                suiteOK = csLength == 0;

                for (int j = 0; ! suiteOK && j < csLength; j += 2) {
                    suiteOK = (suite.getID() == readU16(i + 2 + 32 + 1 + sessionLength + 2 + j));
                }

                // The cached suite must also still be enabled on this server, and the same two
                // tests follow for the compression method.
                for (int j = 0; ! suiteEnabled && suiteOK && j < suites.length; j++) {
                    suiteEnabled = suite.equals(suites[j]);
                }

                methodOK = cmLength == 0;

                for (int j = 0; ! methodOK && j < cmLength; j++) {
                    methodOK = (method.getID() == readU8(i + 2 + 32 + 1 + sessionLength + 2 + csLength + 1 + j));
                }

                for (int j = 0; ! methodEnabled && methodOK && j < methods.length; j++) {
                    methodEnabled = method.equals(methods[j]);
                }

                // Resumption needs no client chain unless authentication is configured and the
                // suite's key exchange ID is not 6, in which case the cached session must hold a
                // peer chain.
                boolean certOK = jssl.getClientAuthentication() == 0 ||
                    suite.getKeyExchangeAlgorithm().getID() == 6 ||
                    chain != null;

                // All five conditions must hold; the cached master secret then replaces a new key
                // exchange.
                if (suiteOK && suiteEnabled && methodOK && methodEnabled && certOK) {
                    resumeSession = true;
                    masterSecret = session.getMasterSecret();
                    pendingCipherSuite = suite;
                    pendingCompressionMethod = method;
                    pendingCertificateChain = chain;
                    pendingSession = session;
                }
            }
        }

        // The client's order wins: the first offered suite that any enabled suite matches is
        // taken, so offering [A, B] to a server enabling [B, A] picks A.
        if (! resumeSession) {
            for (int j = 0; pendingCipherSuite == null && j < csLength; j += 2) {
                int id = readU16(i + 2 + 32 + 1 + sessionLength + 2 + j);

                for (int k = 0; pendingCipherSuite == null && k < suites.length; k++) {
                    if (id == suites[k].getID()) {
                        pendingCipherSuite = suites[k];
                    }
                }
            }

            for (int j = 0; pendingCompressionMethod == null && j < cmLength; j++) {
                int method = readU8(i + 2 + 32 + 1 + sessionLength + 2 + csLength + 1 + j);

                for (int k = 0; pendingCompressionMethod == null && k < methods.length; k++) {
                    if (method == methods[k].getID()) {
                        pendingCompressionMethod = methods[k];
                    }
                }
            }
        }

        // Runs in both the resumed and full cases; it rejects the hello if no suite or method was
        // chosen.
        finishClientHello(version);
    }

    /**
     * Receive a client key exchange handshake.
     */

    private void receiveClientKeyExchange(int length) throws SSLException {
        int i = readIndex + 4;
        // The suite's key exchange ID picks the parsing branch below.
        int id = pendingCipherSuite.getKeyExchangeAlgorithm().getID();
        byte[] preMasterSecret = null;

        switch (id) {

            case 4:
            case 5:
            case 6:
                // Body: a 2-byte length and the client's DH public value, which must fill the
                // message exactly.
                int dhLength = readU16(i);

                if (length != (2 + dhLength)) {
                    throw new SSLException("Invalid client key exchange handshake");
                }

                byte[] data = new byte[dhLength];
                readOpaque(i + 2, data);
                JPublicKey dhPublicKey = support.createDHPublicKey(data);
                // decryptKey holds the ephemeral private key made by sendServerKeyExchange; it is
                // cleared once the shared secret is derived.
                preMasterSecret = decryptKey.derive(dhPublicKey);
                decryptKey = null;
                break;

            case 0:
            case 1:
                // Above SSLv3 the encrypted secret carries a 2-byte length prefix; under SSLv3 the
                // whole body is the ciphertext.
                boolean rsaLengthByte = ProtocolVersion.SSLV3.less(protocolVersion);

                // The prefix must equal the remaining bytes, for example length 130 needs a prefix
                // of 128.
                if (rsaLengthByte && (length <= 2 || readU16(i) != (length - 2))) {
                    throw new SSLException("Invalid client key exchange handshake");
                }

                try {
                    preMasterSecret = decryptKey.decrypt(readBuffer, i + (rsaLengthByte ? 2 : 0), length - (rsaLengthByte ? 2 : 0));

                    // The secret must be 48 bytes and begin with the client's best version; when
                    // support flag 0x10 is set, the negotiated version is accepted as well.
                    if ((preMasterSecret.length != 48) ||
                        (preMasterSecret[0] != bestClientVersion.getMajor() ||
                         preMasterSecret[1] != bestClientVersion.getMinor()) &&
                        (((support.getFlags() & 0x10) == 0) || preMasterSecret[0] != protocolVersion.getMajor() ||
                         preMasterSecret[1] != protocolVersion.getMinor())) {
                        throw new SSLException("Bad premaster secret");
                    }
                }
                catch (Exception e) {
                    // Continue with a random premaster secret instead of
                    // failing here.

                    if (debug) {
                        System.out.println("Invalid premaster secret: " + e.getMessage());
                    }

                    // Any error from decryption or the check above ends here, so this step never
                    // throws for a bad secret; the two sides simply derive different master
                    // secrets.
                    preMasterSecret = new byte[48];
                    rng.nextBytes(preMasterSecret);
                }

                // Cleared in both branches so the private key is used for this one exchange only.
                decryptKey = null;
                break;
        }

        // The master secret mixes the premaster secret with both randoms; the premaster copy is
        // wiped right after and key material is derived next.
        masterSecret = SSL.masterSecret(protocolVersion, preMasterSecret, clientRandom, serverRandom, sha, md5);
        Util.clear(preMasterSecret);
        computeKeyData();
    }

    /**
     * Receive a client version 2 hello handshake.
     */

    private void receiveClientV2Hello() throws IOException {
        int csLength = 0;

        int i, version = 0;
        int sessionLength = 0, challengeLength = 0;

        // Reads the v2 record; readIndex to readLength then spans the whole hello.
        receiveV2Record();
        i = readIndex;
        int length = readLength - readIndex;

        if (debug)
            System.out.println("IN: v2 client hello ["+length+"]");

        // Header: type (1), version (2), cipher spec length (2), session ID length (2), challenge
        // length (2); specs, session ID and challenge follow in that order.
        if (length >= 1+2+2+2+2) {
            // message type, not checked
            readU8(i);

            version = readU16(i + 1);
            csLength = readU16(i + 1 + 2);
            sessionLength = readU16(i + 1 + 2 + 2);
            challengeLength = readU16(i + 1 + 2 + 2 + 2);
        }

        // Specs are 3 bytes each, the session ID is 0 or 16 bytes and the challenge 16 to 32
        // bytes, and all must fit in the record.
        if (csLength == 0 || (csLength % 3) != 0 ||
            (sessionLength != 0 && sessionLength != 16) ||
            challengeLength < 16 || challengeLength > 32 ||
            length < (1+2+2+2+2 + csLength + sessionLength + challengeLength)) {
            throw new SSLException("Invalid v2 client hello handshake");
        }

        if (version < ProtocolVersion.SSLV3.getVersion() ||
            (version == ProtocolVersion.SSLV3.getVersion() &&
             (support.getFlags() & 4) != 0)) {
            throw new AlertException("Unsupported client protocol version: " +
                                     new ProtocolVersion(version), AlertLevel.FATAL,
                                     AlertDescription.PROTOCOL_VERSION);
        }

        CipherSuite[] suites = jssl.getCipherSuites();

        if (suites == null || suites.length == 0) {
            throw new SSLException("No cipher suites");
        }

        // Each 3-byte spec is translated to an ID and compared with the enabled suites; the first
        // match in the client's order wins.
        for (int j = 0; pendingCipherSuite == null && j < csLength; j += 3) {
            int id = translateCipherSpec(readU24(i + 1 + 2 + 2 + 2 + 2 + j));

            for (int k = 0; pendingCipherSuite == null && k < suites.length; k++) {
                if (id == suites[k].getID()) {
                    pendingCipherSuite = suites[k];
                }
            }
        }
        // The v2 path always uses null compression and never resumes, whatever session ID was
        // sent.
        pendingCompressionMethod = CompressionMethod.NULL;
        resumeSession = false;

        // A short challenge is right-aligned in the 32-byte client random with zeros before it; a
        // 16-byte challenge fills bytes 16 to 31.
        if (challengeLength < 32) {
            for (int j = 0; j < 32 - challengeLength; j++)
                clientRandom[j] = (byte) 0;
            System.arraycopy(readBuffer, i + 1 + 2 + 2 + 2 + 2 + csLength + sessionLength,
                             clientRandom, 32 - challengeLength, challengeLength);
        }
        else {
            // The length check caps the challenge at 32, so this branch copies exactly 32 bytes
            // from its start.
            System.arraycopy(readBuffer, i + 1 + 2 + 2 + 2 + 2 + csLength + sessionLength + challengeLength - 32,
                             clientRandom, 0, 32);
        }

        finishClientHello(version);
        // The raw v2 hello is added to both handshake digests here, then consumed from the read
        // buffer.
        shaHandshake.update(readBuffer, i, length);
        md5Handshake.update(readBuffer, i, length);
        readIndex += length;
    }

    /**
     * Receives a handshake.
     */

    final void receiveHandshake(int type, int length) throws SSLException {

        switch (type) {

            case 1:
                // A hello is accepted while waiting for the first one (state 4) or after a
                // completed handshake (state 29), which allows renegotiation.
                if (state != 4 && state != 29) {
                    throw new AlertException("Unexpected client hello handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                }

                // Reset so the digests cover only the new handshake's messages.
                shaHandshake.reset();
                md5Handshake.reset();
                receiveClientHello(length);
                state = 5;
                break;

            case 16:
                if (state != 18) {
                    throw new AlertException("Unexpected client key exchange handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                }

                receiveClientKeyExchange(length);
                // With a certificate request still active the client's certificate verify comes
                // next; otherwise its change cipher spec.
                state = (clientCertificateRequest ? 20 : 23);
                break;

            case 11:
                // State 16 is reached only after hello done when a certificate was requested.
                if (state != 16) {
                    throw new AlertException("Unexpected certificate handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                }

                receiveCertificate(length);
                state = 18;
                break;

            case 15:
                if (state != 20) {
                    throw new AlertException("Unexpected certificate verify handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                }

                receiveCertificateVerify(length);
                state = 23;
                break;

            case 20:
                if (state != 27 && state != 28) {
                    throw new AlertException("Unexpected finished handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                }

                receiveFinished(length);

                // On resumption the client's Finished ends the handshake; in a full handshake the
                // server still owes its change cipher spec and Finished.
                if (resumeSession) {
                    authenticated();
                    state = 29;
                }
                else {
                    state = 21;
                }
                break;

            default:
                throw new AlertException("Unknown handshake: " + type, AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
        }
    }

    /**
     * Start renegotiating an SSL connection.
     */

    final void renegotiateImpl() throws IOException {
        // Sends an empty handshake of type 0 and waits in state 4 for the client's new hello.
        sendHandshake(0, 0, false);
        state = 4;
    }

    /**
     * Sends a certificate handshake.
     */

    private void sendCertificate() throws SSLException {
        JIdentities identities = jssl.getIdentities();
        // The identity is chosen to fit the negotiated suite.
        JIdentity identity = (identities != null ? identities.getIdentity(pendingCipherSuite, jssl) : null);

        if (identity == null) {
            throw new SSLException("No identity for cipher suite: " + pendingCipherSuite);
        }

        JPrivateKey privateKey = identity.getPrivateKey();

        // The key exchange ID decides whether the identity key decrypts the client's secret or
        // signs a server key exchange.
        switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {

            case 0:
                decryptKey = privateKey;
                break;

            case 5:
                signKey = privateKey;
                break;

            case 4:
                signKey = privateKey;
                break;

            case 1:
                // The key decrypts directly only if the identity allows encryption and its
                // strength is within the suite's limit; otherwise it signs an ephemeral key, and
                // stateStepImpl sees decryptKey null and sends a server key exchange.
                if (identity.mayEncrypt() && privateKey.getStrength() <= pendingCipherSuite.getMaxAsymmetricBits()) {
                    decryptKey = privateKey;
                }
                else {
                    signKey = privateKey;
                }
                break;
        }

        sendCertificates(identity.getASN1Certs(), true);
    }

    /**
     * Sends a certificate request handshake.
     */

    private void sendCertificateRequest() throws SSLException {
        // Body: a count byte at i, the type bytes 1 and 2, a 2-byte length of the name list, then
        // each name with a 2-byte length.
        int i = 5 + handshakeLength + 4, o = 0, j;
        o += writeU8(i + 1 + o, 1);
        o += writeU8(i + 1 + o, 2);
        // Written last, once o counts the two type bytes; the count byte brings o to 3.
        o += writeU8(i, o);

        DistinguishedName[] dNames = jssl.getCACertificates().getDNames();
        int l = 0;

        // Names are written after a 2-byte gap for the list length, which is filled in once the
        // total is known.
        for (j = 0; j < dNames.length; j++) {
            byte[] name = dNames[j].getName();
            l += writeU16(i + o + 2 + l, name.length);
            l += writeOpaque(i + o + 2 + l, name);
        }

        // For names of 10 and 20 bytes, l = 2+10+2+20 = 34 and the body is 3+2+34 = 39 bytes.
        o += writeU16(i + o, l);
        o += l;
        sendHandshake(13, o, true);
    }

    /**
     * Sends a server hello handshake.
     */

    private void sendServerHello() throws SSLException {
        int i, o = 0;
        i = 5 + handshakeLength + 4;
        // The first four random bytes are then overwritten with the current time in seconds, most
        // significant byte first.
        rng.nextBytes(serverRandom);

        int date = (int) (System.currentTimeMillis() / 1000);

        serverRandom[0] = (byte) (date >> 24);
        serverRandom[1] = (byte) (date >> 16);
        serverRandom[2] = (byte) (date >> 8);
        serverRandom[3] = (byte) date;
        // Body: version, server random, session ID with 1-byte length, suite ID and compression
        // method ID.
        o += writeU16(i + o, protocolVersion.getVersion());
        o += writeOpaque(i + o, serverRandom);
        byte[] idb = sessionID.getID();
        o += writeU8(i + o, idb.length);
        o += writeOpaque(i + o, idb);
        o += writeU16(i + o, pendingCipherSuite.getID());
        o += writeU8(i + o, pendingCompressionMethod.getID());
        // The last argument is true only in a full handshake.
        sendHandshake(2, o, ! resumeSession);
    }

    /**
     * Sends a server hello done handshake.
     */

    private void sendServerHelloDone() throws SSLException {
        // An empty body of type 14 closes the server's flight.
        sendHandshake(14, 0, false);
    }

    /**
     * Sends a server key exchange handshake.
     */

    private void sendServerKeyExchange() throws SSLException {
        int i = 5 + handshakeLength + 4, o = 0;
        int subject = 0, algorithm = 0;
        // ID 1 gets subject 0 and algorithm 3; IDs 4, 5 and 6 get subject 2 with algorithm 3, 2
        // and 0 respectively, and other IDs keep both at 0.
        int id = pendingCipherSuite.getKeyExchangeAlgorithm().getID();

        switch (id) {

            case 4:
            case 5:
            case 6:
                subject = 2;
                algorithm = (id == 5 ? 2 :
                             (id == 4 ? 3 : 0));
                break;

            case 1:
                subject = 0;
                algorithm = 3;
                break;
        }

        // A fresh key pair, limited to the suite's asymmetric bit size; its private half becomes
        // decryptKey for receiveClientKeyExchange.
        JKeyPair keyPair = support.generateKeyPair(subject, pendingCipherSuite.getMaxAsymmetricBits());
        decryptKey = keyPair.getPrivateKey();
        JPublicKey publicKey = keyPair.getPublicKey();
        o += publicKey.encode(writeBuffer, i, true);

        // algorithm 0 means the parameters are sent unsigned
        if (algorithm != 0) {
            // The hash covers the encoded parameters and both randoms; the signature goes after a
            // 2-byte slot that then receives its length.
            byte[] signature = SSL.serverKeyExchangeHash(algorithm, writeBuffer, i, o, clientRandom, serverRandom, sha, md5);
            int l = signKey.sign(signature, writeBuffer, i + o + 2);
            o += writeU16(i + o, l);
            o += l;
            // signKey comes from sendCertificate; ID 6 skips that step and also uses algorithm 0,
            // so it never signs.
            signKey = null;
        }

        sendHandshake(12, o, true);
    }

    /**
     * Performs one step of the SSL handshake.
     */

    final void stateStepImpl() throws IOException {

        switch (state) {

            case 0:
                preauth();
                state = 2;
                break;

            case 2:

                // A v2-format hello is accepted only when support flag 2 is set.
                if (testV2()) {
                    if ((support.getFlags() & 2) == 0) {
                        throw new SSLException("Unsupported SSLv2 hello request");
                    }
                    else {
                        state = 3;
                    }
                }
                else {
                    state = 4;
                }
                break;

            case 3:
                receiveClientV2Hello();
                state = 5;
                break;

            case 4:
            case 16:
            case 18:
            case 20:
            case 23:
            case 24:
            case 27:
            case 28:
            case 29:
                // Waiting states read the next record, which reaches receiveHandshake or
                // receiveChangeCipherSpec.
                stateReceive();
                break;

            case 5:
                sendServerHello();

                // A resumed session derives keys from the cached master secret and goes straight
                // to change cipher spec; ID 6 skips the certificate.
                if (resumeSession) {
                    computeKeyData();
                    state = 22;
                }
                else if (pendingCipherSuite.getKeyExchangeAlgorithm().getID() == 6) {
                    state = 9;
                }
                else {
                    state = 7;
                }
                break;

            case 7:
                sendCertificate();
                int id = pendingCipherSuite.getKeyExchangeAlgorithm().getID();

                // A server key exchange follows when the certificate key cannot decrypt (ID 1
                // without a decryptKey) or the exchange is ID 4 or 5.
                if ((id == 1 && decryptKey == null) ||
                    id == 5 ||
                    id == 4) {
                    state = 9;
                }
                else if (clientCertificateRequest) {
                    state = 11;
                }
                else {
                    state = 13;
                }
                break;

            case 9:
                sendServerKeyExchange();

                if (clientCertificateRequest) {
                    state = 11;
                }
                else {
                    state = 13;
                }
                break;

            case 11:
                sendCertificateRequest();
                state = 13;
                break;

            case 13:
                sendServerHelloDone();

                if (clientCertificateRequest) {
                    state = 16;
                }
                else {
                    state = 18;
                }
                break;

            // State 21 follows the client's Finished in a full handshake; 22 follows the server
            // hello on resumption.
            case 21:
            case 22:
                sendChangeCipherSpec(1);
                updateWriteContext(! resumeSession);

                if (resumeSession) {
                    state = 26;
                }
                else {
                    state = 25;
                }
                break;

            // In a full handshake the server's Finished completes authentication; on resumption
            // the server then waits for the client's change cipher spec.
            case 25:
            case 26:
                sendFinished();

                if (resumeSession) {
                    state = 24;
                }
                else {
                    authenticated();
                    state = 29;
                }
                break;

            default:
                throw new SSLException("Invalid state: " + SSLProtocol.stateString(state));
        }
    }

    /**
     * Translates an SSLv2 cipher suite specification into an SSLv3 cipher suite ID.
     */

    private final static int translateCipherSpec(int cs) {
        // Five fixed v2 specs map to set IDs; any other value whose top byte is zero passes
        // through unchanged (0x000005 gives 5), and the rest give -1.
        switch (cs) {
            case 0x010080: return 4;
            case 0x020080: return 3;
            case 0x040080: return 6;
            case 0x060140: return 9;
            case 0x0700c0: return 10;
            default: return ((cs & 0xFF0000) == 0 ? cs : -1);
        }
    }
}
