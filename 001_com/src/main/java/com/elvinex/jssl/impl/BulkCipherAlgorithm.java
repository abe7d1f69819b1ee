package com.elvinex.jssl.impl;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

/**
 * The set of bulk cipher algorithms.
 */
public class BulkCipherAlgorithm {


  // ------------------------------------------------------------------------
  // Cipher Algorithm ids.
  // ------------------------------------------------------------------------

  protected static final int ID_NULL = 0; 

  protected static final int ID_RC4_40 = 1;

  protected static final int ID_RC4_128 = 2;

  protected static final int ID_RC2_CBC_40 = 3;

  protected static final int ID_IDEA_CBC = 4;

  protected static final int ID_DES40_CBC = 5;

  protected static final int ID_DES_CBC = 6;

  protected static final int ID_3DES_EDE_CBC = 7;

  /**
   * The ids are only compared inside this class and printed by toString. The value 8 is not
   * assigned to any algorithm.
   */
  protected static final int ID_RC4_56 = 9;


  // ------------------------------------------------------------------------
  // Bulk Cipher instances.
  // ------------------------------------------------------------------------

  public final static BulkCipherAlgorithm NULL
    = new BulkCipherAlgorithm(ID_NULL);

  // ------------------------------------------------------------------------
  // Fields
  // ------------------------------------------------------------------------

  /**
   * Bulk Algorithm Id.
   */
  private int id;


  // ------------------------------------------------------------------------
  // BulkCipherAlgorithm(id)
  // ------------------------------------------------------------------------


  /*
   * Constructs an instance for the specified identifier.
   *
   * @param id identifier to check
   */
  protected BulkCipherAlgorithm(int id)
  {
    // The constructor is protected, so only this package and subclasses can create instances other
    // than NULL. It does no range check; an unlisted id makes most methods throw.
    this.id = id;
  }

  // ------------------------------------------------------------------------
  // equals()
  // ------------------------------------------------------------------------

  /**
   * The generic method <code>equals</code>, which is implemented
   * by the class <code>Object</code>,
   * checks to see if an object is ``the same as'' this object.
   * This method should be implemented by each class that is instantiated,
   * so the class can carry out an appropriate test.
   * In the class <code>Object</code>
   * the <code>equals</code> method checks
   * if its argument is the same object.
   *
   * @param   obj   the object to compare this object with.
   * @return  <CODE>true</CODE> if the objects are the same,
   *          <CODE>false</CODE> otherwise.
   * @see     java.lang.Object#hashCode()
   */
  public boolean equals(
    Object obj)
  {
    return (obj != null)
     && (obj instanceof BulkCipherAlgorithm)
      && ((BulkCipherAlgorithm) obj).id == id;
  }

  // ------------------------------------------------------------------------
  // getBlockSize()
  // ------------------------------------------------------------------------

  /**
   * Returns the block size of this bulk cipher algorithm.
   *
   * @return the block size
   * @exception SSLException if this bulk cipher algorithm is unknown.
   */
  public int getBlockSize()
    throws SSLException
  {
    // CBC ciphers report an 8-byte block. Stream ciphers and NULL report 0, which matches
    // getIVSize returning 0 for the same ids.
    switch (id) {
    case ID_3DES_EDE_CBC:
    case ID_IDEA_CBC:
    case ID_DES_CBC:
    case ID_DES40_CBC:
    case ID_RC2_CBC_40:
      return 8;
    case ID_NULL:
    case ID_RC4_128:
    case ID_RC4_40:
      // IF ITS A STREAM CIPHER, REPORT BLOCK SIZE AS 0.
    case ID_RC4_56:
      return 0;
    default:
      // An id not listed here is rejected instead of being given a default size.
      throw new SSLException (
      "Unknown cipher algorithm (" + this + ").");
    }
  }

  // ------------------------------------------------------------------------
  // getBulkCipher()
  // ------------------------------------------------------------------------

