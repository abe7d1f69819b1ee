/*
 * Runs the server side of an SSLv3/TLS handshake as a numbered state machine on top of the
 * inherited record and handshake buffers. stateStepImpl does one outbound step per call and hands
 * waiting states to the inherited stateReceive, while incoming messages are handled by
 * receiveHandshake and receiveChangeCipherSpec. Each receiver checks the current state, parses the
 * message and advances the state. Shared fields such as pendingCipherSuite, decryptKey, signKey,
 * verifyKey, clientRandom and masterSecret carry data from one step to the next, so the steps must
 * run in the order the transitions enforce. When a cached session matches the client's offer, the
 * path skips straight to change cipher spec and finished.
 */
package com.elvinex.jssl.internal;

import com.elvinex.jssl.AlertException;
import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.JSSLCipherSuite;
import com.elvinex.jssl.JSSLCompressionMethod;
import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.JSSLIdentity;
import com.elvinex.jssl.JSSLIdentityPouch;
import com.elvinex.jssl.JSSLServerSupport;
import com.elvinex.jssl.JSSLSession;
import com.elvinex.jssl.JSSLSessionID;
import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertLevel;
import com.elvinex.jssl.impl.ProtocolVersion;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

public class SSLServerProtocol extends SSLProtocol {

  /**
   * Kept as the server-specific type so that the session cache, session ID allocation and
   * temporary key store can be reached; the superclass is given the same object.
   */
  private JSSLServerSupport support;

  /**
   * Bit flags combined into the digest mode for certificate verify: RSA keys use both digests, any
   * other key uses SHA only.
   */
  private static final int SIGN_MD5 = 0x01;
  private static final int SIGN_SHA = 0x02;

  public SSLServerProtocol(JSSL jssl, JSSLServerSupport support) throws JSSLException {
    super(jssl, support);
    this.support = support;
  }

  /**
   * Sends an empty hello request (type 0, length 0) and moves to state 4, one of the two states
   * where receiveHandshake accepts a new client hello.
   */
  final void renegotiateImpl() throws IOException {
    // hello request
    sendHandshake(0, 0, false);
    state = 4;
  }

  /**
   * Performs one outbound step, or waits for input, depending on state, and sets the next state.
   * States 4, 16, 18, 20, 23, 24 and 27 to 29 only wait for peer messages, which change the state
   * through the receive methods.
   */
  final void stateStepImpl() throws IOException {

    switch (state) {

      case 0:
        preauth();
        state = 2;
        break;

      // If the first record is not a v2 hello, state 4 waits for a normal client hello through
      // receiveHandshake.
      case 2:
        if (testV2()) {
          // SSLv2 hellos are only accepted when enabled by flag
          if ((support.getFlags() & 2) == 0)
            throw new JSSLException("Unsupported SSLv2 hello request");
          state = 3;
        } else
          state = 4;
        break;

      case 3:
        receiveClientV2Hello();
        state = 5;
        break;

      case 5:
        // After the server hello, a resumed session derives keys from the cached master secret and
        // jumps to state 22 to send change cipher spec at once. Key exchange ID 6 sends no
        // certificate and goes straight to the server key exchange.
        sendServerHello();
        if (resumeSession) {
          computeKeyData();
          state = 22;
        } else if (pendingCipherSuite.getKeyExchangeAlgorithm().getID() == 6)
          state = 9;
        else
          state = 7;
        break;

      case 7: {
        sendCertificate();
        int id = pendingCipherSuite.getKeyExchangeAlgorithm().getID();
        // A server key exchange follows for ID 1 when sendCertificate did not make the certificate
        // key the decryption key, and always follows for IDs 4 and 5.
        if ((id == 1 && decryptKey == null)
                || id == 5
                || id == 4)
          state = 9;
        else if (clientCertificateRequest)
          state = 11;
        else
          state = 13;
      }
      break;

      case 9:
        sendServerKeyExchange();
        if (clientCertificateRequest)
          state = 11;
        else
          state = 13;
        break;

      case 11:
        sendCertificateRequest();
        state = 13;
        break;

      case 13:
        // State 16 waits for the client certificate; state 18 waits directly for the client key
        // exchange.
        sendServerHelloDone();
        if (clientCertificateRequest)
          state = 16;
        else
          state = 18;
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
        stateReceive();
        break;

      // State 21 follows the client's finished in a full handshake, and state 22 follows the
      // server hello in a resumption. The server sends change cipher spec and then switches its
      // write keys.
      case 21:
      case 22:
        sendChangeCipherSpec(1);
        updateWriteContext(!resumeSession);
        if (resumeSession)
          state = 26;
        else
          state = 25;
        break;

      case 25:
      case 26:
        // On resumption the server's finished comes first, so authentication waits for the
        // client's finished in state 28. In a full handshake this message ends the handshake, and
        // state 29 lets a later client hello start renegotiation.
        sendFinished();
        if (resumeSession)
          state = 24;
        else {
          authenticated();
          state = 29;
        }
        break;

      default:
        throw new JSSLException("Invalid state: " + stateString(state));
    }
  }

