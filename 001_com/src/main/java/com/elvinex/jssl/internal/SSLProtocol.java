package com.elvinex.jssl.internal;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertException;
import com.elvinex.jssl.impl.AlertLevel;
import com.elvinex.jssl.impl.AlertedException;
import com.elvinex.jssl.impl.BulkCipherAlgorithm;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.Compression;
import com.elvinex.jssl.impl.CompressionMethod;
import com.elvinex.jssl.impl.HashAlgorithm;
import com.elvinex.jssl.impl.IsExportable;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.JIdentity;
import com.elvinex.jssl.impl.JPrivateKey;
import com.elvinex.jssl.impl.JPublicKey;
import com.elvinex.jssl.impl.JRecordLayer;
import com.elvinex.jssl.impl.JServerSupport;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.impl.PrematureEOFException;
import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SSLSession;
import com.elvinex.jssl.impl.SessionID;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SSLProtocol class is a generic SSL engine for both clients
 * and servers.
 */

public abstract class SSLProtocol {

  /****************************************************************
   * Fields                                                       *
   ****************************************************************/

  // Constants for locking and unlocking.

  static final int PRIMARY_LOCK = 1;
  /**
   * PRIMARY_LOCK and READ_LOCK share bit 0, so the coarse lock of non-optimistic mode and the read
   * lock occupy the same slot of locks. Bit i of a mask always selects locks[i].
   */
  static final int READ_LOCK = 1;
  static final int WRITE_LOCK = 2;
  
  // Constants for matching state numbers with strings.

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

  // State of the SSL protocol.
  
  int state;

  // True if SSL protocol failed, false otherwise.
  
  boolean failed;

  // True if an SSL alert close_notify has been sent.
  
  boolean sentClose;

  // True if an SSL alert close_notify has been received.
  
  boolean receivedClose;

  // True if this session ID was cached, false otherwise.
  
  boolean cached;

  // True if this session is being renegotiated, as a safety valve
  // to prevent session renegotiation loops.  That is, if this flag
  // is true, then don't allow this session to be renegotiated.
  
  boolean renegotiating;

  // True if this session and peer has been authenticated.
  
  boolean authenticated;

  // Set during various stages to true or false based upon whether
  // previous session is being resumed or not.
  
  boolean resumeSession;

  // Optimistic flag.  If optimistic is true, then this library
  // uses fine-grained synchronization to allow one reader and one
  // writer thread to safely and efficiently access the same SSL socket.
  //
  // If optimistic isn't true, then this library uses coarse-grained
  // synchronization to access the underlying SSL socket.
  
  boolean optimistic;

  // True if this is a server, false if it is a client.
  
  boolean server;

  // True for debug output, false suppresses debug output.
  
  boolean debug;

  // True if close should only close the output half of the SSL connection,
  // false if close should completely close the SSL connection.
  
  boolean halfClose; 
  
  // Connection reference.
  
  JSSL jssl;

  // An implementation of JSupport.
  
  JSupport support;

  // A secure random number generator.
  
  SecureRandom rng;

  // JCE handle for SHA hashing operations.
  
  MessageDigest sha;

  // JCE handle for MD5 hashing operations.
  
  MessageDigest md5;

  // JCE handle for SHA hashing operations for the handshake.
  
  MessageDigest shaHandshake;

  // JCE handle for MD5 hashing operations for the handshake.
  
  MessageDigest md5Handshake;

  // Stored SSL protocol version, and the best that has ever
  // been offered.

  ProtocolVersion protocolVersion;

  ProtocolVersion bestClientVersion;
  
  // Session ID.
  
  SessionID sessionID;

  // The negotiated cipher suite.

  CipherSuite cipherSuite;

  /**
   * Pending values describe the negotiation in progress and are promoted by authenticated(). The
   * read and write contexts switch to the pending suite earlier, at change cipher spec.
   */
  CipherSuite pendingCipherSuite;
  
  // SSL compression method.
  
  CompressionMethod compressionMethod;

  CompressionMethod pendingCompressionMethod;
  
  // Negotiated peer certificate.

  JCertificate[] certificateChain;

  JCertificate[] pendingCertificateChain;
  
  // The peer on the negotiated peer certificate.

  JIdentity identity;

  JIdentity pendingIdentity;
  
  // The SSL master secret.
  
  byte[] masterSecret;
  
  // Key manufacturing material.
  
  byte[] keyMaterial;

  // Client random.
  
  byte[] clientRandom;

  // Server random.
  
  byte[] serverRandom;
  
  // Various keys.

  // Public key used to verify the peer.

  JPublicKey verifyKey;

  // Public key used to encipher the pre-master secret.
  
  JPublicKey encryptKey;

  // Private key used for signing.

  JPrivateKey signKey;

  // Private key used to decipher the pre-master secret.
  
  JPrivateKey decryptKey;

  // The current session and the one pending resumption.
  
  SSLSession session;
  /**
   * Set when a cached session is being resumed; it replaces session in authenticated().
   */
  SSLSession pendingSession;

  // Client authentication state.

  int clientAuthentication;
  boolean clientCertificateRequest;

  // The communications channel.
  
  JRecordLayer io;

  // The SSL input stream.
  
  InputStream in;

  // The SSL output stream.
  
  OutputStream out;

  // The write record buffer, length, index and actual output length,
  // all accounting for header.

  byte[] writeBuffer;
  /**
   * Bytes from writeIndex to writeLength are built but not yet sent.
   */
  int writeIndex;
  int writeLength;
  /**
   * Bytes of handshake messages queued after the record header, waiting for a non-concatenated
   * message to send them.
   */
  int handshakeLength;

  // The read record buffer, length, index, and length available.
  
  byte[] readBuffer;
  int readCapacity;
  int readIndex;
  int readLength;
  /**
   * End of the last record received. Bytes from there to readAvailable were read ahead and belong
   * to the next record.
   */
  int readRecord;
  int readAvailable;

  // Application data received while further records had to be read is
  // queued here; applicationData marks unread data in the read buffer.
  
  Vector applicationDatas = new Vector ();
  /**
   * Offset already read within the first queued array.
   */
  int applicationDataIndex;
  /**
   * True while readBuffer holds unread application data from readIndex to readLength.
   */
  boolean applicationData;
  
  // Read and write context

  private CipherSuite writeSuite;
  /**
   * Read and write contexts are kept apart because each direction switches at its own change
   * cipher spec.
   */
  private CipherSuite readSuite;

  private Cipher writeCipher;
  private Cipher readCipher;

  private Compression writeCompression;
  private Compression readCompression;
  
  private MessageDigest writeHash;
  private MessageDigest readHash;

  private byte[] writeMac;
  private byte[] readMac;

  private long writeSeq;
  private long readSeq;

  // The alert information to send by alert() or finish(), predicated
  // upon what goes wrong.  The defaults are no error.

  private AlertLevel alertLevel = AlertLevel.WARNING;
  /**
   * With these defaults finish() sends a close_notify warning. processException overwrites them
   * before calling alert().
   */
  private AlertDescription alertDescription = AlertDescription.CLOSE_NOTIFY;

  // Locks to enable separate reads + writes from 2 different threads.  This
  // allows a read to be blocked at the same time as a write.

  private Thread[] locks = new Thread[2];

  /*****************************************************************
   * SSL protocol states.                                          *
   *****************************************************************/

  // First some states shared by both client and server.
  