  /**
   * Returns the bulk cipher object for the given cipher algorithm;
   * <code>null</code> for the NULL algorithm.
   *
   * @return the bulk cipher object.
   * @exception SSLException if this bulk cipher algorithm is not supported.
   */
  public Cipher getBulkCipher()
    throws SSLException
  {
    // Only NULL is handled, and it yields null instead of a Cipher object. Callers must check for
    // null before using the result.
    switch (id) {
    case ID_NULL:
      return null;
    default:
      throw new SSLException ("Unsupported bulk cipher algorithm ("
        + this + ".)");
    }
  }

  // ------------------------------------------------------------------------
  // getBulkCipherSpec()
  // ------------------------------------------------------------------------

  /**
   * Returns an <code>AlgorithmParameterSpec</code>
   * object for the given cipher algorithm and IV.  If it is not appropriate
   * for this cipher to have an IV in its specification, <code>null</code>
   * is returned.
   *
   * @return the <code>AlgorithmParameterSpec</code>
   * @exception SSLException if this bulk cipher algorithm is not supported.
   */
  public AlgorithmParameterSpec getBulkCipherSpec(
    byte[] iv)
    throws SSLException
  {
    // The iv argument is not used for NULL, and every other id throws before it is read.
    switch (id) {
    // If it's null there's no IV
    case ID_NULL:
      return null;
    default:
      throw new SSLException ("Unsupported bulk cipher algorithm ("
        + this + ".)");
    }
  }

  // ------------------------------------------------------------------------
  // getCipherType()
  // ------------------------------------------------------------------------

  /**
   * Returns the cipher type of the given bulk cipher
   * algorithm.
   *
   * @return the cipher type
   * @exception SSLException if this bulk cipher algorithm is unknown.
   */
  public CipherType getCipherType()
    throws SSLException
  {
    // NULL counts as a stream cipher. This matches getBlockSize and getIVSize both returning 0 for
    // it.
    if (id == ID_NULL
      || id == ID_RC4_40
      || id == ID_RC4_56 
      || id == ID_RC4_128) {
      return CipherType.STREAM;
    }
    else if (id == ID_IDEA_CBC
      || id == ID_RC2_CBC_40
      || id == ID_DES40_CBC
      || id == ID_DES_CBC
      || id == ID_3DES_EDE_CBC) {
      return CipherType.BLOCK;
    }
    else {
      throw new SSLException ("Unknown cipher algorithm (" + this + ").");
    }
  }

  // ------------------------------------------------------------------------
  // getEffectiveKeyBits()
  // ------------------------------------------------------------------------

  /**
   * Returns the usable Key bits of key material for the specified 
   * bulk cipher algorithm. 
   *
   * @return the usable key bits of key material
   * @exception SSLException if this bulk cipher algorithm is unknown.
   */
  public int getEffectiveKeyBits()
    throws SSLException
  {
    // This counts usable key bits, not stored bytes. DES_CBC stores 8 bytes but counts 56 bits.
    // 3DES_EDE_CBC stores 24 bytes and counts 3 x 56 = 168. RC4_40 stores 5 bytes and counts 40.
    switch(id) {
    case ID_NULL:
      return 0;
    case ID_RC2_CBC_40:
    case ID_RC4_40:
    case ID_DES40_CBC:
      return 40;
    case ID_DES_CBC:
    case ID_RC4_56:
      return 56;
    case ID_3DES_EDE_CBC:
      return 168;
    case ID_RC4_128:
    case ID_IDEA_CBC:
      return 128;
    default:
      throw new SSLException ("Unknown cipher algorithm ("
        + this + ").");
    }

  }

  // ------------------------------------------------------------------------
  // getExpKeyMaterial()
  // ------------------------------------------------------------------------