  /**
   * Each handshake type is accepted only in the state that expects it; anything else ends the
   * connection with a fatal unexpected_message alert.
   */
  final void receiveHandshake(int type, int length) throws JSSLException {

    switch (type) {
      case 1:
        // State 4 covers the first hello and a server hello request; state 29 covers a
        // client-initiated renegotiation after a completed handshake. resetHandshakes runs before
        // parsing so that the new hello starts a new handshake.
        if (state == 4 || state == 29) {
          resetHandshakes();
          receiveClientHello(length);
          state = 5;
        } else
          throw new AlertException("Unexpected client hello handshake", AlertLevel.FATAL,
                  AlertDescription.UNEXPECTED_MESSAGE);
        break;

      case 11:
        if (state == 16) {
          receiveCertificate(length);
          state = 18;
        } else
          throw new AlertException("Unexpected certificate handshake", AlertLevel.FATAL,
                  AlertDescription.UNEXPECTED_MESSAGE);
        break;

      case 16:
        if (state == 18) {
          receiveClientKeyExchange(length);
          // receiveCertificate clears clientCertificateRequest when the client sends an empty
          // certificate list, so the certificate verify step is skipped in that case.
          if (clientCertificateRequest)
            state = 20;
          else
            state = 23;
        } else
          throw new AlertException("Unexpected client key exchange handshake", AlertLevel.FATAL,
                  AlertDescription.UNEXPECTED_MESSAGE);
        break;

      case 15:
        if (state == 20) {
          receiveCertificateVerify(length);
          state = 23;
        } else
          throw new AlertException("Unexpected certificate verify handshake", AlertLevel.FATAL,
                  AlertDescription.UNEXPECTED_MESSAGE);
        break;

      case 20:
        if (state == 27 || state == 28) {
          receiveFinished(length);
          // For a resumed session the client's finished is the last message; in a full handshake
          // the server still has to reply with its own change cipher spec (state 21).
          if (resumeSession) {
            authenticated();
            state = 29;
          } else
            state = 21;
        } else
          throw new AlertException("Unexpected finished handshake", AlertLevel.FATAL,
                  AlertDescription.UNEXPECTED_MESSAGE);
        break;

      default:
        throw new AlertException("Unknown handshake: " + type, AlertLevel.FATAL,
                AlertDescription.UNEXPECTED_MESSAGE);
    }
  }

  private void preauth() throws JSSLException {
    // Nothing yet
  }

