package com.elvinex.jssl;

import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.internal.Util;

import java.security.cert.X509Certificate;
import java.util.Random;

/**
  *
  * Encapsulates a SSL session and session ID
  * for persistent sockets.
  *
  */
public class JSSLSession
{


   ////////////////////////////////////////////////////////////////////////////
   // constructors                                                           //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Constructs a JSSL session object. Constructed from the object
    * that does the session negotiation.
    * 
    * @param version The protocol version used in the session.
    * @param id The ID of the session
    * @param peerCert The peer X509 certificate as sent by the peer.
    * @param peerId The identity of the session
    * @param secret Master secret bytes 
    * @param algo The symmetric algorithm choice
    * @param compression The compression algorithm as sent by the peer
    * @param ctxRandom Random source used to mask the stored master secret.
    */
   public JSSLSession (ProtocolVersion version, JSSLSessionID id,
      X509Certificate [] peerCert, JSSLIdentity peerId, byte[] secret, 
      JSSLCipherSuite algo, JSSLCompressionMethod compression, Random ctxRandom)
   {
      // Any throwable is passed on unchanged through rethrow, so the constructor declares no
      // checked exception even if one escapes. A null secret throws NullPointerException.
      try {
         protocolVersion = version;
         sessionID = id;
         if (peerCert != null)
            this.peerCertificate = peerCert.clone();
         identity = peerId;
         when = System.currentTimeMillis();
         // The last-used time starts equal to the creation time.
         used = this.when;
         cipherSuite = algo;
         compressionMethod = compression;
         // The master secret is stored only XOR-masked with random bytes of the same length. The
         // caller's secret array is neither kept nor cleared.
         int len = secret.length;
         this.masterSecret = new byte [len];
         this.xor = Util.getRandomBytes(ctxRandom, len);
         // xor must be at least len bytes long, or the loop throws ArrayIndexOutOfBoundsException.
         for (int i=0; i<len; i++)
            this.masterSecret[i] = (byte) (secret[i] ^ xor[i]);
         valid = true;
      } catch (Throwable t) { throw rethrow(t); }
   }

   ////////////////////////////////////////////////////////////////////////////
   // public methods                                                         //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Gets the protocol version the session is using.
    * 
    * @return The protocol version.
    */
   public ProtocolVersion getProtocolVersion ()
   {
      return this.protocolVersion;
   }


  /**
    * Gets the identifying ID of the session.
    * 
    * @return The ID of the session.
    */
   public JSSLSessionID getSessionID ()
   {
      return this.sessionID;
   }

  /**
    * Returns the certificates the peer sent, with the peer's
    * own certificate first. Null if none were given.
    *
    * @return The peer certificate(s)
    */
   public X509Certificate[] getPeerCertificates ()
   {
      return this.peerCertificate;
   }
   
  /**
    * Gets the identity of the session. Null if not present.
    * 
    * @return The identity.
    */
   public JSSLIdentity getIdentity ()
   {
      return this.identity;
   }

  /**
    * Gets the master secret of the session.
    * 
    * @return The master secret of the session.
    */
   public byte[] getMasterSecret () 
   {
      // Unmasks into a fresh array each call, so changing the result does not alter the session.
      int len = this.masterSecret.length;
      byte[] secret = new byte[len];
      for (int i=0; i<len; i++)
         secret[i] = (byte) (this.masterSecret[i] ^ this.xor[i]);
      return secret;
   }

  /**
    * Gets the time when the session was created.
    * 
    * @return Time of creation of the session.
    */
   public long getCreationTime ()
   {
      return this.when;
   }

  /**
    * Gets the time of the last use of the session.
    * 
    * @return Time the session was last used
    */
   public long getLastUsedTime ()
   {
      return this.used;
   }

  /**
    * Gets the cipher suite used in the session.
    * 
    * @return The symmetric cipher suite of the session.
    */
   public JSSLCipherSuite getCipherSuite ()
   {
      return this.cipherSuite;
   }

  /**
    * Gets the compression algorithm the peer asked
    *  to use in the session.
    * 
    * @return The compression algorithm of the session.
    */
   public JSSLCompressionMethod getCompressionMethod ()
   {
      return this.compressionMethod;
   }

  /**
    * Used to set session-specific data.
    * 
    * @param key The key of the data item
    * @param value The value of the data item
    */
   public void put (Object key, Object value)
   {
      // The data map is a plain HashMap: unsynchronized, and it accepts null keys and values.
      this.values.put(key, value);
   }

  /**
    * Used to get session-specific data. 
    * 
    * @param key The key of the data item
    * @return The value of the data item, null if not found
    */
   public Object get (Object key)
   {
      return this.values.get(key);
   }

  /**
    * Used to remove session-specific data.
    * 
    * @param key The key of the data item
    * @return The value of the deleted data item, null if not found
    */
   public Object remove (Object key)
   {
      return this.values.remove(key);
   }

  /**
    * Used to find out what the session actually contains.
    *
    * @return the key set for the session object.
    */
   public java.util.Set getKeys ()
   {
      // A read-only view that still reflects later put and remove calls.
      return java.util.Collections.unmodifiableSet (this.values.keySet());
   }

  /**
    * Marks the session invalid.
    */
   public void invalidate ()
   {
      // Only a flag; the session is not removed from any cache here.
      this.valid = false;
   }
   
  /**
    * Marks the session accessed.
    */
   public void access ()
   {
      this.used = System.currentTimeMillis();
   }

  /**
    * Checks the validity of the session.
    * 
    * @return True if the session is valid.
    */
   public boolean isValid ()
   {
      return this.valid;
   }


   ////////////////////////////////////////////////////////////////////////////
   // private methods                                                        //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Rethrows the given throwable as it is, without declaring it.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
   {
      // The unchecked cast lets the compiler infer T as RuntimeException at the call site. The
      // return type lets callers write "throw rethrow(t)".
      throw (T) thrown;
   }

   ////////////////////////////////////////////////////////////////////////////
   // member variables                                                       //
   ////////////////////////////////////////////////////////////////////////////

   ProtocolVersion     protocolVersion;
   private JSSLSessionID sessionID;
   private X509Certificate[] peerCertificate;
   private JSSLIdentity identity;
   private byte[] masterSecret;
   private byte[] xor;
   private long when, used;
   private JSSLCipherSuite cipherSuite;
   private JSSLCompressionMethod compressionMethod;
   private java.util.Map values = new java.util.HashMap();
   private boolean valid; 


}  // class JSSLSession
