package com.elvinex.jssl.internal;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertException;
import com.elvinex.jssl.impl.AlertLevel;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.ClientCertificateType;
import com.elvinex.jssl.impl.CompressionMethod;
import com.elvinex.jssl.impl.DistinguishedName;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.JClientSupport;
import com.elvinex.jssl.impl.JIdentities;
import com.elvinex.jssl.impl.JIdentity;
import com.elvinex.jssl.impl.JKeyPair;
import com.elvinex.jssl.impl.JPublicKey;
import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SSLSession;
import com.elvinex.jssl.impl.SessionID;

import java.io.IOException;
import java.util.Vector;

/**
 * Class SSLClientProtocol. This class provides the client side
 * implementation of the SSL/TLS handshake protocol.
 */
public class SSLClientProtocol
extends SSLProtocol
{
  /**
   * Kept separately from the superclass reference so that client-only calls such as
   * getCachedSession, createRSAPublicKey and deriveDHKeyPair can be made without a cast.
   */
  private JClientSupport support;
  private DistinguishedName[] distinguishedNames;
  private ClientCertificateType[] clientCertificateTypes;
  /**
   * Set by sendClientHello and cleared once the server hello has picked one suite, so it holds the
   * offered list only while a server hello is awaited.
   */
  private CipherSuite[] cipherSuites;
  private CompressionMethod[] compressionMethods;

  /**
   * Bit flags combined into hashId; SIGN_MD5 | SIGN_SHA asks for both digests, and zero means the
   * key exchange carries no signature.
   */
  private static final int SIGN_MD5 = 1;
  private static final int SIGN_SHA = 2;

  /** Constructor. */
  public SSLClientProtocol(JSSL jssl, JClientSupport support)
    throws SSLException
  {
    super(jssl, support);
    this.support = support;
  }

  /** Pre-authentication step. */
  private void preauth()
    throws SSLException
  {
    //... no-op
  }
  /** Read the specified certificate authentication handshake data chunk. */
  private void receiveCertificate(int handshakeLength)
    throws SSLException
  {
    // A chain that arrives empty is rejected here, before the CA store sees it, so
    // acceptCertificate always gets at least one certificate.
    ASN1Cert[] certs = receiveCertificates(handshakeLength);
    /* Make sure there is at least one certificate */
    if (certs.length == 0) {
      throw new SSLException("Invalid empty certificate handshake");
    }
    /* Process the certificates */
    pendingCertificateChain =jssl.getCACertificates().acceptCertificate(certs,jssl);
    if (pendingCertificateChain == null || pendingCertificateChain.length == 0) {
      throw new SSLException("No certificates");
    }
    // The first entry of the accepted chain is taken as the server's own certificate, and its key
    // is the only one used below.
    JCertificate certificate = pendingCertificateChain[0];
    JPublicKey publicKey = certificate.getPublicKey();
    // Ids 0, 1, 4 and 5 decide whether the key encrypts the pre-master secret directly or only
    // verifies a later server key exchange; other ids leave both keys as they were.
    switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {
    case 0:
      /* Use the certificate key for encryption */
      encryptKey = publicKey;
      break;
    case 1:
      /* If the certificate can be used for encryption and the key strength
       * of this cipher suite allows use of the key then use the certificate
       * for key exchange as well */
      if (certificate.mayEncrypt()
       && publicKey.getStrength() <= pendingCipherSuite.getMaxAsymmetricBits())
        encryptKey = publicKey;
      else
        verifyKey = publicKey;
      break;
    case 4:
    case 5:
      /* The key is only used to verify the server key exchange signature */
      verifyKey = publicKey;
      break;
    default:
      break;
    }
  }
  /** Read the specified certificate request handshake data chunk. */
  private void receiveCertificateRequest(int handshakeLength)
    throws SSLException
  {
    byte[] b;
    // The 4 added bytes skip the handshake header (type plus 3-byte length), so limit points at
    // the first body byte.
    int limit = readIndex + 4;
    int count = 0;
    int left = 0;
    /* Number of certificate types */
    if (handshakeLength >= 1)
      count = readU8(limit);
    /* Number of distinguished names (not including the header) */
    if (handshakeLength >= 1 + count + 2)
      left = readU16(limit + 1 + count);
    /* Check */
    if (handshakeLength != 1 + count + 2 + left) {
      throw new SSLException("Invalid certificate request handshake");
    }
    /* Read the certificate types */
    this.clientCertificateTypes = new ClientCertificateType[count];
    for (int i = 0; i < count; i++) {
      this.clientCertificateTypes[i] = new ClientCertificateType(readU8(limit + 1 + i));
    }
    /* Read the distinguished name list */
    Vector generic = new Vector();
    int length;
    // Each name takes a 2-byte length plus its body, so offset moves forward by length + 2; an
    // empty name or one running past the list is rejected.
    for (int offset = 0; offset < left; offset += length + 2) {
      /* Read the length of the name */
      length = 0;
      if (left >= offset + 2)
        length = readU16(limit + 1 + count + 2 + offset);
      if (left < offset + 2 + length || length == 0) {
        throw new SSLException("Invalid certificate request dname");
      }
      /* Read the name */
      b = new byte[length];
      readOpaque(limit + 1 + count + 2 + offset + 2, b);
      generic.addElement(new DistinguishedName(b));
    }
    /* Convert */
    this.distinguishedNames = new DistinguishedName[generic.size()];
    generic.copyInto(this.distinguishedNames);
    /* Remember we have received the certificate request */
    this.clientCertificateRequest = true;
  }
  /** Receive change cipher specification protocol handshake data chunk. */
  void receiveChangeCipherSpec(int handshakeLength)
    throws SSLException
  {
    switch (handshakeLength) {
    case 1:
      /* Change cipher spec is only expected after our own finished message
       * or after the server hello of a resumed session */
      if ((this.state != 23
        && this.state != 24))
        throw new AlertException("Unexpected change cipher spec", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
      /* Change read context */
      this.updateReadContext(!this.resumeSession);
      /* Expect finished */
      this.state = (this.resumeSession ? 28 : 27);
      break;
    default:
      throw new AlertException("Unknown change cipher spec: " + handshakeLength, AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
    }
  }
  /** Read handshake data chunk. */
  final void receiveHandshake(int type, int handshakeLength)
    throws SSLException
  {
    switch (type) {
    case 0:
      /* Hello request: renegotiate if the handshake is complete, otherwise ignore */
      if (state == 29)
        state = 1;
      break;
    case 2:
      /* Server hello */
      if (state != 6)
        throw new AlertException("Unexpected server hello handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
      receiveServerHello(handshakeLength);
      // A resumed session skips straight to waiting for the server's change cipher spec, so key
      // data must be ready now.
      if (resumeSession) {
        computeKeyData();
        state = 24;
      } else {
        // Key exchange 6 sends no certificate, so the next message expected is the server key
        // exchange.
        if (pendingCipherSuite.getKeyExchangeAlgorithm().getID() == 6)
          state = 10;
        else
          state = 8;
      }
      break;
    case 11:
      /* Certificate */
      if (state != 8)
        throw new AlertException("Unexpected certificate handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
      receiveCertificate(handshakeLength);
      int keyExchange = pendingCipherSuite.getKeyExchangeAlgorithm().getID();
      // A server key exchange follows only when the certificate key cannot do the exchange itself:
      // RSA with no usable encryption key, or ids 4 and 5. Otherwise a certificate request or
      // hello done comes next.
      if (keyExchange == 1 && encryptKey == null
       || keyExchange == 5
       || keyExchange == 4)
        state = 10;
      else
        state = 12;
      break;
    case 12:
      /* Server key exchange */
      if (state != 10)
        throw new AlertException("Unexpected server key exchange handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
      receiveServerKeyExchange(handshakeLength);
      if (pendingCipherSuite.getKeyExchangeAlgorithm().getID() == 6)
        state = 14;
      else
        state = 12;
      break;
    case 13:
      /* Certificate request */
      if (state != 12)
        throw new AlertException("Unexpected certificate request handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
      receiveCertificateRequest(handshakeLength);
      state = 14;
      break;
    case 14:
      /* Server hello done */
      if (state != 12 && state != 14)
        throw new AlertException("Unexpected server hello done handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
      receiveServerHelloDone(handshakeLength);
      if (clientCertificateRequest)
        state = 15;
      else
        state = 17;
      break;
    case 20:
      /* Finished */
      if (state != 27 && state != 28)
        throw new AlertException("Unexpected finished handshake", AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
      receiveFinished(handshakeLength);
      // In a resumed session the server finishes first, so the client still has to send its change
      // cipher spec and finished (state 22). In a full handshake this message completes it.
      if (this.resumeSession)
        state = 22;
      else {
        this.authenticated();
        state = 29;
      }
      break;
    default:
      throw new AlertException("Unknown handshake: " + type, AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
    }
  }
  /** Read the specified server hello authentication handshake data chunk. */
  private void receiveServerHello(int handshakeLength)
    throws SSLException
  {
    byte[] b;
    // The 4 added bytes skip the handshake header, as in the other receive methods.
    int limit = readIndex + 4;
    int value = 0;
    int version = 0;
    int length = 0;
    /* Major + minor version (2 bytes) + server random (32 bytes) + session id length (1 byte) */
    if (handshakeLength >= 2 + 32 + 1) {
      version = readU16(limit);
      length = readU8(limit + 2 + 32);
    }
    /* Check version, session id length and total length (including
     * cipher suite (2 bytes) and compression method (1 byte)) */
    if (version < ProtocolVersion.SSLV3.getVersion()
     || version > protocolVersion.getVersion()
     || length > 32
     || handshakeLength != 2 + 32 + 1 + length + 2 + 1) {
      throw new SSLException("Invalid server hello handshake");
    }
    /* Flag 4 of the client support rejects SSLv3 servers */
    if (version == ProtocolVersion.SSLV3.getVersion() && (support.getFlags() & 4) != 0) {
      throw new AlertException("Unsupported server protocol version: " + new ProtocolVersion(version), AlertLevel.FATAL, AlertDescription.PROTOCOL_VERSION);
    }
    limit += 2;
    /* Random */
    readOpaque(limit, serverRandom);
    limit += 32;
    /* Skip the length of the session id */
    limit++;
    /* Session id */
    b = new byte[length];
    readOpaque(limit, b);
    limit += length;
   /*
    * If we tried to resume a session and the server returned
    * a different session id the server decided not to resume,
    * so this is a new session and all relevant data is reset.
    */
    if (resumeSession && !Util.equals(sessionID.getID(), b)) {
      resumeSession = false;
      pendingCertificateChain = null;
      pendingSession = null;
    }
    /* Take session ID */
    sessionID = new SessionID(b);
    /* Cipher suite */
    value = readU16(limit);
    limit += 2;
    /* Check that this cipher suite is supported by the client */
    for (int i = 0; i < cipherSuites.length; i++) {
      if (value == cipherSuites[i].getID()) {
        pendingCipherSuite = cipherSuites[i];
        break;
      }
    }
    /* Check chosen cipher suite */
    if (pendingCipherSuite == null) {
      throw new SSLException("Invalid cipher suite");
    }
    // The lists are dropped once a choice is made, so a second server hello would fail at
    // cipherSuites.length.
    cipherSuites = null;
    /* Parse and validate compression method */
    value = readU8(limit);
    /* Check that the compression method is supported by the client */
    for (int i = 0; i < compressionMethods.length; i++) {
      if (value == compressionMethods[i].getID()) {
        pendingCompressionMethod = compressionMethods[i];
        break;
      }
    }
    /* Check chosen compression method */
    if (pendingCompressionMethod == null) {
      throw new SSLException("Invalid compression method");
    }
    compressionMethods = null;
    // The protocol version is changed only after every check has passed, so a rejected hello
    // leaves the offered version in place.
    protocolVersion = new ProtocolVersion(version);
  }
  /** Read the specified server hello done handshake data chunk. */
  private void receiveServerHelloDone(int handshakeLength)
    throws SSLException
  {
    if (handshakeLength != 0)
      throw new SSLException("Invalid server hello done handshake");
  }
  /** Read the specified server key exchange handshake data chunk. */
  private void receiveServerKeyExchange(int handshakeLength)
    throws SSLException
  {
    byte[] b;byte[] p;byte[] g;byte[] y;
    int limit = readIndex + 4;
    int value = 0;
    int length = 0;
    int hashId = 0;
    // Each parameter is read only when its length prefix lies inside the message; a short message
    // leaves encryptKey null, and that is rejected below.
    int keyExchangeId = pendingCipherSuite.getKeyExchangeAlgorithm().getID();
    switch (keyExchangeId) {
    case 1:
      /* Signature hash algorithm ids */
      hashId = SIGN_MD5 | SIGN_SHA;
      /* 2 bytes rsa modulus length */
      if (handshakeLength >= 2) {
        length = readU16(limit);
        /* 2 bytes rsa exponent length */
        if (handshakeLength >= 2 + length + 2) {
          int exponentLength = readU16(limit + 2 + length);
          // value ends up as the byte count of the parameters, which is also the data covered by
          // the signature: 2 + modulus + 2 + exponent.
          value = 2 + length + 2 + exponentLength;
          if (handshakeLength >= value) {
            /* Take the modulus */
            b = new byte[length];
            readOpaque(limit + 2, b);
            /* Take the exponent */
            byte[] exponent = new byte[exponentLength];
            readOpaque(limit + 2 + length + 2, exponent);
            /* Try to create a RSA key */
            encryptKey = support.createRSAPublicKey(b, exponent);
          }
        }
      }
      /* Done */
      break;
    case 4:
    case 5:
    case 6:
      /* Signature hash algorithm ids (none for anonymous key exchange) */
      hashId = (keyExchangeId == 5
             ? SIGN_SHA
             : keyExchangeId == 4
             ? SIGN_MD5 | SIGN_SHA : 0);
      /* 2 bytes DH prime length */
      if (handshakeLength >= 2) {
        length = readU16(limit);
        /* 2 bytes DH generator length */
        if (handshakeLength >= 2 + length + 2) {
          int generatorLength = readU16(limit + 2 + length);
          /* 2 bytes DH public value length */
          if (handshakeLength >= 2 + length + 2 + generatorLength + 2) {
            int publicLength = readU16(limit + 2 + length + 2 + generatorLength);
            value = 2 + length + 2 + generatorLength + 2 + publicLength;
            if (handshakeLength >= value) {
              /* Take the prime */
              p = new byte[length];
              readOpaque(limit + 2, p);
              /* Take the generator */
              g = new byte[generatorLength];
              readOpaque(limit + 2 + length + 2, g);
              /* Take the public value */
              y = new byte[publicLength];
              readOpaque(limit + 2 + length + 2 + generatorLength + 2, y);
              /* Try to create a DH key */
              encryptKey = support.createDHPublicKey(p, g, y);
            }
          }
        }
      }
      /* Done */
      break;
    default:
      break;
    }
    if (encryptKey == null)
      throw new SSLException("Invalid server key exchange handshake");
   /*
    * Check the key strength (length) to see if we accept the key
    */
    int maxBits = pendingCipherSuite.getMaxAsymmetricBits();
    // A maxBits of 0 means the suite sets no limit on the server key strength.
    if (maxBits > 0 && maxBits < encryptKey.getStrength())
      throw new SSLException("Server key exchange too strong");
    // With no signature the parameters must fill the message exactly; otherwise a non-empty 2-byte
    // signature must follow them with no bytes left over.
    if (hashId == 0) {
      if (handshakeLength != value)
        throw new SSLException("Invalid server key exchange handshake");
    } else {
      /* 2 bytes digital signature length */
      length = 0;
      if (handshakeLength >= value + 2)
        length = readU16(limit + value);
      if (handshakeLength != value + 2 + length || length == 0)
        throw new SSLException("Invalid server key exchange handshake");
      byte[] hash = SSL.serverKeyExchangeHash(hashId,readBuffer,limit,value,clientRandom,serverRandom,sha,md5);
      // verifyKey was set from the certificate in receiveCertificate; the signature starts just
      // after its 2-byte length.
      if (!verifyKey.verify(readBuffer, limit + value + 2, length, hash))
        throw new SSLException("Server key exchange signature error");
      /* The verification key is no longer needed */
      verifyKey = null;
    }
  }
  /** Renegotiate the session. */
  final void renegotiateImpl()
    throws IOException
  {
    sendClientHello();
    // The server hello must be the next handshake message after a new client hello.
    state = 6;
  }
  /** Send authentication data chunk. */
  private void sendCertificate()
    throws SSLException
  {
    JIdentities identities = jssl.getIdentities();
    JIdentity identity = null;
    // The chosen identity must match the certificate types and CA names the server asked for.
    if (identities != null)
      identity = identities.getIdentity(this.clientCertificateTypes, this.distinguishedNames, jssl);
    /* Throw away the request information */
    this.clientCertificateTypes = null;
    this.distinguishedNames = null;
    /* If we have any certificates then send them */
    if (identity == null) {
      /* None - just indicate that we do not want to prove our identity */
      this.clientCertificateRequest = false;
      if (ProtocolVersion.SSLV3.less(this.protocolVersion))
        this.sendCertificates(new ASN1Cert[0], true);
      else
        this.sendAlert(AlertLevel.WARNING, AlertDescription.NO_CERTIFICATE);
    } else {
      /* Send */
      this.signKey = identity.getPrivateKey();
      this.sendCertificates(identity.getASN1Certs(), true);
    }
  }
  /** Send certificate verify handshake data chunk. */
  private void sendCertificateVerify()
    throws SSLException
  {
    // The body starts after the 5-byte record header, any handshake bytes already buffered, and
    // the 4-byte handshake header.
    int limit = 5 + handshakeLength + 4;
    // Key type 0 selects signing method 3, and every other type selects 2.
    int signingMethod = (this.signKey.getType() == 0
                       ? 3 : 2);
    byte [] digest = SSL.certificateVerify(signingMethod,protocolVersion,masterSecret,shaHandshake,md5Handshake);
    /* Add the signature (using the private key) after 2 bytes of size information */
    int length = signKey.sign(digest, writeBuffer, limit + 2);
    /* Add size to the first 2 bytes */
    length += writeU16(limit, length);
    // The private key is dropped after this one signature.
    this.signKey = null;
    /* Send it */
    sendHandshake(15, length, false);
  }
  /** Send client hello authentication handshake data chunk. */
  private void sendClientHello()
    throws SSLException
  {
    /* Calculate the offset of the data */
    int limit = 5 + handshakeLength + 4;
    int value = 0;
    /* Prepare the handshake hash functions */
    shaHandshake.reset();
    md5Handshake.reset();
    /* Get provided cipher suites */
    this.cipherSuites = jssl.getCipherSuites();
    if (this.cipherSuites == null || this.cipherSuites.length == 0)
      throw new SSLException("No cipher suites");
    /* Get provided compression methods */
    this.compressionMethods = jssl.getCompressionMethods();
    if (this.compressionMethods == null || this.compressionMethods.length == 0)
      throw new SSLException("No compression methods");
    /* Check if the application provided a suitable session we might resume */
    Object cacheKey = jssl.getCacheKey();
    if (cacheKey != null) {
      SSLSession session = this.support.getCachedSession(cacheKey);
      if (session != null) {
        CipherSuite cipherSuite = session.getCipherSuite();
        CompressionMethod compressionMethod = session.getCompressionMethod();
        boolean foundCipherSuite = false;
        boolean foundCompressionMethod = false;
        // A cached session is offered only while its suite and compression method are still in the
        // configured lists.
        for (int i = 0;
             i < this.cipherSuites.length && foundCipherSuite == false;
             i++) {
          foundCipherSuite = cipherSuite.equals(this.cipherSuites[i]);
        }
        for (int i = 0;
             i < this.compressionMethods.length && foundCompressionMethod == false;
             i++) {
          foundCompressionMethod = compressionMethod.equals(this.compressionMethods[i]);
        }
        if (foundCipherSuite && foundCompressionMethod) {
          /* Indicate we want to resume a session and remember the needed data */
          this.resumeSession = true;
          this.masterSecret = session.getMasterSecret();
          this.sessionID = session.getSessionID();
          this.pendingCertificateChain = session.getPeerCertificate();
          this.pendingSession = session;
        }
      }
    }
    /* Prepare client random */
    rng.nextBytes(clientRandom);
    // The first 4 bytes of the client random are overwritten with the current time in seconds,
    // big-endian, so only 28 of its bytes stay random.
    int time = (int)(System.currentTimeMillis() / 1000);
    clientRandom[0] = (byte)(time >> 24);
    clientRandom[1] = (byte)(time >> 16);
    clientRandom[2] = (byte)(time >> 8);
    clientRandom[3] = (byte)(time     );
    this.clientCertificateRequest = false;
    // A full handshake is requested with an empty session id, which writes a length byte of 0.
    if (!this.resumeSession)
      this.sessionID = SessionID.EMPTY_SESSION_ID;
    /* Protocol Version */
    value = 0;
    value += writeU16(limit, this.protocolVersion.getVersion());
    /* Client Random */
    value += writeOpaque(limit + value, this.clientRandom);
    /* Session ID length (1 byte) + session ID after that if we are
     * trying to resume a previous session */
    byte[] temp = this.sessionID.getID();
    value += writeU8(limit + value, temp.length);
    value += writeOpaque(limit + value, temp);
    /* Number of cipher suites */
    value += writeU16(limit + value, 2 * this.cipherSuites.length);
    /* Cipher suites */
    for (int i = 0; i < this.cipherSuites.length; i++)
      value += writeU16(limit + value, this.cipherSuites[i].getID());
    /* Number of compression methods */
    value += writeU8(limit + value, this.compressionMethods.length);
    /* Compression methods */
    for (int i = 0; i < this.compressionMethods.length; i++)
      value += writeU8(limit + value, this.compressionMethods[i].getID());
    /* Send */
    this.sendHandshake(1, value, false);
  }
  /** Send client key exchange authentication handshake data chunk. */
  private void sendClientKeyExchange()
    throws SSLException
  {
    int limit = 5 + handshakeLength + 4;
    int value = 0;
    byte[] preMaster = null;
    switch (pendingCipherSuite.getKeyExchangeAlgorithm().getID()) {
    case 0:
    case 1:
      /* Create 48 bytes of random pre-master key */
      preMaster = new byte[48];
      support.getStrongRandom().nextBytes(preMaster);
      /* Put version information in the pre master key */
      preMaster[0] = (byte)bestClientVersion.getMajor();
      preMaster[1] = (byte)bestClientVersion.getMinor();
      /* Encrypt the key */
      boolean value2 = ProtocolVersion.SSLV3.less(protocolVersion);
      value += encryptKey.encrypt(preMaster,0,48,writeBuffer,limit + (value2 ? 2 : 0));
      /* Prepend the size if the negotiated version is above SSLv3 */
      if (value2)
        value += writeU16(limit, value);
      /* Done with the key */
      encryptKey = null;
      break;
    case 4:
    case 5:
    case 6:
      /* Create an ephemeral DH key (based on the received public value) */
      JKeyPair pair = support.deriveDHKeyPair(encryptKey);
      /* PublicValue of the created private key */
      value = pair.getPublicKey().encode(writeBuffer, limit, false);
      /* Derive the premaster key */
      preMaster = pair.getPrivateKey().derive(encryptKey);
      /* Done with the key */
      encryptKey = null;
      /* Done */
      break;
    default:
      break;
    }
    /* Compute the master secret using the premaster secret and client and
     * server randoms */
    this.masterSecret = SSL.masterSecret(protocolVersion, preMaster, clientRandom, serverRandom, sha, md5);
    /* Clear the temporary stuff */
    Util.clear(preMaster);
    /* Compute keydata (can be computed anytime after creation of master
     * secret) */
    this.computeKeyData();
    /* Send */
    this.sendHandshake(16, value, this.clientCertificateRequest);
  }
  /** State step implementation. */
  final void stateStepImpl()
    throws IOException
  {
    switch (state) {
    case 0:
      /* Might do something before authenticating the peer */
      preauth();
      /* Prepare to send client hello */
      state = 1;
      break;
    case 1:
      /* Send */
      sendClientHello();
      /* Expect server hello from peer */
      state = 6;
      break;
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
      /* Receive data from peer */
      stateReceive();
      break;
    case 15:
      /* Send certificate authentication */
      this.sendCertificate();
      this.state = 17;
      break;
    case 17:
      this.sendClientKeyExchange();
      // A certificate verify follows only when a client certificate was actually sent.
      if (this.clientCertificateRequest)
        this.state = 19;
      else
        this.state = 21;
      break;
    case 19:
      this.sendCertificateVerify();
      this.state = 21;
      break;
    case 21:
    case 22:
      this.sendChangeCipherSpec(1);
      // The write keys change right after change cipher spec, so the finished message is the first
      // one encrypted with them.
      this.updateWriteContext(this.resumeSession);
      if (this.resumeSession)
        this.state = 26;
      else
        this.state = 25;
      break;
    case 25:
    case 26:
      this.sendFinished();
      // In a resumed session the client finishes last, so the handshake is complete; otherwise the
      // server's change cipher spec is awaited next.
      if (this.resumeSession) {
        this.authenticated();
        this.state = 29;
      } else
        this.state = 23;
      break;
    default:
      throw new SSLException("Invalid state: " + stateString(state));
    }
  }
}