  /**
   * Parses an SSLv2-format client hello: a 9-byte header (message type, version, and the lengths
   * of the cipher specs, session ID and challenge), then 3-byte cipher specs, the session ID and
   * the challenge. For example, 3 specs (9 bytes), no session ID and a 16-byte challenge need
   * clientDataLength of at least 9+9+0+16 = 34.
   */
  private void receiveClientV2Hello() throws IOException {

    int clientDataLength;
    int sessionIdLength, secureRandomOffset, secureRandomLength;
    int cipherSuitesOffset, cipherSuitesLength;
    int len;
    int protocol = 0;

    // After receiveV2Record, readIndex marks the start of the message and readLength its end.
    receiveV2Record();
    len = readIndex;
    clientDataLength = readLength - readIndex;

    if (debug) support.logMessage(jssl, "Server receive: v2 client hello [" + clientDataLength + "]");
    if (clientDataLength >= 9) {
      // skip command
      readU8(len);
      protocol = readU16(len + 1);
      cipherSuitesLength = readU16(len + 3);
      sessionIdLength = readU16(len + 5);
      secureRandomLength = readU16(len + 7);
    } else {
      cipherSuitesLength = 0;
      sessionIdLength = 0;
      secureRandomLength = 0;
    }
    if (cipherSuitesLength == 0 || cipherSuitesLength % 3 != 0 || (sessionIdLength != 0 && sessionIdLength != 16)
            || secureRandomLength < 16 || secureRandomLength > 32 || clientDataLength < (9 + cipherSuitesLength + sessionIdLength + secureRandomLength))
      throw new JSSLException("Invalid v2 client hello handshake");

    // Versions below SSLv3 are always refused; SSLv3 itself is refused when flag bit 4 is set.
    if (protocol < ProtocolVersion.SSLV3.getVersion() || (protocol == ProtocolVersion.SSLV3.getVersion()
            && (support.getFlags() & 4) != 0))
      throw new AlertException("Unsupported client protocol version: " + new ProtocolVersion(protocol),
              AlertLevel.FATAL, AlertDescription.PROTOCOL_VERSION);

    JSSLCipherSuite[] cipherSuites = jssl.getCipherSuites();

    if (cipherSuites == null || cipherSuites.length == 0)
      throw new JSSLException("No cipher suites");

    // Picks the first spec in the client's order whose translated ID is configured. The loop only
    // runs while pendingCipherSuite is null, so it must be null on entry.
    cipherSuitesOffset = len + 9;
    for (int i = 0; pendingCipherSuite == null && i < cipherSuitesLength; i += 3) {
      int id = translateCipherSpec(readU24(cipherSuitesOffset + i));
      for (int j = 0; pendingCipherSuite == null && j < cipherSuites.length; j++)
        if (id == cipherSuites[j].getID())
          pendingCipherSuite = cipherSuites[j];
    }

    // A v2 hello carries no compression list, so Null compression is used and resumption is never
    // tried, even when a session ID is present.
    pendingCompressionMethod = JSSLCompressionMethod.Null;
    resumeSession = false;

    // Parse client random
    if (secureRandomLength < 32) {
      // A challenge shorter than 32 bytes is right-aligned and zero-padded: a 16-byte challenge
      // zeroes bytes 0 to 15 and fills bytes 16 to 31.
      for (int i = 0, l = 32 - secureRandomLength; i < l; i++)
        clientRandom[i] = 0;
      secureRandomOffset = len + 9 + cipherSuitesLength + sessionIdLength;
      System.arraycopy(readBuffer, secureRandomOffset, clientRandom, 32 - secureRandomLength, secureRandomLength);
    } else {
      // Only a 32-byte challenge reaches here, so the offset reduces to the start of the
      // challenge.
      secureRandomOffset = len + 9 + cipherSuitesLength + sessionIdLength + secureRandomLength - 32;
      System.arraycopy(readBuffer, secureRandomOffset, clientRandom, 0, 32);
    }

    finishClientHello(protocol);

    // The whole v2 message body goes into the handshake transcript, and then readIndex moves past
    // it.
    updateHandshakes(readBuffer, len, clientDataLength);
    readIndex += clientDataLength;
  }

  // Maps SSLv2 cipher specs to SSLv3/TLS cipher suite IDs
  private final static int translateCipherSpec(int cipherSpec) {
    switch (cipherSpec) {
      case 65664:
        return 4;
      case 131200:
        return 3;
      case 262272:
        return 6;
      case 393536:
        return 9;
      case 459200:
        return 10;
      default:
        if ((cipherSpec & 0xFF0000) == 0)
          return cipherSpec;
        else
          return -1;
    }
  }