  /**
   * Returns the size of the expanded key material for the specified 
   * bulk cipher algorithm. 
   *
   * @return the size of the expanded key material 
   * @exception SSLException if this bulk cipher algorithm is unknown.
   */
  public int getExpKeyMaterial()
    throws SSLException
  {
    // This is the key size after expansion. For most ciphers it equals getKeyMaterial, but RC4_40
    // and RC2_CBC_40 grow from 5 to 16 bytes and RC4_56 grows from 7 to 16. DES40_CBC grows from 5
    // to 8.
    switch(id) {
    case ID_NULL:
      return 0;
    case ID_DES40_CBC:
    case ID_DES_CBC:
      return 8;
    case ID_RC2_CBC_40:
    case ID_RC4_40:
    case ID_RC4_56:
    case ID_RC4_128:
    case ID_IDEA_CBC:
      return 16;
    case ID_3DES_EDE_CBC:
      return 24;
    default:
      throw new SSLException ("Unknown cipher algorithm ("
        + this + ").");
    }

  }

  // ------------------------------------------------------------------------
  // getID()
  // ------------------------------------------------------------------------

  /**
   * Returns the ID for the Bulk Cipher algorithm.
   */
  protected final int getID()
  {
    return id;
  }

  // ------------------------------------------------------------------------
  // getIVSize()
  // ------------------------------------------------------------------------

  /**
   * Returns the IV size for this bulk cipher algorithm.
   *
   * @return the iv size
   * @exception SSLException if this bulk cipher algorithm is unknown.
   */
  public int getIVSize()
    throws SSLException
  {
    // The IV size equals the 8-byte block size for every CBC cipher. NULL and the RC4 ciphers take
    // no IV.
    switch (id) {
    // No IV for Null.
    case ID_NULL:
    // No IV for stream ciphers.
    case ID_RC4_40:
    case ID_RC4_128:
    case ID_RC4_56:
      return 0;
    case ID_3DES_EDE_CBC:
    case ID_IDEA_CBC:
    case ID_DES_CBC:
    case ID_DES40_CBC:
    case ID_RC2_CBC_40:
      return 8;
    default:
      throw new SSLException ("Unknown cipher algorithm ("
        + this + ").");
    }
  }

  // ------------------------------------------------------------------------
  // getKeyMaterial()
  // ------------------------------------------------------------------------

  /**
   * Returns the size of the key material for the specified bulk cipher
   * algorithm.
   *
   * @return the size of key material
   * @exception SSLException if this bulk cipher algorithm is unknown.
   */
  public int getKeyMaterial()
    throws SSLException
  {
    // Sizes are in bytes. For example, RC4_56 has 7 bytes = 56 bits and the 40-bit ciphers have 5
    // bytes = 40 bits, matching getEffectiveKeyBits.
    switch(id) {
    case ID_NULL:
      return 0;
    case ID_RC4_128:
    case ID_IDEA_CBC:
      return 16;
    case ID_3DES_EDE_CBC:
      return 24;
    case ID_DES_CBC:
      return 8;
    case ID_RC2_CBC_40:
    case ID_RC4_40:
    case ID_DES40_CBC:
      return 5;
    case ID_RC4_56:
      return 7;
    default:
      throw new SSLException ("Unknown cipher algorithm ("
        + this + ").");
    }
  }

  // ------------------------------------------------------------------------
  // toString()
  // ------------------------------------------------------------------------

  /**
   * Returns a printable representation of this bulk cipher algorithm.
   */
  public String toString()
  {
    // This string appears in the exception messages above. An unlisted id prints as "UNKNOWN
    // (id)".
    return id == ID_NULL ? "NULL"
      : id == ID_RC4_40 ? "RC4_40"
      : id == ID_RC4_128 ? "RC4_128"
      : id == ID_RC2_CBC_40 ? "RC2_CBC_40"
      : id == ID_IDEA_CBC ? "IDEA_CBC"
      : id == ID_DES40_CBC ? "DES40_CBC"
      : id == ID_DES_CBC ? "DES_CBC"
      : id == ID_3DES_EDE_CBC ? "3DES_EDE_CBC"
      : id == ID_RC4_56 ? "RC4_56"
      : "UNKNOWN (" + id + ")";
  }

}