  static final int STATE_PREAUTH                           =  0;
  static final int STATE_CLIENT_SEND_CLIENT_HELLO          =  1;
  static final int STATE_SERVER_DETERMINE_CLIENT_PROTOCOL_VERSION = 2;
  static final int STATE_SERVER_RECEIVE_CLIENT_V2_HELLO    =  3;
  static final int STATE_SERVER_RECEIVE_CLIENT_HELLO       =  4;
  static final int STATE_SERVER_SEND_SERVER_HELLO          =  5;
  static final int STATE_CLIENT_RECEIVE_SERVER_HELLO       =  6;
  static final int STATE_SERVER_SEND_CERTIFICATE           =  7;
  static final int STATE_CLIENT_RECEIVE_CERTIFICATE        =  8;
  static final int STATE_SERVER_SEND_SERVER_KEY_EXCHANGE   =  9;
  static final int STATE_CLIENT_RECEIVE_SERVER_KEY_EXCHANGE= 10;
  static final int STATE_SERVER_SEND_CERTIFICATE_REQUEST   = 11;
  static final int STATE_CLIENT_RECEIVE_CERTIFICATE_REQUEST= 12;
  static final int STATE_SERVER_SEND_SERVER_HELLO_DONE     = 13;
  static final int STATE_CLIENT_RECEIVE_SERVER_HELLO_DONE  = 14;
  static final int STATE_CLIENT_SEND_CERTIFICATE           = 15;
  static final int STATE_SERVER_RECEIVE_CERTIFICATE        = 16;
  static final int STATE_CLIENT_SEND_CLIENT_KEY_EXCHANGE   = 17;
  static final int STATE_SERVER_RECEIVE_CLIENT_KEY_EXCHANGE= 18;
  static final int STATE_CLIENT_SEND_CERTIFICATE_VERIFY    = 19;
  static final int STATE_SERVER_RECEIVE_CERTIFICATE_VERIFY = 20;
  static final int STATE_SEND_CHANGE_CIPHER_SPEC           = 21;
  static final int STATE_SEND_RESUME_CHANGE_CIPHER_SPEC    = 22;
  static final int STATE_RECEIVE_CHANGE_CIPHER_SPEC        = 23;
  static final int STATE_RECEIVE_RESUME_CHANGE_CIPHER_SPEC = 24;
  static final int STATE_SEND_FINISHED                     = 25;
  static final int STATE_SEND_RESUME_FINISHED              = 26;
  static final int STATE_RECEIVE_FINISHED                  = 27;
  static final int STATE_RECEIVE_RESUME_FINISHED           = 28;
  static final int STATE_AUTHENTICATED                     = 29;

  /*****************************************************************
   * Enumerations.                                                 *
   *****************************************************************/

  // SSL v3 lengths.

  static final int RECORD_HEADER_LENGTH                    =   5;
  static final int HANDSHAKE_HEADER_LENGTH                 =   4;
  static final int CHANGE_CIPHER_SPEC_LENGTH               =   1;
  static final int ALERT_LENGTH                            =   2;
  static final int RANDOM_BYTES_LENGTH                     =  28;
  static final int PREMASTER_SECRET_LENGTH                 =  48;
  static final int MAX_SESSION_ID_LENGTH                   =  32;
  /**
   * Each layer may add at most 1024 bytes: 16384 plaintext, 17408 compressed, 18432 ciphertext.
   */
  static final int MAX_PLAINTEXT_LENGTH                    = 16384;
  static final int MAX_COMPRESSED_LENGTH                   = 17408;
  static final int MAX_CIPHERTEXT_LENGTH                   = 18432;

  // SSL v3 content types.

  static final int CONTENT_CHANGE_CIPHER_SPEC              =  20;
  static final int CONTENT_ALERT                           =  21;
  static final int CONTENT_HANDSHAKE                       =  22;
  static final int CONTENT_APPLICATION_DATA                =  23;

  // SSL v3 handshake types.

  static final int HANDSHAKE_HELLO_REQUEST                 =   0;
  static final int HANDSHAKE_CLIENT_HELLO                  =   1;
  static final int HANDSHAKE_SERVER_HELLO                  =   2;
  static final int HANDSHAKE_CERTIFICATE                   =  11;
  static final int HANDSHAKE_SERVER_KEY_EXCHANGE           =  12;
  static final int HANDSHAKE_CERTIFICATE_REQUEST           =  13;
  static final int HANDSHAKE_SERVER_HELLO_DONE             =  14;
  static final int HANDSHAKE_CERTIFICATE_VERIFY            =  15;
  static final int HANDSHAKE_CLIENT_KEY_EXCHANGE           =  16;
  static final int HANDSHAKE_FINISHED                      =  20;

  // SSL change cipher spec types.

  static final int CHANGE_CIPHER_SPEC_CHANGE_CIPHER_SPEC   =   1;

  /****************************************************************
   * Static methods.                                              *
   ****************************************************************/

  // Get the pretty printed string for this content type.

  private static final String contentString (int type) {
    switch (type) {
    case CONTENT_CHANGE_CIPHER_SPEC:  return "Change cipher spec"; 
    case CONTENT_ALERT:               return "Alert";
    case CONTENT_HANDSHAKE:           return "Handshake";
    case CONTENT_APPLICATION_DATA:    return "Application data";
    default:                          return "Unknown(" + type + ")";
    }
  }
  
  // Get the pretty printed string for this ChangeCipherSpec type.

  private static final String cssString (int type) {
    switch (type) {
    case CHANGE_CIPHER_SPEC_CHANGE_CIPHER_SPEC:
      return "Change cipher spec";
    default:
      return "Unknown(" + type + ")";
    }
  }

  // Get the pretty printed string for this handshake type.

  private static final String handshakeString (int type) {
    switch (type) {
    case HANDSHAKE_HELLO_REQUEST:         return "Hello request";
    case HANDSHAKE_CLIENT_HELLO:          return "Client hello";
    case HANDSHAKE_SERVER_HELLO:          return "Server hello";
    case HANDSHAKE_CERTIFICATE:           return "Certificate";
    case HANDSHAKE_SERVER_KEY_EXCHANGE:   return "Server key exchange";
    case HANDSHAKE_CERTIFICATE_REQUEST:   return "Certificate request";
    case HANDSHAKE_SERVER_HELLO_DONE:     return "Server hello done";
    case HANDSHAKE_CERTIFICATE_VERIFY:    return "Certificate verify";
    case HANDSHAKE_CLIENT_KEY_EXCHANGE:   return "Client key exchange";
    case HANDSHAKE_FINISHED:              return "Finished";
    default:                              return "Unknown(" + type + ")";
    }
  }

  // Some messages associated with states.

  static final String stateString (int state) {
    // Indexes states by number, so that array must stay in the order of the STATE_ constants.
    if ((state < 0) || (state > STATE_AUTHENTICATED)) {
      return "Unknown (" + state +")";
    } else {
      return states [state];
    }
  }

  /****************************************************************
   * Constructor.                                                 *
   ****************************************************************/

  // Create a protocol instance over the given connection and support.