  /**
   * Parses a client hello. lengthOffset skips the 4-byte handshake header, and the body is version
   * (2), random (32), session ID, cipher suites and compression methods; anything after those is
   * ignored. Each nested check reads a length only when the body is long enough to hold it, so
   * shorter bodies leave zeros that fail the validity check.
   */
  private void receiveClientHello(int length) throws JSSLException {

    int lengthOffset, compressionMethodsLength;

    int protocol, sessionIdLength = 0, cipherSuitesOffset = 0, cipherSuitesLength = 0;
    int len, secureRandomOffset;

    len = readIndex;
    // handshake type: 1
    lengthOffset = len + 4;
    // version: 2
    protocol = 0;
    // random: 32
    // sessionId
    sessionIdLength = 0;
    // cipherSuites
    cipherSuitesLength = 0;
    // compressionMethods
    int compressionMethodsOffset = 0;
    compressionMethodsLength = 0;
    // extensions
    // optional, ignore
    if (length >= 2 + 32 + 1) {
      protocol = readU16(lengthOffset);
      sessionIdLength = readU8(secureRandomOffset = (lengthOffset + 2 + 32));
      if (length >= 2 + 32 + 1 + sessionIdLength + 2) {
        cipherSuitesLength = readU16(cipherSuitesOffset = (secureRandomOffset + 1 + sessionIdLength));
        if (length >= 2 + 32 + 1 + sessionIdLength + 2 + cipherSuitesLength + 1) {
          compressionMethodsLength = readU8(compressionMethodsOffset = (secureRandomOffset + 1 + sessionIdLength + 2 + cipherSuitesLength));
        }
      }
    }
    // With no session ID, two suites (4 bytes) and one compression method, the body must be at
    // least 2+32+1+0+2+4+1+1 = 43 bytes. An odd suite-list length is rejected because each suite
    // takes two bytes.
    if (protocol < ProtocolVersion.SSLV3.getVersion() || sessionIdLength > 32 || cipherSuitesLength % 2 == 1
            || length < 2 + 32 + 1 + sessionIdLength + 2 + cipherSuitesLength + 1 + compressionMethodsLength)
      throw new JSSLException("Invalid client hello handshake");

    if (protocol == ProtocolVersion.SSLV3.getVersion() && (support.getFlags() & 4) != 0)
      throw new AlertException("Unsupported client protocol version: " + new ProtocolVersion(protocol),
              AlertLevel.FATAL, AlertDescription.PROTOCOL_VERSION);

    // Read client random
    readOpaque(lengthOffset + 2, clientRandom);

    JSSLCipherSuite[] cipherSuites = jssl.getCipherSuites();

    if (cipherSuites == null || cipherSuites.length == 0)
      throw new JSSLException("No cipher suites");

    JSSLCompressionMethod[] compressionMethods = jssl.getCompressionMethods();

    if (compressionMethods == null || compressionMethods.length == 0)
      throw new JSSLException("No compression methods");

    if (sessionIdLength > 0) {
      // sessionID takes the client's bytes here. If resumption does not happen, finishClientHello
      // replaces it with a newly allocated ID.
      sessionID = new JSSLSessionID(Util.extract(readBuffer, lengthOffset + 2 + 32 + 1, sessionIdLength));
      JSSLSession session = support.getSessionCache().get(sessionID);
      if (session != null && session.isValid()) {
        JSSLCipherSuite cipherSuite = session.getCipherSuite();
        JSSLCompressionMethod compressionMethod = session.getCompressionMethod();
        X509Certificate[] peerCertificates = session.getPeerCertificates();
        boolean c1 = false;
        boolean c2 = false;
        // c3 means the client still offers the cached suite, and it is true when the client sent
        // no suites. c1 means the suite is still configured. c6 and c2 test the compression method
        // the same way. The +2 and +1 offsets skip the length prefixes.
        boolean c3 = cipherSuitesLength == 0;
        boolean c4;
        boolean c6 = compressionMethodsLength == 0;

        for (int i = 0; !c3 && i < cipherSuitesLength; i += 2) {
          c3 = cipherSuite.getID() == readU16(cipherSuitesOffset + 2 + i);
        }
        if (c3) {
          for (int i = 0; !c1 && i < cipherSuites.length; i++) {
            c1 = cipherSuite.equals(cipherSuites[i]);
          }
        }

        for (int i = 0; !c6 && i < compressionMethodsLength; i++) {
          c6 = compressionMethod.getID() == readU8(compressionMethodsOffset + 1 + i);
        }
        if (c6) {
          for (int i = 0; !c2 && i < compressionMethods.length; i++) {
            c2 = compressionMethod.equals(compressionMethods[i]);
          }
        }

        // A session can only be resumed if it holds peer certificates whenever they would be requested
        c4 = jssl.getClientAuthentication() == 0
                || cipherSuite.getKeyExchangeAlgorithm().getID() == 6
                || peerCertificates != null;
        // Resumption needs every condition. The cached master secret, suite, compression, peer
        // chain and identity then become the pending values, and the client's session ID is echoed
        // in the server hello.
        if (c3 && c1 && c6 && c2 && c4) {
          resumeSession = true;
          masterSecret = session.getMasterSecret();
          pendingCipherSuite = cipherSuite;
          pendingCompressionMethod = compressionMethod;
          pendingCertificateChain = peerCertificates;
          pendingIdentity = session.getIdentity();
          pendingSession = session;
        }
      }
    }
    if (!resumeSession) {
      // Flag 0x100 refuses new sessions, so only resumable clients can connect. Suite and
      // compression are chosen as the first client-offered entry that the server also has.
      if ((support.getFlags() & 0x100) != 0)
        throw new JSSLException("Session creation disabled");

      for (int i = 0; pendingCipherSuite == null && i < cipherSuitesLength; i += 2) {
        int id = readU16(cipherSuitesOffset + 2 + i);
        for (int j = 0; pendingCipherSuite == null && j < cipherSuites.length; j++)
          if (id == cipherSuites[j].getID())
            pendingCipherSuite = cipherSuites[j];
      }

      for (int i = 0; pendingCompressionMethod == null && i < compressionMethodsLength; i++) {
        int id = readU8(compressionMethodsOffset + 1 + i);
        for (int j = 0; pendingCompressionMethod == null && j < compressionMethods.length; j++)
          if (id == compressionMethods[j].getID())
            pendingCompressionMethod = compressionMethods[j];
      }
    }

    finishClientHello(protocol);
  }

  /**
   * Completes both hello formats. A missing suite or compression method ends with a
   * handshake_failure alert. allocateSessionID may return null, and the empty ID then sent gives
   * the client nothing to resume with, because only non-empty IDs are looked up.
   */
  private void finishClientHello(int clientVersion) throws JSSLException {
    if (pendingCipherSuite == null || pendingCompressionMethod == null)
      throw new AlertException("Incompatible cipher suites or compression methods", AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);

    if (!resumeSession) {
      sessionID = support.allocateSessionID();
      if (sessionID == null) {
        sessionID = JSSLSessionID.EMPTY_SESSION_ID;
      }
    }

    // The version only moves down: a server at TLS 1.0 facing an SSLv3 client uses SSLv3.
    // bestClientVersion is kept for the rollback check on the premaster secret.
    bestClientVersion = new ProtocolVersion(clientVersion);
    // Downgrade if required
    if (bestClientVersion.less(protocolVersion))
      protocolVersion = bestClientVersion;

    // Key exchange ID 6 never requests a client certificate, so a required setting (2) with such a
    // suite fails here.
    clientAuthentication = jssl.getClientAuthentication();
    clientCertificateRequest = clientAuthentication != 0
            && pendingCipherSuite.getKeyExchangeAlgorithm().getID() != 6;
    if (clientAuthentication == 2 && !clientCertificateRequest)
      throw new JSSLException("Client authentication required for cipher suite: " + pendingCipherSuite);
  }

  /**
   * The body starts after the 5-byte record header, the handshake bytes already queued
   * (handshakeLength) and the 4-byte handshake header. The first 4 random bytes are replaced by
   * the current Unix time in seconds, big-endian. Fields are written as version, random, session
   * ID, suite and compression, with no extensions.
   */
  private void sendServerHello() throws JSSLException {
    int lengthOffset = 5 + handshakeLength + 4;
    int len;
    int time;
    byte[] id;

    rng.nextBytes(serverRandom);
    time = (int) (System.currentTimeMillis() / 1000);
    serverRandom[0] = (byte) (time >> 24);
    serverRandom[1] = (byte) (time >> 16);
    serverRandom[2] = (byte) (time >> 8);
    serverRandom[3] = (byte) time;

    len = 0;
    // protocol
    len += writeU16(lengthOffset + len, protocolVersion.getVersion());
    // random
    len += writeOpaque(lengthOffset + len, serverRandom);
    // sessionid
    len += writeU8(lengthOffset + len, (id = sessionID.getID()).length);
    len += writeOpaque(lengthOffset + len, id);
    // cipherSuite
    len += writeU16(lengthOffset + len, pendingCipherSuite.getID());
    // compressionMethod
    len += writeU8(lengthOffset + len, pendingCompressionMethod.getID());
    // extensions
    // ignore

    sendHandshake(2, len, !resumeSession);
  }