  SSLProtocol (JSSL jssl, JSupport support) throws SSLException {
    this.jssl        = jssl;
    this.support       = support;
    this.server      = support instanceof JServerSupport;

    rng = support.getPaddingRandom ();

    if (rng == null) {
      throw new SSLException ("No padding random");
    }

    sha = support.getSHAHash ();
    md5 = support.getMD5Hash ();

    shaHandshake = support.getSHAHash ();
    md5Handshake = support.getMD5Hash ();

    try {
        sha = MessageDigest.getInstance("SHA");
        md5 = MessageDigest.getInstance("MD5");
        shaHandshake = MessageDigest.getInstance("SHA");
        md5Handshake = MessageDigest.getInstance("MD5");
    }
    catch (Exception e) {
      throw new SSLException ("Error getting MessageDigest",e);
    }
    
    // Flag 8 selects SSLv3, otherwise TLSv1. Flag 0x80 clear means optimistic locking, and flag
    // 0x40 enables half close.
    this.protocolVersion = (support.getFlags() & 8) != 0 ?
                           ProtocolVersion.SSLV3 : ProtocolVersion.TLSV1;
    this.bestClientVersion = protocolVersion;
    this.optimistic = (support.getFlags() & 0x80) == 0;
    this.halfClose = (support.getFlags() & 0x40) != 0;
    // Until the first change cipher spec, records use the null suite: no cipher, no MAC and no
    // compression.
    this.cipherSuite = NullCipherSuite.SSL_NULL_WITH_NULL_NULL;
    this.compressionMethod = CompressionMethod.NULL;

    this.io = jssl.getRecordLayer ();
    this.in = new SSLInputStream (this);
    this.out = new SSLOutputStream (this);

    // Buffers hold a full ciphertext record plus its header.
    
    this.readCapacity = MAX_CIPHERTEXT_LENGTH + RECORD_HEADER_LENGTH;
    // 18432 + 5 = 18437 bytes, the largest record including its header.
    this.readBuffer = new byte [readCapacity];

    this.writeBuffer = new byte [MAX_CIPHERTEXT_LENGTH + RECORD_HEADER_LENGTH];

    this.readSuite        = cipherSuite;
    this.readHash         = null;
    this.readCipher        = null;
    this.readMac          = new byte [0];
    this.readCompression   = null;
    
    this.writeSuite       = cipherSuite;
    this.writeHash        = null;
    this.writeCipher       = null;
    this.writeMac         = new byte [0];
    this.writeCompression  = null;

    // 32 bytes: RANDOM_BYTES_LENGTH (28) plus 4.
    clientRandom = new byte [32];
    serverRandom = new byte [32];

    state = STATE_PREAUTH;
  }

  /****************************************************************
   * Methods.                                                 *
   ****************************************************************/
  
  // Send the pending alert to the peer.

  private void alert ()
    throws SSLException
  {
    if (optimistic) {
      lock (WRITE_LOCK);
    }

    try {
      // Pending output is flushed first because sendAlert reuses writeBuffer. sentClose keeps this
      // to one alert or close per connection.
      writeData ();
      
      if (!sentClose) {
      	sendAlert (alertLevel, alertDescription);
      	sentClose = true;
        writeData ();
      }
    }

    // If we encounter an exception attempting to write it,
    // don't propagate it.
    
    catch (Exception f) {
    }
  }

  private void appData ()
    throws IOException
  {
    if (failed) {
      throw new SSLException ("SSL session failed");
    }

    if (optimistic) {
      lock (READ_LOCK | WRITE_LOCK);
    }

    // Steps until a record leaves application data in readBuffer or the peer closes.
    while (!receivedClose && !applicationData) {
      try {
        stateStep ();
      } catch (Exception e) {
        processException (e);
      }
    }
  }

  final void authenticated ()
    throws SSLException
  {
    // All pending values are promoted together, so getters never see a mix of old and new
    // negotiation.
    cipherSuite = pendingCipherSuite;
    pendingCipherSuite = null;
    compressionMethod = pendingCompressionMethod;
    pendingCompressionMethod = null;
    certificateChain = pendingCertificateChain;
    pendingCertificateChain = null;
    identity = pendingIdentity;
    pendingIdentity = null;
    authenticated = true;
    // Clearing this allows a later renegotiate() call to start a new handshake.
    renegotiating = false;
    
    // If this session is being resumed, replace the active session with
    // the one that has been cached.
      
    if (resumeSession) {
      resumeSession = false;
      session = pendingSession;
      pendingSession = null;
    }

    // Otherwise, cache the new session if the server has a non-empty
    // session ID or the client has a cache key.
    
    else {
      // A new session is cached only when it can be found later: a server needs a non-empty
      // session ID, a client needs a cache key. cached lets fail() remove it again.
      session = new SSLSession (sessionID, certificateChain, 
        masterSecret, cipherSuite, compressionMethod, rng);
        
      if ((server && (sessionID.getID ().length > 0)) ||
          ((!server && (jssl.getCacheKey () != null)))) {
        support.cacheSession (server ? sessionID : jssl.getCacheKey (), session);
        cached = true;
      }
    }
  }

  // Close this SSL context.