  /**
   * Picks the identity for the suite and decides what its private key will do. For ID 1 the key
   * decrypts directly when the certificate has no key usage or allows key encipherment (index 2)
   * and its strength fits the suite's limit; otherwise it only signs a temporary RSA key. ID 0
   * always decrypts, IDs 4 and 5 sign DH parameters, and other IDs set neither key.
   */
  private void sendCertificate() throws JSSLException {
    JSSLIdentityPouch pouch = jssl.getIdentities();
    JSSLIdentity id = null;
    PrivateKey key;
    if (pouch != null)
      id = pouch.getIdentity(pendingCipherSuite, jssl);
    if (id == null)
      throw new JSSLException("No identity for cipher suite: " + pendingCipherSuite);
    key = id.getPrivateKey();
    switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {
      case 1: {
        boolean c1;
        boolean c2;
        X509Certificate cert = id.getCertificate(0);
        boolean[] keyUsage = cert.getKeyUsage();

        c1 = keyUsage == null || keyUsage[2];
        c2 = support.getStrength(cert.getPublicKey()) <= pendingCipherSuite.getMaxAsymmetricBits();
        if (c1 && c2)
          decryptKey = key;
        else
          signKey = key;
      }
      break;

      case 0:
        decryptKey = key;
        break;

      case 4:
      case 5:
        signKey = key;
        break;
    }
    sendCertificates(id.getCertificates(), true);
    pendingIdentity = id;
  }

  /**
   * Writes temporary parameters: an RSA modulus and exponent for ID 1, or DH p, g and public value
   * for IDs 4 to 6. The private half becomes decryptKey for receiveClientKeyExchange. When signKey
   * is set, the signature covers both randoms plus the parameter bytes just written; otherwise no
   * signature is appended.
   */
  private void sendServerKeyExchange() throws JSSLException {
    int lengthOffset = 5 + handshakeLength + 4;
    KeyPair pair;
    int len;

    len = 0;
    switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {

      case 1: {
        RSAPublicKey key;

        pair = support.getTmpKeyStore().getTmpKeyPair("RSA", pendingCipherSuite.getMaxAsymmetricBits());
        key = (RSAPublicKey) pair.getPublic();
        len += writeBigInteger(lengthOffset, key.getModulus());
        len += writeBigInteger(lengthOffset + len, key.getPublicExponent());
        decryptKey = pair.getPrivate();
      }
      break;

      case 4:
      case 5:
      case 6:
        pair = support.getTmpKeyStore().getTmpKeyPair("DH", pendingCipherSuite.getMaxAsymmetricBits());
        {
          DHPublicKey key = (DHPublicKey) pair.getPublic();
          DHParameterSpec spec = key.getParams();
          len += writeBigInteger(lengthOffset, spec.getP());
          len += writeBigInteger(lengthOffset + len, spec.getG());
          len += writeBigInteger(lengthOffset + len, key.getY());
          decryptKey = pair.getPrivate();
        }
        break;
    }
    if (signKey != null) {
      int l;
      try {
        Signature signature;

        signature = support.getSignature(signKey);
        signature.initSign(signKey, support.getSecureRandom());
        signature.update(clientRandom);
        signature.update(serverRandom);
        signature.update(writeBuffer, lengthOffset, len);

        // The signature is written straight into writeBuffer after a 2-byte gap, and the next line
        // fills that gap with its length. signKey is then cleared so it cannot be reused.
        l = signature.sign(writeBuffer, lengthOffset + len + 2, writeBuffer.length - lengthOffset - len - 2);
      } catch (Exception e) {
        throw new JSSLException("Signature exception", e);
      }
      len += writeU16(lengthOffset + len, l) + l;
      signKey = null;
    }
    sendHandshake(12, len, true);
  }

  /**
   * Writes a count byte followed by the two certificate types, then the CA names, each with a
   * 2-byte length, under an overall 2-byte length. For two names of 50 and 70 bytes: trustedLength
   * = 2+50+2+70 = 124, and the body is 3 + 2 + 124 = 129 bytes.
   */
  private void sendCertificateRequest() throws JSSLException {
    int lengthOffset = 5 + handshakeLength + 4;
    int len;

    len = 0;
    // certificate types: rsa_sign, dss_sign
    len += writeU8(lengthOffset + 1 + len, 1);
    len += writeU8(lengthOffset + 1 + len, 2);
    len += writeU8(lengthOffset, len);

    // certificate authorities
    int trustedLength = 0;
    byte[][] trustedCAs = jssl.getCACertificates().getDNames();
    for (int i = 0; i < trustedCAs.length; i++) {
      trustedLength += writeU16(lengthOffset + len + 2 + trustedLength, trustedCAs[i].length);
      trustedLength += writeOpaque(lengthOffset + len + 2 + trustedLength, trustedCAs[i]);
    }
    len += writeU16(lengthOffset + len, trustedLength) + trustedLength;

    sendHandshake(13, len, true);
  }

  private void sendServerHelloDone() throws JSSLException {
    sendHandshake(14, 0, false);
  }

  /**
   * A non-empty chain must pass the CA store's acceptCertificate. The leaf key becomes verifyKey
   * only if the certificate has no key usage or allows digital signatures (index 0). An empty list
   * is refused below TLS 1.0 or when authentication is required; otherwise it drops the
   * certificate verify step.
   */
  private void receiveCertificate(int length) throws JSSLException {
    byte[][] certResponse = receiveCertificates(length);
    if (certResponse.length > 0) {
      pendingCertificateChain = jssl.getCACertificates().acceptCertificate(certResponse, jssl);
      if (pendingCertificateChain == null || pendingCertificateChain.length == 0)
        throw new JSSLException("No certificates");
      X509Certificate cert = pendingCertificateChain[0];
      boolean[] x = cert.getKeyUsage();
      if (x == null || x[0])
        verifyKey = cert.getPublicKey();
      else
        throw new JSSLException("Client key not authorized for signing");
    } else {
      // Empty certificate
      if (protocolVersion.less(ProtocolVersion.TLSV1))
        throw new JSSLException("Invalid empty certificate handshake");
      if (clientAuthentication == 2)
        throw new JSSLException("Client authentication required but no certificate presented");
      clientCertificateRequest = false;
    }
  }