  public void close ()
    throws IOException
  {
    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      finish ();
    } finally {
      // The record layer is closed even when finish() throws. Its own close error is dropped so
      // that finish's exception surfaces.
      try {
        io.close ();
      } catch (IOException e) {}
      unlock ();
    }
  }
  
  final void computeKeyData ()
    throws SSLException
  {
    // Must run after masterSecret and both randoms are set, and before either context update,
    // since those slice keyMaterial. The local keyMaterial is the cipher's key length, not the
    // field.
    IsExportable isExportable = pendingCipherSuite.getIsExportable ();
    HashAlgorithm hashAlgorithm = pendingCipherSuite.getHashAlgorithm ();
    int hashSize = hashAlgorithm.getHashSize ();
    BulkCipherAlgorithm bulkCipherAlgorithm = pendingCipherSuite.getBulkCipherAlgorithm ();
    int keyMaterial = bulkCipherAlgorithm.getKeyMaterial ();
    int expKeyMaterial = bulkCipherAlgorithm.getExpKeyMaterial ();
    int ivSize = bulkCipherAlgorithm.getIVSize ();
    this.keyMaterial = SSL.keyData (protocolVersion, isExportable, hashSize,
                                   keyMaterial, expKeyMaterial, ivSize, masterSecret, 
                                   clientRandom, serverRandom, sha, md5);
  }

  // Mark the session failed and drop it from the cache.

  private void fail ()
    throws SSLException
  {
    // Once failed is set, handshake, appData and write refuse further use.
    failed = true;

    // If the SSL session ID was cached, remove it,
    // lest future negotiations attempt to reuse
    // the session.

    if (cached) {
      support.uncacheSession (server ? sessionID : jssl.getCacheKey ());
    }
  }

  // Finish this SSL context.

  public void finish ()
    throws IOException
  {
    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (optimistic) {
        lock (WRITE_LOCK);
      }

      // Send close and close occurred.

      try {
        writeData ();

        if (!sentClose) {
          sendAlert (alertLevel, alertDescription);
          sentClose = true;
          writeData ();
        }
      } catch (Exception e) {
        processException (e);
      }

      // If we're only supposed to do a half close, stop here.
      
      if (halfClose) {
        // A half close marks the input closed without reading, which stops the loops in handshake
        // and appData.
        receivedClose = true;
      }
      
      // Otherwise, wait for the peer's close.
      
      else {
        // The write lock is dropped before both are requested so that acquisition stays in bit
        // order, read then write. Waiting for the read lock while holding the write lock could
        // deadlock against a reader waiting for the write lock.
        if (optimistic) {
          unlock (WRITE_LOCK);
          lock (READ_LOCK | WRITE_LOCK);
        }

        // Records are consumed until the peer's close_notify, an accepted EOF, or failure.
        while (!receivedClose && !failed) {
          try {
              stateStep ();
          } catch (Exception e) {
              processException (e);
          }
        }
      }
    } finally {
      unlock ();
    }
  }

  public CipherSuite getCipherSuite ()
    throws IOException
  {
    CipherSuite cipherSuite;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (!authenticated) {
        handshake ();
      }

      cipherSuite = this.cipherSuite;
    } finally {
      unlock ();
    }

    return cipherSuite;
  }

  public CompressionMethod getCompressionMethod ()
    throws IOException
  {
    CompressionMethod compressionMethod;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (!authenticated) {
        handshake ();
      }

      compressionMethod = this.compressionMethod;
    } finally {
      unlock ();
    }

    return compressionMethod;
  }

  /** Whether debug output is written to standard output. */

  public boolean getDebugging () {
    return debug;
  }

  public InputStream getInputStream ()
    throws IOException
  {
    InputStream in;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (!authenticated) {
        handshake ();
      }
      
      in = this.in;
    } finally {
      unlock ();
    }

    return in;
  }

  public OutputStream getOutputStream ()
    throws IOException
  {
    OutputStream out;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (!authenticated) {
        handshake ();
      }

      out = this.out;
    } finally {
      unlock ();
    }

    return out;
  }

  public JCertificate [] getPeerCertificates ()
    throws IOException
  {
    JCertificate [] certificateChain;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }
    
    try {
      if (!authenticated) {
        handshake ();
      }
      
      // Return a copy so callers can't change the chain.
      
      certificateChain = this.certificateChain;
      if (certificateChain != null) {
        JCertificate [] certificateChainCopy =
          new JCertificate [certificateChain.length];
        System.arraycopy (certificateChain, 0,
          certificateChainCopy, 0, certificateChain.length);
        certificateChain = certificateChainCopy;
      }
    } finally {
      unlock ();
    }

    return certificateChain;
  }

  public ProtocolVersion getProtocolVersion ()
    throws IOException
  {
    ProtocolVersion protocolVersion;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (!authenticated) {
        handshake ();
      }

      protocolVersion = this.protocolVersion;
    } finally {
      unlock ();
    }

    return protocolVersion;
  }

  /**
   * Get the SSL session.
   *
   * @return the SSLSession.
   */

  public SSLSession getSSLSession ()
    throws IOException
  {
    SSLSession session;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (!authenticated) {
        handshake ();
      }

      session = this.session;
    } finally {
      unlock ();
    }

    return session;
  }
  
  public SessionID getSessionID ()
    throws IOException
  {
    SessionID sessionID;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (!authenticated) {
        handshake ();
      }

      sessionID = this.sessionID;
    } finally {
      unlock ();
    }

    return sessionID;
  }

  // Run the state machine until authenticated or closed.

  private void handshake ()
    throws IOException
  {
    if (failed) {
      throw new SSLException ("SSL session failed");
    }

    if (optimistic) {
      lock (READ_LOCK | WRITE_LOCK);
    }

    // Steps until authenticated. A close in either direction before then is reported as an error.
    while ((state < STATE_AUTHENTICATED) && !sentClose && !receivedClose) {
      try {
          stateStep ();
      } catch (Exception e) {
          processException (e);
      }
    }
    
    if (sentClose || receivedClose) {
      throw new SSLException ("SSL session closed");
    }
  }
  
  // Get a lock.  This method will wait on the lock to become available
  // if it is unavailable.

  synchronized void lock (int locks)
    throws SSLException
  {
    // A slot already held by the calling thread is skipped, so nested calls from one thread don't
    // block. Slots are always taken in bit order, read before write, and wait() gives up the
    // monitor while blocked.
    Thread thread = Thread.currentThread ();

    try {
      for (int i = 0; i < this.locks.length; i++) {
        if (((locks & (1 << i)) != 0) && (this.locks [i] != thread)) {
          while (this.locks [i] != null) {
            wait ();
          }
          this.locks [i] = thread;
        }
      }
    } catch (InterruptedException e) {
      throw new SSLException ("lock interrupted");
    }
  }
  
  // Handle exceptions.

  private void processException (Exception exception)
    throws IOException
  {
    if (exception instanceof AlertedException) {
      AlertedException alertedException = (AlertedException) exception;

      switch (alertedException.getLevel ().getID ()) {
      case 1: // warning
        switch (alertedException.getDescription ().getID ()) {
        case 41: // no certificate

          // A client without a certificate may answer a certificate
          // request this way.  Unless client authentication is required,
          // go on and wait for the client key exchange.

          if ((state == STATE_SERVER_RECEIVE_CERTIFICATE) &&
              !ProtocolVersion.SSLV3.less (protocolVersion)) {
            if (clientAuthentication == 2) {
              fail ();
              throw new SSLException ("Client authentication required but no certificate presented");
            }
            clientCertificateRequest = false;
            state = STATE_SERVER_RECEIVE_CLIENT_KEY_EXCHANGE;
            break;
          } else {
            fail ();
            throw alertedException;
          }
        case 0: // close notify
          receivedClose = true;
          break;
        // Other warnings are rethrown without failing the session.
        default:
          throw alertedException;
        }
        break;
      default:
        // Any level other than warning fails the session.
        fail ();
        throw alertedException;
      }
    }

    // SSL alert.  Try to send an alert, before failing.
    
    else if (exception instanceof AlertException) {
      AlertException alertException = (AlertException) exception;
        
      alertLevel = alertException.getLevel ();
      alertDescription = alertException.getDescription ();
      
      // alert() swallows its own write errors, so the original alert exception is what propagates.
      alert ();
      
      fail ();
      throw alertException;
    }
    
    // Pass on interrupted I/O.
    
    else if (exception instanceof InterruptedIOException) {
      throw (InterruptedIOException) exception;
    }

    // EOF is accepted as a close only after authentication, and only
    // once close was sent or the support allows it.
    
    else if (exception instanceof EOFException) {
      // Flag bit 1 lets an authenticated peer close by EOF without close_notify. Both close flags
      // are set, so no close_notify is sent afterwards.
      if (authenticated && (sentClose || (support.getFlags () & 1) != 0)) {
        if (debug) {
          System.out.println ((server ? "Server receive: " : "Client receive: ") + "EOF");
        }
        receivedClose = true;
        sentClose = true;
      } else {
        alertLevel = AlertLevel.FATAL;
        alertDescription = AlertDescription.ILLEGAL_PARAMETER;
        alert ();
        fail ();
        throw (EOFException) exception;
      }
    }
    
    // Other I/O problems.
    
    else if (exception instanceof IOException) {
      alertLevel = AlertLevel.FATAL;
      alertDescription = AlertDescription.ILLEGAL_PARAMETER;
      alert ();
      fail ();
      throw (IOException) exception;
    }
    
    // This is a RuntimeException, pass it along after sending
    // an internal error alert.
    
    else {
      alertLevel = AlertLevel.FATAL;
      alertDescription = AlertDescription.INTERNAL_ERROR;
      alert ();
      fail ();
      throw (RuntimeException) exception;
    }
  }
  
  // Read cleartext application data, serving queued data first.

  public final int read (byte [] buffer, int offset, int length)
    throws IOException
  {
    int count = -1;

    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (optimistic) {
        lock (READ_LOCK);
      }
      
      // If there's stuff in the queue, return that
      if (!applicationDatas.isEmpty()) {
        byte [] data = (byte []) applicationDatas.elementAt(0);
        int dataLength = data.length;
        
        // If the length requested is bigger than what's in the queue, give them
        // what's left.
        if (length > (dataLength - applicationDataIndex)) {
          length = dataLength - applicationDataIndex;
        }
        
        // A null buffer skips up to length bytes instead of copying them.
        if (buffer != null) {
          System.arraycopy (data, applicationDataIndex,
                            buffer, offset,
                            length);
        }
        
        applicationDataIndex += length;
        if (applicationDataIndex >= dataLength) {
          // Remove the top of the queue, which we've now completely finished.
          applicationDatas.removeElementAt(0);
          applicationDataIndex = 0;
        }
        count = length;
      }
      else {
        if (!applicationData) {
          appData ();
        }

        // Data already in the buffer is still returned after close_notify. -1 comes back only once
        // the peer has closed and nothing is left.
        if (!receivedClose || applicationData) {
          if (length > readLength - readIndex) {
            length = readLength - readIndex;
          }

          if (buffer != null) {
            System.arraycopy (readBuffer, readIndex, buffer, offset, length);
          }

          readIndex += length;
          // Clearing applicationData makes the next read step the machine for a new record.
          if (readIndex >= readLength) {
            applicationData = false;
          }
          count = length;
        }
      }
    } finally {
      unlock ();
    }

    return count;
  }

  // Read data from the underlying socket into the read buffer.

  private void readData (int length)
    throws IOException
  {
    // Unreceive any existing data.

    if (readRecord > 0) {
      if (readRecord < readAvailable) {
        System.arraycopy (readBuffer, readRecord, readBuffer, 0, readAvailable - readRecord);
      }
      readAvailable -= readRecord;
      readRecord = 0;
    }

    // Receive incoming data.

    while (readAvailable < length) {
      try {
        // The whole free capacity is requested, so readAvailable may end above length. The surplus
        // stays in the buffer for the next record.
        int actual = io.read (readBuffer, readAvailable, readCapacity - readAvailable);
        
        if (actual <= 0) {
          throw new PrematureEOFException ("Record layer read EOF");
        }
        readAvailable += actual;
      } catch (InterruptedIOException e) {
        // Bytes that arrived before the interruption stay in the buffer. bytesTransferred is
        // zeroed so they aren't reported as application bytes, and a retry resumes from
        // readAvailable.
        readAvailable += e.bytesTransferred;
        e.bytesTransferred = 0;
        throw e;
      }
    }
  }

  final void readOpaque (int index, byte [] opaque) {
    System.arraycopy (readBuffer, index, opaque, 0, opaque.length);
  }

  /**
   * Fields are big-endian, like all record fields.
   */
  final int readU16 (int index) {
    return (readBuffer [index] & 0xFF) << 8 | (readBuffer [index + 1] & 0xFF);
  }

  final int readU24 (int index) {
    return (readBuffer [index] & 0xFF) << 16 | (readBuffer [index + 1] & 0xFF) << 8 | (readBuffer [index + 2] & 0xFF);
  }

  /**
   * A value with the top bit set comes back negative.
   */
  final int readU32 (int index) {
    return (readBuffer [index] & 0xFF) << 24 | (readBuffer [index + 1] & 0xFF) << 16 | (readBuffer [index + 2] & 0xFF) << 8 | (readBuffer [index + 3] & 0xFF);
  }

  final int readU8 (int index) {
    return readBuffer [index] & 0xFF;
  }

  // Receive an alert and throw it as an AlertedException.

  private void receiveAlert ()
    throws SSLException
  {
    int index = readIndex;

    if (readLength - index < ALERT_LENGTH) {
      throw new SSLException ("Truncated alert");
    }

    AlertLevel level = new AlertLevel (readU8 (index));
    AlertDescription description = new AlertDescription (readU8 (index + 1));
    if (debug) {
      System.out.println ((server ? "Server receive: " : "Client receive: ") + level + ": " + description);
    }
    readIndex += ALERT_LENGTH;

    throw new AlertedException (level, description);
  }

  // Receive certificates, splitting the concatenated list apart.
  
  final ASN1Cert [] receiveCertificates (int length)
    throws SSLException
  {
    int index = readIndex + HANDSHAKE_HEADER_LENGTH;

    // Calculate length.

    int certificatesLength = length >= 3 ? readU24 (index) : 0;

    // length is the handshake body length and must equal 3 plus the list length. A body under 3
    // bytes always fails here.
    if (length != 3 + certificatesLength) {
      throw new SSLException ("Invalid certificate handshake");
    }

    // Extract individual certificates by eating them out of the
    // catenation.

    Vector certificates = new Vector ();

    for (int i = 0; i < certificatesLength; ) {
      int certLength = certificatesLength >= 3 + i ? readU24 (index + 3 + i) : 0;

      // Each entry needs 3 length bytes and a non-zero body that ends inside the list. An empty
      // list returns an empty array.
      if ((certificatesLength < 3 + i + certLength) ||
          (certLength == 0)) {
        throw new SSLException ("Invalid certificate handshake cert");
      }

      byte [] cert = new byte [certLength];
      readOpaque (index + 3 + i + 3, cert);
      certificates.addElement (new ASN1Cert (cert));
      i += 3 + certLength;
    }

    ASN1Cert [] certificateArray = new ASN1Cert [certificates.size ()];
    certificates.copyInto (certificateArray);
    return certificateArray;
  }

  // Receive change cipher spec.

  private void receiveChangeCipherSpec ()
    throws SSLException
  {
    int index = readIndex;

    if (readLength - index < CHANGE_CIPHER_SPEC_LENGTH) {
      throw new SSLException ("Truncated change cipher spec");
    }

    int message = readU8 (index);
    if (debug) {
      System.out.println ((server ? "Server receive: " : "Client receive: ") + cssString (message));
    }
    receiveChangeCipherSpec (message);
    readIndex += CHANGE_CIPHER_SPEC_LENGTH;
  }

  // Receive change cipher spec.

  abstract void receiveChangeCipherSpec (int message)
    throws SSLException;

  // Receive the Finished message.
  
  final void receiveFinished (int length)
    throws SSLException
  {
      // The offset is fixed at 9, so a received Finished must be the first message in its record.
      // The expected value is computed with the opposite of this side's server flag, to match what
      // the peer sent.
      int index = RECORD_HEADER_LENGTH + HANDSHAKE_HEADER_LENGTH; 
      byte [] data = SSL.finished (protocolVersion, masterSecret, !server,
                               shaHandshake, md5Handshake);

      if (!Util.equals (data, 0, data.length, readBuffer, index, length)) {
        throw new SSLException ("Finished handshake failed");
      }
  }
  
  // Receive handshake record and process messages therein.

  private void receiveHandshake ()
    throws SSLException
  {
    int index = readIndex;
    int length = readLength - index;
    int handshake = -1, handshakeLength = 0;

    // With fewer than four bytes left, handshakeLength stays 0 and the check below rejects the
    // record. A message must lie entirely within the current record.
    if (length >= HANDSHAKE_HEADER_LENGTH) {
      handshake = readU8 (index);
      handshakeLength = readU24 (index + 1);
    }

    if (length < HANDSHAKE_HEADER_LENGTH + handshakeLength) {
      throw new SSLException ("Invalid handshake");
    }

    if (debug) {
      System.out.println ((server ? "Server receive: " : "Client receive: ") + handshakeString (handshake) + " [" + handshakeLength + "]");
    }
    // The subclass sees the message before it is digested. A Finished received here is therefore
    // checked against the hash of the messages before it.
    receiveHandshake (handshake, handshakeLength);
    
    // Digest every handshake message except the hello request.
    
    if (handshake != SSLProtocol.HANDSHAKE_HELLO_REQUEST) {
      shaHandshake.update (readBuffer, index, HANDSHAKE_HEADER_LENGTH + handshakeLength);
      md5Handshake.update (readBuffer, index, HANDSHAKE_HEADER_LENGTH + handshakeLength);
    }

    readIndex += HANDSHAKE_HEADER_LENGTH + handshakeLength;
  }

  // Receive a handshake message.

  abstract void receiveHandshake (int handshake, int length)
    throws SSLException;

  // Receive a record.
  
  private void receiveRecord ()
    throws IOException
  {
    readData (RECORD_HEADER_LENGTH);
    int type = readU8 (0);
    int version = readU16 (1);
    int length = readU16 (3);

    // A record must carry the current version, except during the hellos. A server waiting for the
    // client hello accepts any version from SSLv3 up. A client waiting for the server hello
    // accepts SSLv3 up to its own version. Anything below SSLv3 is always rejected.
    if ((version != protocolVersion.getVersion ()) &&
        ((version < ProtocolVersion.SSLV3.getVersion ()) ||
         ((    (state != STATE_SERVER_RECEIVE_CLIENT_HELLO) &&
              ((state != STATE_CLIENT_RECEIVE_SERVER_HELLO) ||
               (version > protocolVersion.getVersion ())))))) 
      throw new SSLException ("Invalid protocol version: " + new ProtocolVersion (version));

    // Length is the 16-bit header field, so at most 65535. It must fit in the buffer after the
    // header, which is 18432 bytes.
    if (length > readCapacity - RECORD_HEADER_LENGTH) {
      throw new SSLException ("Ciphertext too big");
    }

    readData (RECORD_HEADER_LENGTH + length);
    // This is set before decryption so the next readData discards the whole ciphertext, MAC and
    // padding included.
    readRecord = RECORD_HEADER_LENGTH + length;

    if (readCipher != null) {
      try {
        // Decryption is in place, so the result starts at offset 5 like the ciphertext.
        length = readCipher.update (readBuffer,
          RECORD_HEADER_LENGTH, length,
          readBuffer, RECORD_HEADER_LENGTH);
      } catch (GeneralSecurityException e) {
        throw new SSLException ("Decrypt error", e);
      }
    }

    // Padding comes off before the MAC, because the record body is data, then MAC, then padding.
    length -= SSL.unpad (version, readBuffer, RECORD_HEADER_LENGTH, length, readSuite.getBulkCipherAlgorithm ().getBlockSize ());

    if (readHash != null) {
      HashAlgorithm hashAlgorithm = readSuite.getHashAlgorithm ();
      int hashSize = hashAlgorithm.getHashSize ();
      // Example: a 20-byte MAC on a 120-byte unpadded body leaves 100 data bytes at offset 5, with
      // the MAC at offset 105.
      length -= hashSize;

      // The MAC covers type, version, data and readSeq, so a reordered, dropped or retyped record
      // fails here.
      byte [] hash = SSL.mac (type, version, readBuffer, RECORD_HEADER_LENGTH, length, readMac, readSeq, readHash, readSuite.getHashAlgorithm ());

      if (!Util.equals (hash, 0, hash.length, readBuffer, RECORD_HEADER_LENGTH + length, hashSize)) {
        throw new SSLException ("MAC error");
      }
    }

    if (length > MAX_COMPRESSED_LENGTH) {
      throw new SSLException ("Deciphertext too big");
    }
    
    if (readCompression != null) {
      length = readCompression.decompress (readBuffer, RECORD_HEADER_LENGTH, length);
    }

    if (length > MAX_PLAINTEXT_LENGTH) {
      throw new SSLException ("Decompresstext too big");
    }

    // The record body now spans readIndex to readLength. The header stays at offset 0, so
    // readU8(0) still gives the content type.
    readIndex = RECORD_HEADER_LENGTH;
    readLength = RECORD_HEADER_LENGTH + length;
    // Counts records since the last read context change, which resets it to 0. It must track the
    // peer's write count for the MAC to match.
    readSeq++;
  }

  // Receive a v2 record.  This never gets encrypted.
  
  final void receiveV2Record ()
    throws IOException
  {
    readData (2);
    // A v2 header is two bytes with the top bit set and a 15-bit length. Example: 0x802E gives 46
    // body bytes.
    int length = readU16 (0) & 0x7FFF;

    if (length > readCapacity - 2) {
      throw new SSLException ("Version 2 record too big");
    }

    readData (2 + length);
    // No cipher, MAC or content-type byte applies, so the body starts at offset 2. The record
    // still counts toward readSeq.
    readRecord = readLength = 2 + length;
    readIndex = 2;
    readSeq++;
  }

  // Renegotiate.
  
  public void renegotiate ()
    throws IOException
  {
    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (optimistic) {
        lock (READ_LOCK | WRITE_LOCK);
      }

      // renegotiating is set before renegotiateImpl and cleared in authenticated(). A call made
      // during a renegotiation therefore only waits for it in the handshake below. The first
      // handshake() makes sure the initial handshake is complete.
      if (!renegotiating) {
        handshake ();

        try {
          writeData ();
          renegotiating = true;
          renegotiateImpl ();
        } catch (Exception e) {
          processException (e);
        }
      }
      
      handshake ();
    } finally {
      unlock ();
    }
  }

  // Renegotiate.  This method gets called when the renegotiating
  // boolean has been turned on.  The handshake () API call takes care
  // of waiting for the new handshake to complete.
  
  abstract void renegotiateImpl ()
    throws IOException;

  // Send an alert.
  
  final void sendAlert (AlertLevel level, AlertDescription description)
    throws SSLException
  {
    if (debug) {
      System.out.println ((server ? "Server send: " : "Client send: ") + level + ": " + description);
    }

    // An alert body is level then description, so index ends at 2.
    int index = writeU8 (RECORD_HEADER_LENGTH, level.getID ());
    index += writeU8 (RECORD_HEADER_LENGTH + index, description.getID ());
    sendRecord (CONTENT_ALERT, index);
  }

  // Send certificates as a concatenated list.
  
  final void sendCertificates (ASN1Cert [] certificates, boolean concatenate)
    throws SSLException
  {
    // Body layout is a 24-bit list length, then for each certificate a 24-bit length and its
    // bytes. Example: certificates of 100 and 200 bytes give a list length of 306 and a body of
    // 309. An empty array gives a 3-byte body of zeros.
    int index = RECORD_HEADER_LENGTH + handshakeLength + HANDSHAKE_HEADER_LENGTH;
    int certificatesLength = 0;

    for (int i = 0; i < certificates.length; i++) {
      byte [] cert = certificates [i].getCert ();
      certificatesLength += writeU24 (index + 3 + certificatesLength, cert.length);
      certificatesLength += writeOpaque (index + 3 + certificatesLength, cert);
    }

    // Send certificates

    sendHandshake (HANDSHAKE_CERTIFICATE, certificatesLength + writeU24 (index, certificatesLength), concatenate);
  }

  // Send change cipher spec.

  final void sendChangeCipherSpec (int message)
    throws SSLException
  {
    if (debug) {
      System.out.println ((server ? "Server send: " : "Client send: ") + cssString (message));
    }

    int index = writeU8 (RECORD_HEADER_LENGTH, message);

    sendRecord (CONTENT_CHANGE_CIPHER_SPEC, index);
  }

  // Send the Finished message.
  
  final void sendFinished ()
    throws SSLException
  {
      // This is computed before sendHandshake digests the message, so it covers the handshake up
      // to but not including this Finished.
      int index = RECORD_HEADER_LENGTH + handshakeLength + HANDSHAKE_HEADER_LENGTH; 
      byte [] data = SSL.finished (protocolVersion, masterSecret, server,
                               shaHandshake, md5Handshake);

      sendHandshake (HANDSHAKE_FINISHED, writeOpaque (index, data), false);
  }
  
  // Send handshake packet.  Concatenates as necessary.
  
  final void sendHandshake (int handshake, int length, boolean concatenate)
    throws SSLException
  {
    if (debug) {
      System.out.println ((server ? "Server send: " : "Client send: ") + handshakeString (handshake) + " [" + length + "]");
    }

    // Each message goes after those already queued. Callers must have written the body at
    // RECORD_HEADER_LENGTH + handshakeLength + HANDSHAKE_HEADER_LENGTH.
    int index = RECORD_HEADER_LENGTH + handshakeLength;

    writeU8 (index, handshake);
    writeU24 (index + 1, length);
    
    // Digest every handshake message except the hello request.
    
    if (handshake != SSLProtocol.HANDSHAKE_HELLO_REQUEST) {
      shaHandshake.update (writeBuffer, index, HANDSHAKE_HEADER_LENGTH + length);
      md5Handshake.update (writeBuffer, index, HANDSHAKE_HEADER_LENGTH + length);
    }

    handshakeLength += HANDSHAKE_HEADER_LENGTH + length;

    // With concatenate true the message stays in writeBuffer and the next one is appended, so
    // several messages share one record. The last message of a flight must pass false.
    if (!concatenate) {
      sendRecord (CONTENT_HANDSHAKE, handshakeLength);
      handshakeLength = 0;
    }
  }

  // Send a record.
  
  private void sendRecord (int type, int length)
    throws SSLException
  {
    if (debug) {
      System.out.println ((server ? "Server send: " : "Client send: ") + contentString (type) + " [" + length + "]");
    }

    // The order is fixed: compress, MAC over the compressed bytes, pad, then encrypt, each in
    // place behind the 5-byte header. The header is written last because it carries the final
    // ciphertext length.
    if (length > MAX_PLAINTEXT_LENGTH) {
      throw new SSLException ("Plaintext too long");
    }
    
    if (writeCompression != null) {
      length = writeCompression.compress (writeBuffer, RECORD_HEADER_LENGTH, length);
    }

    if (length > MAX_COMPRESSED_LENGTH) {
      throw new SSLException ("Compresstext too long");
    }

    int version = protocolVersion.getVersion ();

    if (writeHash != null) {
      byte [] hash = SSL.mac (type, version, writeBuffer, RECORD_HEADER_LENGTH, length, writeMac, writeSeq, writeHash, writeSuite.getHashAlgorithm ());
      writeOpaque (RECORD_HEADER_LENGTH + length, hash);
      length += hash.length;
    }

    length += SSL.pad (protocolVersion, writeBuffer, RECORD_HEADER_LENGTH, length, writeSuite.getBulkCipherAlgorithm ().getBlockSize (), rng);
    
    if (writeCipher != null) {
      try {
        length = writeCipher.update (writeBuffer, RECORD_HEADER_LENGTH, length, 
          writeBuffer, RECORD_HEADER_LENGTH);
      } catch (GeneralSecurityException e) {
        throw new SSLException ("Encrypt error", e);
      }
    }

    if (length > MAX_CIPHERTEXT_LENGTH) {
      throw new SSLException ("Ciphertext too long");
    }

    int index = writeU8 (0, type);
    index += writeU16 (index, version);
    index += writeU16 (index, length);

    // writeBuffer holds one record, and building a record resets writeIndex and writeLength.
    // Unsent bytes of the previous record would be lost, so callers flush with writeData first, as
    // alert, finish, write and stateStep do.
    writeIndex = 0;
    writeLength = index + length;
    // The MAC includes this count, so it must match the peer's read count. updateWriteContext
    // resets it to 0.
    writeSeq++;
  }

  public void setDebugging (boolean debug) {
    this.debug = debug;
  }

  // Receive the next record and dispatch it, queueing any unread
  // application data first.

  final void stateReceive ()
    throws IOException
  {
    // The next record would overwrite unread application data in readBuffer, so that data is
    // copied to the queue first. read() drains the queue before the buffer, which keeps byte
    // order.
    if (applicationData) {
      byte [] data = new byte [readLength - readIndex];
      System.arraycopy (readBuffer, readIndex, data, 0, readLength - readIndex);
      applicationDatas.addElement (data);
      readIndex = readLength;
      applicationData = false;
    }
    
    // Read a new record once the current one is used up.

    if (readIndex >= readLength) {
      receiveRecord ();
    }

    int type = readU8 (0);
    if (debug) {
      System.out.println ((server ? "Server receive: " : "Client receive: ") + contentString (type) + " [" + (readLength - readIndex) + "]");
    }

    // The write lock is retaken only after the record has arrived, because handshake, alert and
    // change cipher spec processing may write replies or change state shared with writers.
    if (optimistic) {
      lock (WRITE_LOCK);
    }

    switch (type) {
    case CONTENT_HANDSHAKE:
      receiveHandshake ();
      break;
    case CONTENT_ALERT:
      receiveAlert ();
      break;
    case CONTENT_CHANGE_CIPHER_SPEC:
      receiveChangeCipherSpec ();
      break;
    case CONTENT_APPLICATION_DATA:
      if (!authenticated) {
        throw new AlertException ("Premature application data",
          AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
      }
      // A zero-length application record leaves applicationData false, so appData keeps stepping.
      applicationData = readIndex < readLength;
      break;
    default:
      // Records of unknown content type are skipped whole.
      readIndex = readLength;
      break;
    }
  }

  // Step one step through the state machine.  Produces output, and flushes
  // the output.
  
  private void stateStep ()
    throws IOException
  {
    if (debug) {
      System.out.println ((server ? "Server state: " : "Client state: ") + stateString (state));
    }
    
    writeData ();

    // Unlock the write lock now that state is authenticated.
    
    if (optimistic && (state == STATE_AUTHENTICATED)) {
      // Once authenticated, the write lock is given up before the step. A writer thread can then
      // send application data while this thread blocks reading, and stateReceive takes the lock
      // again before dispatching a record.
      unlock (WRITE_LOCK);
    }
    
    stateStepImpl ();
    writeData ();
  }

  // Second half of state machine, the part specific to the client / server.
  
  abstract void stateStepImpl ()
    throws IOException;
  
  // Test whether the incoming record is in v2 or v3 format.
  
  final boolean testV2 ()
    throws IOException
  {
    // Peeks without consuming: readRecord isn't advanced, so the same bytes stay for
    // receiveV2Record or receiveRecord. Six bytes cover a v3 record header plus the first
    // handshake byte.
    readData (6);

    // Test version 2.

    if (((readU8 (0) & 0x80) != 0) && (readU8 (2) == 1)) {
      return true;
    }

    // Test version 3.

    else if ((readU8 (0) == 22) && (readU8 (5) == 1)) {
      return false;
    }
    
    // Don't even know where to go from here.
    
    else {
      throw new SSLException ("Unknown record format");
    }
  }

  // Release the locks.
  
  private void unlock ()
  {
    // Frees every slot this thread holds. Finally blocks use it because one call may have taken
    // primary, read and write locks at different depths.
    unlock (PRIMARY_LOCK | READ_LOCK | WRITE_LOCK);
  }

  // Release a lock.

  private synchronized void unlock (int lock)
  {
    // Only slots owned by the calling thread are cleared, so naming a lock this thread lacks does
    // nothing. Locks aren't counted: one release frees a slot however often it was taken.
    // notifyAll is used because waiters for different slots share this monitor.
    Thread thread = Thread.currentThread ();

    for (int i = 0; i < this.locks.length; i++) {
      if (((lock & (1 << i)) != 0) && (this.locks [i] == thread)) {
        this.locks [i] = null;
      }
    }

    notifyAll ();
  }

  // Update the read context with new cipher suite, compression
  // method, etc.
  
  final void updateReadContext (boolean finished)
    throws SSLException
  {
    readSuite = pendingCipherSuite;
    HashAlgorithm hashAlgorithm = readSuite.getHashAlgorithm ();
    readHash = hashAlgorithm.getHash ();
    BulkCipherAlgorithm bulkCipherAlgorithm = readSuite.getBulkCipherAlgorithm ();
    readCipher = bulkCipherAlgorithm.getBulkCipher ();
    readCompression = pendingCompressionMethod.getCompression ();

    int hashSize = hashAlgorithm.getHashSize ();
    int expKeyMaterial = bulkCipherAlgorithm.getExpKeyMaterial ();
    int ivSize = bulkCipherAlgorithm.getIVSize ();
    
    // The key block is laid out as client MAC, server MAC, client key, server key, client IV,
    // server IV. The server reads with the client's secrets, the client with the server's. Example
    // with hashSize 20, key 16 and IV 8: MACs at 0 and 20, keys at 40 and 56, IVs at 72 and 80.
    readMac = Util.extract (keyMaterial, server ? 0 : hashSize, hashSize);

    if (readCipher != null) {
      byte [] key  = Util.extract (keyMaterial, 2 * hashSize + (server ? 0 : expKeyMaterial), expKeyMaterial);
      byte [] ivector = Util.extract (keyMaterial, 2 * (hashSize + expKeyMaterial) + (server ? 0 : ivSize), ivSize);
      SecretKeySpec keySpec = new SecretKeySpec (key, readCipher.getAlgorithm ());
      AlgorithmParameterSpec spec = bulkCipherAlgorithm.getBulkCipherSpec (ivector);
      
      try {
        if (spec != null) {
          readCipher.init (Cipher.DECRYPT_MODE, keySpec, spec, rng);
        } else {
          readCipher.init (Cipher.DECRYPT_MODE, keySpec, rng);
        }
      } catch (GeneralSecurityException e) {
        throw new SSLException ("Error initializing cipher", e);
      }
      Util.clear (key);
      Util.clear (ivector);
    }
    
    readSeq = 0;

    // Wipe the key material if requested.
    
    if (finished) {
      Util.clear (keyMaterial);
      keyMaterial = null;
    }
  }

  // Update the write context with new cipher suite, compression
  // method, etc.
  
  final void updateWriteContext (boolean finished)
    throws SSLException
  {
    // Each direction switches on its own change cipher spec. pendingCipherSuite,
    // pendingCompressionMethod and keyMaterial must all be set by then.
    writeSuite = pendingCipherSuite;
    HashAlgorithm hashAlgorithm = writeSuite.getHashAlgorithm ();
    writeHash = hashAlgorithm.getHash ();
    BulkCipherAlgorithm bulkCipherAlgorithm = writeSuite.getBulkCipherAlgorithm ();
    writeCipher = bulkCipherAlgorithm.getBulkCipher ();
    writeCompression = pendingCompressionMethod.getCompression ();

    int hashSize = hashAlgorithm.getHashSize ();
    int expKeyMaterial = bulkCipherAlgorithm.getExpKeyMaterial ();
    int ivSize = bulkCipherAlgorithm.getIVSize ();
    
    // Mirror of updateReadContext: the server writes with the server's secrets, the client with
    // the client's.
    writeMac = Util.extract (keyMaterial, server ? hashSize : 0, hashSize);

    if (writeCipher != null) {
      byte [] key = Util.extract (keyMaterial, 2 * hashSize + (server ? expKeyMaterial : 0), expKeyMaterial);
      byte [] ivector = Util.extract (keyMaterial, 2 * (hashSize + expKeyMaterial) + (server ? ivSize : 0), ivSize);
      SecretKeySpec keySpec = new SecretKeySpec (key, writeCipher.getAlgorithm ());
      AlgorithmParameterSpec spec = bulkCipherAlgorithm.getBulkCipherSpec (ivector);
      
      try {
        if (spec != null) {
          writeCipher.init (Cipher.ENCRYPT_MODE, keySpec, spec, rng);
        } else {
          writeCipher.init (Cipher.ENCRYPT_MODE, keySpec, rng);
        }
      } catch (GeneralSecurityException e) {
        throw new SSLException ("Error initializing cipher", e);
      }
      
      Util.clear (key);
      Util.clear (ivector);
    }
    
    writeSeq = 0;

    // Wipe the key material if requested.
    
    if (finished) {
      Util.clear (keyMaterial);
      keyMaterial = null;
    }
  }
  
  // Write application data.

  public final void write (byte [] buffer, int offset, int length)
    throws IOException
  {
    if (!optimistic) {
      lock (PRIMARY_LOCK);
    }

    try {
      if (optimistic) {
        lock (WRITE_LOCK);
      }

      int count = 0;

      try {
        // Before authentication, a write completes the handshake first. handshake() throws if the
        // session failed or closed.
        if (state != STATE_AUTHENTICATED) {
          handshake ();
        }

        else if (failed) {
          throw new SSLException ("SSL session failed");
        }
        
        else if (sentClose) {
          throw new SSLException ("SSL session closed");
        }

        writeData ();

        while (count < length) {
          // Data is split into records of at most 16384 bytes. Example: 40000 bytes go as 16384,
          // 16384 and 7232.
          int toCopy = Math.min (length - count, MAX_PLAINTEXT_LENGTH);
          System.arraycopy (buffer, offset + count,
            writeBuffer, RECORD_HEADER_LENGTH, toCopy);
          sendRecord (CONTENT_APPLICATION_DATA, toCopy);
          count += toCopy;

          // Flush each record, so an interrupted write reports how
          // much was sent.
          
          writeData ();
        }
      } catch (InterruptedIOException e) {
        // count includes a record as soon as it is built, even if only partly flushed. The rest of
        // it stays in writeBuffer from writeIndex and goes out on the next writeData.
        e.bytesTransferred = count;
        throw e;
      }
    } finally {
      unlock ();
    }
  }
  
  // Write data    
  
  private void writeData ()
    throws IOException
  {
    for (; writeIndex < writeLength; ) {
      try {
        int actual = io.write (writeBuffer, writeIndex, writeLength - writeIndex);
        
        if (actual <= 0) {
          throw new IOException ("Record layer write error");
        }
        writeIndex += actual;
      } catch (InterruptedIOException e) {
        // Progress survives an interruption. writeIndex keeps the bytes already sent and
        // bytesTransferred is zeroed so they aren't counted as application bytes. The next call
        // resumes from writeIndex.
        writeIndex += e.bytesTransferred;
        e.bytesTransferred = 0;
        throw e;
      }
    }
  }

  // Buffer write operations.
  
  final int writeOpaque (int index, byte [] opaque) {
    int i = opaque.length;
    System.arraycopy (opaque, 0, writeBuffer, index, i);
    return i;
  }

  final int writeU16 (int index, int i) {
    writeBuffer [index] = (byte) (i >> 8);
    writeBuffer [index + 1] = (byte) i;
    return 2;
  }

  final int writeU24 (int index, int i) {
    writeBuffer [index] = (byte) (i >> 16);
    writeBuffer [index + 1] = (byte) (i >> 8);
    writeBuffer [index + 2] = (byte) i;
    return 3;
  }

  final int writeU32 (int index, int i) {
    writeBuffer [index] = (byte) (i >> 24);
    writeBuffer [index + 1] = (byte) (i >> 16);
    writeBuffer [index + 2] = (byte) (i >> 8);
    writeBuffer [index + 3] = (byte) i;
    return 4;
  }

  /**
   * Each writer returns the number of bytes written so callers can add up offsets.
   */
  final int writeU8 (int index, int i) {
    writeBuffer [index] = (byte) i;
    return 1;
  }
}