  private void receiveClientKeyExchange(int length) throws JSSLException {
    int lengthOffset;

    int len;
    byte[] data = null;
    len = readIndex;
    // handshake type: 1
    lengthOffset = len + 4;
    // key exchange
    switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {
      case 0:
      case 1: {
        // Above SSLv3 the encrypted premaster secret carries a 2-byte length that must equal
        // length - 2; SSLv3 sends it bare.
        int offset = ProtocolVersion.SSLV3.less(protocolVersion) ? 2 : 0;

        if (offset > 0 && (length <= 2 || readU16(lengthOffset) != length - 2))
          throw new JSSLException("Invalid client key exchange handshake");

        try {
          Cipher cipher = support.getCipher(decryptKey);
          cipher.init(Cipher.DECRYPT_MODE, decryptKey);
          data = cipher.doFinal(readBuffer, lengthOffset + offset, length - offset);
          if (data.length != 48)
            data = null;
        } catch (Exception e) {
        }

        // A failed decryption or a result that is not 48 bytes is replaced by random bytes, so the
        // error only shows later as a mismatched finished and not at this point.
        if (data == null) {
          // Hide version and bad padding (no oracle attacks)
          data = new byte[48];
          rng.nextBytes(data);
        } else if (data[0] != bestClientVersion.getMajor() || data[1] != bestClientVersion.getMinor()) {
          // Version rollback detection
          if ((support.getFlags() & 0x10) == 0 ||
                  data[0] != protocolVersion.getMajor() || data[1] != protocolVersion.getMinor()) {
            data[0] = (byte) bestClientVersion.getMajor();
            data[1] = (byte) bestClientVersion.getMinor();
          }
        }
        decryptKey = null;
      }
      break;

      case 4:
      case 5:
      case 6: {
        BigInteger peerPublic;
        PublicKey publicKey;
        int l;

        // The DH body is a 2-byte length and the client's public value, and together they must
        // fill the message exactly. The agreement uses the temporary private key from
        // sendServerKeyExchange.
        l = readU16(lengthOffset);
        if (length != 2 + l)
          throw new JSSLException("Invalid client key exchange handshake");

        peerPublic = readBigInteger(lengthOffset + 2, l);
        try {
          KeyFactory keyFactory = KeyFactory.getInstance("DH");
          DHPublicKeySpec pubSpec = new DHPublicKeySpec(peerPublic, null, null);
          publicKey = keyFactory.generatePublic(pubSpec);
        } catch (Exception e) {
          throw new JSSLException("DH key factory exception", e);
        }

        try {
          KeyAgreement keyAgree = support.getKeyAgreement(decryptKey);
          keyAgree.init(decryptKey);
          keyAgree.doPhase(publicKey, true);
          data = keyAgree.generateSecret();
        } catch (Exception e) {
          throw new JSSLException("DH key agreement exception", e);
        }
        decryptKey = null;
      }
      break;
    }

    // The master secret comes from the premaster secret and both randoms. The premaster secret is
    // then wiped and the connection keys are derived.
    masterSecret = SSL.masterSecret(protocolVersion, data, clientRandom, serverRandom, sha, md5);
    Util.clear(data);
    computeKeyData();
  }

  /**
   * The body must be a non-empty signature under a 2-byte length that fills it exactly. It is
   * checked over the handshake transcript so far with the client certificate's key. DSA keys, and
   * any version above SSLv3, use the regular signature object; RSA under SSLv3 uses the raw
   * signature.
   */
  private void receiveCertificateVerify(int length) throws JSSLException {
    int lengthOffset;

    int len;
    len = readIndex;
    // handshake type: 1
    lengthOffset = len + 4;
    int l = 0;

    if (length >= 2)
      l = readU16(lengthOffset);
    if (l == 0 || length != 2 + l)
      throw new JSSLException("Invalid certificate verify handshake");
    int mode;

    if ("RSA".equals(verifyKey.getAlgorithm()))
      mode = SIGN_MD5 | SIGN_SHA;
    else
      mode = SIGN_SHA;
    try {
      Signature signature;

      if ("DSA".equals(verifyKey.getAlgorithm()) || ProtocolVersion.SSLV3.less(protocolVersion))
        signature = support.getSignature(verifyKey);
      else
        signature = support.getRawSignature(verifyKey);
      signature.initVerify(verifyKey);
      SSL.certificateVerify(signature,
              mode,
              protocolVersion,
              masterSecret,
              sha,
              md5,
              handshakes,
              handshakesLength);
      if (!signature.verify(Util.extract(readBuffer, lengthOffset + 2, l)))
        throw new JSSLException("Could not verify digital signature");
    } catch (Exception e) {
      throw new JSSLException("Signature verification exception", e);
    }
    verifyKey = null;
  }

  /**
   * Only type 1 is accepted, and only in state 23 (full handshake after the key exchange or
   * verify) or 24 (resumption after the server's finished). It switches the read keys and moves to
   * state 27 or 28, where receiveHandshake expects the client's finished.
   */
  void receiveChangeCipherSpec(int type) throws JSSLException {
    switch (type) {
      case 1:
        if (state == 23 || state == 24) {
          updateReadContext(resumeSession);
          if (resumeSession)
            state = 28;
          else
            state = 27;
        } else
          throw new AlertException("Unexpected change cipher spec", AlertLevel.FATAL,
                  AlertDescription.UNEXPECTED_MESSAGE);
        break;

      default:
        throw new AlertException("Unknown change cipher spec: " + type, AlertLevel.FATAL,
                AlertDescription.UNEXPECTED_MESSAGE);
    }
  }
}
