package com.elvinex.jssl.impl;

/**
 * The set of possible values for the <code>cipher_suite</code> element,
 * in a state defined by
 * <i>Secure Sockets Layer, Version 3.0</i>, Section 5.6.1) or
 * <i>Transport Layer Security 1.0</i>, Section 7.4.1.3).
 * The descriptions of the ciphersuites below are not meant to be
 * exhaustive, refer to section A.5.1. of Version 3.0 for more detail.
 *
 */
public class CipherSuite {

  // ------------------------------------------------------------------------
  // Ciphersuite ID's
  // ------------------------------------------------------------------------

  /**
   * SSL_NULL_WITH_NULL_NULL", maps to b[0] = 0x00, b[1] = 0x00
   * This is the null state before a ciphersuite starts negotiating.
   */
  public final static int ID_SSL_NULL_WITH_NULL_NULL = 0x00;

  /**
   * SSL_RSA_WITH_NULL_MD5", maps to b[0] = 0x00, b[1] = 0x01
   * RSA key exchange, no bulk encryption, MD5 MAC.
   */
  public final static int ID_SSL_RSA_WITH_NULL_MD5 = 0x01;

  /**
   * SSL_RSA_WITH_NULL_SHA", maps to b[0] = 0x00, b[1] = 0x02
   * RSA key exchange, no bulk encryption, SHA MAC.
   */
  public final static int ID_SSL_RSA_WITH_NULL_SHA = 0x02;

  /**
   * SSL_RSA_EXPORT_WITH_RC4_40_MD5", maps to b[0] = 0x00, b[1] = 0x03
   * Exportable RSA key exchange with 40-bit RC4 and MD5 MAC.
   */
  public final static int ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5 = 0x03;

  /**
   * SSL_RSA_WITH_RC4_128_MD5", maps to b[0] = 0x00, b[1] = 0x04
   * RSA key exchange with 128-bit RC4 and MD5 MAC.
   */
  public final static int ID_SSL_RSA_WITH_RC4_128_MD5 = 0x04;

  /**
   * SSL_RSA_WITH_RC4_128_SHA", maps to b[0] = 0x00, b[1] = 0x05
   * RSA key exchange with 128-bit RC4 and SHA MAC.
   */
  public final static int ID_SSL_RSA_WITH_RC4_128_SHA = 0x05;

  /**
   * SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5", maps to b[0] = 0x00, b[1] = 0x06
   * Exportable RSA key exchange with 40-bit RC2 CBC and MD5 MAC.
   */
  public final static int ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5 = 0x06;

  /**
   * SSL_RSA_WITH_IDEA_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x07
   * RSA key exchange with International Data Encryption Algorithm (IDEA)
   * in CBC mode.
   */
  public final static int ID_SSL_RSA_WITH_IDEA_CBC_SHA = 0x07;

  /**
   * SSL_RSA_EXPORT_WITH_DES40_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x08
   * Exportable RSA key exchange with 40-bit DES CBC.
   */
  public final static int ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA = 0x08;

  /**
   * SSL_RSA_WITH_DES_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x09
   * RSA key exchange with 56-bit DES CBC.
   */
  public final static int ID_SSL_RSA_WITH_DES_CBC_SHA = 0x09;

  /**
   * SSL_RSA_WITH_3DES_EDE_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x0A
   * RSA key exchange with Triple DES EDE CBC.
   */
  public final static int ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA = 0x0A;

  /**
   * SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x0B
   * Exportable Diffie-Hellman (DSS certificate) key exchange with 40-bit DES CBC.
   */
  public final static int ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA = 0x0B;

  /**
   * SSL_DH_DSA_WITH_DES_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x0C
   * Diffie-Hellman (DSS certificate) key exchange with 56-bit DES CBC.
   */
  public final static int ID_SSL_DH_DSA_WITH_DES_CBC_SHA = 0x0C;

  /**
   * SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x0D
   * Diffie-Hellman (DSS certificate) key exchange with Triple DES EDE CBC.
   */
  public final static int ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA = 0x0D;

  /**
   * SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x0E
   * Exportable Diffie-Hellman (RSA certificate) key exchange with 40-bit DES CBC.
   */
  public final static int ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA = 0x0E;

  /**
   * SSL_DH_RSA_WITH_DES_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x0F
   * Diffie-Hellman (RSA certificate) key exchange with 56-bit DES CBC.
   */
  public final static int ID_SSL_DH_RSA_WITH_DES_CBC_SHA = 0x0F; 

  /**
   * SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x10
   * Diffie-Hellman (RSA certificate) key exchange with Triple DES EDE CBC.
   */
  public final static int ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA = 0x10;

  /**
   * SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x11
   * Exportable ephemeral Diffie-Hellman (DSS) key exchange with 40-bit DES CBC.
   */
  public final static int ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA = 0x11;

  /**
   * SSL_EDH_DSA_WITH_DES_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x12
   * Ephemeral Diffie-Hellman (DSS) key exchange with 56-bit DES CBC.
   */
  public final static int ID_SSL_EDH_DSA_WITH_DES_CBC_SHA = 0x12;

  /**
   * SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x13
   * Ephemeral Diffie-Hellman (DSS) key exchange with Triple DES EDE CBC.
   */
  public final static int ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA = 0x13;

  /**
   * SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x14
   * Exportable ephemeral Diffie-Hellman (RSA) key exchange with 40-bit DES CBC.
   */
  public final static int ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA = 0x14;

  /**
   * SSL_EDH_RSA_WITH_DES_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x15
   * Ephemeral Diffie-Hellman (RSA) key exchange with 56-bit DES CBC.
   */
  public final static int ID_SSL_EDH_RSA_WITH_DES_CBC_SHA = 0x15;

  /**
   * SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x16
   * Ephemeral Diffie-Hellman (RSA) key exchange with Triple DES EDE CBC.
   */
  public final static int ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA = 0x16;

  /**
   * SSL_ADH_EXPORT_WITH_RC4_40_MD5", maps to b[0] = 0x00, b[1] = 0x17
   * Exportable anonymous Diffie-Hellman key exchange with 40-bit RC4
   * and MD5 MAC.
   */
  public final static int ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5 = 0x17;

  /**
   * SSL_ADH_WITH_RC4_128_MD5", maps to b[0] = 0x00, b[1] = 0x18
   * Anonymous Diffie-Hellman key exchange with 128-bit RC4 and MD5 MAC.
   */
  public final static int ID_SSL_ADH_WITH_RC4_128_MD5 = 0x18; 

  /**
   * SSL_ADH_EXPORT_WITH_DES40_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x19
   * Exportable anonymous Diffie-Hellman key exchange with 40-bit DES CBC.
   */
  public final static int ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA = 0x19;

  /**
   * SSL_ADH_WITH_DES_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x1A
   * Anonymous Diffie-Hellman key exchange with 56-bit DES CBC.
   */
  public final static int ID_SSL_ADH_WITH_DES_CBC_SHA = 0x1A;

  /**
   * SSL_ADH_WITH_3DES_EDE_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x1B
   * Anonymous Diffie-Hellman key exchange with Triple DES EDE CBC.
   */
  public final static int ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA = 0x1B;

  /**
   * SSL_FORTEZZA_KEA_WITH_NULL_SHA", maps to b[0] = 0x00, b[1] = 0x1C.
   * Fortezza Key Exchange Algorithm, no bulk encryption.
   */
  public final static int ID_SSL_FORTEZZA_KEA_WITH_NULL_SHA = 0x1C;

  /**
   * SSL_FORTEZZA_KEA_WITH_FORTEZZA_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x1D
   * Fortezza Key Exchange Algorithm with Fortezza CBC bulk encryption.
   */
  public final static int ID_SSL_FORTEZZA_KEA_WITH_FORTEZZA_CBC_SHA = 0x1D;
 
  /**
   * SSL_FORTEZZA_KEA_WITH_RC4_128_SHA", maps to b[0] = 0x00, b[1] = 0x1E
   * Fortezza Key Exchange Algorithm with 128-bit RC4 bulk encryption.
   */
  public final static int ID_SSL_FORTEZZA_KEA_WITH_RC4_128_SHA = 0x1E;

  /**
   * TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x62
   * Exportable RSA key exchange with keys up to 1024 bits and 56-bit DES CBC.
   */
  public final static int ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA = 0x62;

  /**
   * TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA", maps to b[0] = 0x00, b[1] = 0x63
   * Exportable ephemeral Diffie-Hellman (DSS) key exchange with keys up to
   * 1024 bits and 56-bit DES CBC.
   */
  public final static int ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA = 0x63;

  /**
   * TLS_RSA_EXPORT1024_WITH_RC4_56_SHA", maps to b[0] = 0x00, b[1] = 0x64
   * Exportable RSA key exchange with keys up to 1024 bits and 56-bit RC4.
   */
  public final static int ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA = 0x64;

  /**
   * TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA", maps to b[0] = 0x00, b[1] = 0x65
   * Exportable ephemeral Diffie-Hellman (DSS) key exchange with keys up to
   * 1024 bits and 56-bit RC4.
   */
  public final static int ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA = 0x65;

  /**
   * TLS_EDH_DSA_WITH_RC4_128_SHA", maps to b[0] = 0x00, b[1] = 0x66
   * Ephemeral Diffie-Hellman (DSS) key exchange with 128-bit RC4.
   */
  public final static int ID_TLS_EDH_DSA_WITH_RC4_128_SHA = 0x66;

  /**
   * No method in this class refers to this value. toString would print it as "Unknown (255,0)".
   */
  public final static int ID_PRIVATE_BASE = 0xff00;

  // Alternative names for the Diffie-Hellman ciphersuite IDs above.

  protected final static int ID_SSL_DH_DSS_EXPORT_WITH_DES40_CBC_SHA = 0x0B;

  /**
   * Each of these names repeats a value declared above; for example, 0x0C equals
   * ID_SSL_DH_DSA_WITH_DES_CBC_SHA. A single switch may use only one name per value, or it fails
   * to compile with a duplicate label.
   */
  protected final static int ID_SSL_DH_DSS_WITH_DES_CBC_SHA = 0x0C;

  protected final static int ID_SSL_DH_DSS_WITH_3DES_EDE_CBC_SHA = 0x0D;

  protected final static int ID_SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA = 0x11;

  protected final static int ID_SSL_DHE_DSS_WITH_DES_CBC_SHA = 0x12;

  protected final static int ID_SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA = 0x13;

  protected final static int ID_SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA = 0x14;

  protected final static int ID_SSL_DHE_RSA_WITH_DES_CBC_SHA = 0x15;

  protected final static int ID_SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA = 0x16;

  protected final static int ID_SSL_DH_anon_EXPORT_WITH_RC4_40_MD5 = 0x17;

  protected final static int ID_SSL_DH_anon_WITH_RC4_128_MD5 = 0x18;

  protected final static int ID_SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA = 0x19;

  protected final static int ID_SSL_DH_anon_WITH_DES_CBC_SHA = 0x1A;

  protected final static int ID_SSL_DH_anon_WITH_3DES_EDE_CBC_SHA = 0x1B;



  /**
   * Constructor.
   */
  protected CipherSuite(
    int id)
  {
    // The constructor is protected and does no check, so any int becomes an id. Methods below
    // throw for ids they do not list.
    this.id = id;
  }

  // ------------------------------------------------------------------------
  // Fields
  // ------------------------------------------------------------------------

  /**
   * Identifier of this instance.
   */
  private int id;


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
  public final boolean equals(
    Object obj)
  {
    // Equality depends only on the id, so two instances built for the same suite are equal.
    return (obj != null)
      && (obj instanceof CipherSuite)
      && ((CipherSuite) obj).id == id;
  }

  // ------------------------------------------------------------------------
  // hashCode()
  // ------------------------------------------------------------------------

  /**
   * Returns the id, so that equal ciphersuites have equal hash codes.
   */
  public final int hashCode()
  {
    return id;
  }

  // ------------------------------------------------------------------------
  // getBulkCipherAlgorithm()
  // ------------------------------------------------------------------------

  /**
   * Returns the bulk cipher algorithm associated with the ciphersuite.
   *
   * @return the bulk cipher algorithm
   * @exception SSLException if this ciphersuite is unsupported.
   */
  public BulkCipherAlgorithm getBulkCipherAlgorithm()
    throws SSLException
  {
    // This class never returns a bulk cipher for any suite; only an overriding subclass can.
    throw new SSLException ("Unsupported ciphersuite (" + this + ".)");
  }

  // ------------------------------------------------------------------------
  // getHashAlgorithm()
  // ------------------------------------------------------------------------

  /**
   * Returns the message digest algorithm associated with the ciphersuite.
   *
   * @return the message digest algorithm
   * @exception SSLException if ciphersuite is unsupported.
   */
  public HashAlgorithm getHashAlgorithm()
    throws SSLException
  {
    // As with getBulkCipherAlgorithm, this class throws for every suite; only an overriding
    // subclass can return a hash algorithm.
    throw new SSLException ("Unsupported ciphersuite (" + this + ".)");
  }

  // ------------------------------------------------------------------------
  // getID()
  // ------------------------------------------------------------------------

  /**
   * Returns the ID of this ciphersuite as an integer, where the MSB byte
   * and LSB have a mapping described in Version 3.0, Section A.5.1.
   */
  public final int getID()
  {
    // The two wire bytes are id >> 8 and id & 0xff. For example, 0x0A gives b[0] = 0x00 and b[1] =
    // 0x0A.
    return id;
  }

  // ------------------------------------------------------------------------
  // getIsExportable()
  // ------------------------------------------------------------------------

  /**
   * Returns whether or not the ciphersuite can be exported.
   *
   * @return the exportability of this ciphersuite
   * @exception SSLException if this ciphersuite is unknown.
   */
  public IsExportable getIsExportable()
    throws SSLException
  {
    // Null_with_Null_Null and the three Fortezza suites are not listed, so they reach the default
    // branch and throw.
    switch (id) {
    // Port specific, RSA
    case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
    case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
    // Port specific, Ephemeral Diffie Hellman
    case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
    case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
      // These are the suites for which getMaxAsymmetricBits returns 1024.
      return IsExportable.EXPORTABLE_1024;
    // RSA
    case ID_SSL_RSA_WITH_NULL_MD5:
    case ID_SSL_RSA_WITH_NULL_SHA:
    case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
    case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
    case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
    // Diffie Hellman DSS
    case ID_SSL_DH_DSS_EXPORT_WITH_DES40_CBC_SHA:
    // Diffie Hellman RSA 
    case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
    // Ephemeral Diffie Hellman DSS
    case ID_SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA:
    // Ephemeral Diffie Hellman RSA
    case ID_SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA:
    // Anonymous Diffie Hellman
    case ID_SSL_DH_anon_EXPORT_WITH_RC4_40_MD5:
    case ID_SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA:
      // The export suites here get 512 from getMaxAsymmetricBits. The two RSA NULL suites are also
      // placed here, but they get 0 from that method.
      return IsExportable.EXPORTABLE;
    case ID_SSL_RSA_WITH_RC4_128_SHA:
    case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
    case ID_TLS_EDH_DSA_WITH_RC4_128_SHA:
    // RSA
    case ID_SSL_RSA_WITH_RC4_128_MD5: 
    case ID_SSL_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
    // Diffie Hellman DSS
    case ID_SSL_DH_DSS_WITH_DES_CBC_SHA:
    case ID_SSL_DH_DSS_WITH_3DES_EDE_CBC_SHA:
    // Diffie Hellman RSA
    case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
    // Ephemeral Diffie Hellman DSS
    case ID_SSL_DHE_DSS_WITH_DES_CBC_SHA:
    case ID_SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA:
    // Ephemeral Diffie Hellman RSA
    case ID_SSL_DHE_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA:
    // Anonymous Diffie Hellman
    case ID_SSL_DH_anon_WITH_RC4_128_MD5:
    case ID_SSL_DH_anon_WITH_DES_CBC_SHA:
    case ID_SSL_DH_anon_WITH_3DES_EDE_CBC_SHA:

      // Every suite in this group gets 0 (no limit) from getMaxAsymmetricBits.
      return IsExportable.NON_EXPORTABLE;

    default:
      // Unlisted suites, including Null_with_Null_Null and the Fortezza suites, are rejected here.
      throw new SSLException ("Unknown cipher suite ("
        + this + ").");
    }
  }

  // ------------------------------------------------------------------------
  // getKeyExchangeAlgorithm()
  // ------------------------------------------------------------------------

  /**
   * Returns the key exchange algorithm of this ciphersuite.
   *
   * @return the key exchange algorithm.
   * @exception SSLException if this ciphersuite is unknown.
   */
  public KeyExchangeAlgorithm getKeyExchangeAlgorithm()
    throws SSLException
  {
    // The same unlisted suites as in getIsExportable throw here, including Null_with_Null_Null and
    // Fortezza.
    switch (id) {
    // RSA
    case ID_SSL_RSA_WITH_NULL_MD5:
    case ID_SSL_RSA_WITH_NULL_SHA:
    case ID_SSL_RSA_WITH_RC4_128_MD5:
    case ID_SSL_RSA_WITH_RC4_128_SHA:
    case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
    case ID_SSL_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
      return KeyExchangeAlgorithm.RSA;
    // RSA Export
    case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
    case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
    case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
    // Port specific, RSA
    case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
    case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
      // The 1024-bit export suites share RSA_EXPORT with the 40-bit ones. Only
      // getMaxAsymmetricBits tells them apart: 1024 versus 512.
      return KeyExchangeAlgorithm.RSA_EXPORT;
    // Diffie Hellman DSS
    case ID_SSL_DH_DSS_EXPORT_WITH_DES40_CBC_SHA:
    case ID_SSL_DH_DSS_WITH_DES_CBC_SHA:
    case ID_SSL_DH_DSS_WITH_3DES_EDE_CBC_SHA:
      return KeyExchangeAlgorithm.DH_DSA;
    // Diffie Hellman RSA
    case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
    case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
      return KeyExchangeAlgorithm.DH_RSA;
    // Ephemeral Diffie Hellman DSS
    case ID_SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA:
    case ID_SSL_DHE_DSS_WITH_DES_CBC_SHA:
    case ID_SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA:
    // Port specific, Ephemeral Diffie Hellman DSS support
    case ID_TLS_EDH_DSA_WITH_RC4_128_SHA:
    case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
    case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
      // The TLS EDH_DSA suites map to the same value as the SSL DHE_DSS alias constants, so
      // callers see one key exchange for both groups.
      return KeyExchangeAlgorithm.EDH_DSA;
    // Ephemeral Diffie Hellman RSA
    case ID_SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA:
    case ID_SSL_DHE_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA:
      return KeyExchangeAlgorithm.EDH_RSA;
    // Anonymous Diffie Hellman
    case ID_SSL_DH_anon_EXPORT_WITH_RC4_40_MD5:
    case ID_SSL_DH_anon_WITH_RC4_128_MD5:
    case ID_SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA:
    case ID_SSL_DH_anon_WITH_DES_CBC_SHA:
    case ID_SSL_DH_anon_WITH_3DES_EDE_CBC_SHA:
      return KeyExchangeAlgorithm.ADH;
    default:
      throw new SSLException ("Unknown cipher suite ("
        + this + ").");
    }
  }

  // ------------------------------------------------------------------------
  // getMaxAsymmetricBits()
  // ------------------------------------------------------------------------

  /**
   * Returns the maximum public bit size of the asymmetric cipher algorithm 
   * for the specified ciphersuite; 0 means no limit.
   *
   * @return maximum bits
   * @exception SSLException if this ciphersuite is not supported
   */
  public int getMaxAsymmetricBits()
    throws SSLException
  {
    // The result is a key size in bits, and 0 means no limit. The set of suites listed matches
    // getKeyExchangeAlgorithm, so the same suites throw.
    switch (id) {
    // Port specific, RSA
    case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
    case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
    // Port specific, Ephemeral Diffie Hellman
    case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
    case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
      return 1024;
    // RSA
    case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
    case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
    case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
    // Diffie Hellman DSS
    case ID_SSL_DH_DSS_EXPORT_WITH_DES40_CBC_SHA:
    // Diffie Hellman RSA 
    case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
    // Ephemeral Diffie Hellman DSS
    case ID_SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA:
    // Ephemeral Diffie Hellman RSA
    case ID_SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA:
    // Anonymous Diffie Hellman
    case ID_SSL_DH_anon_EXPORT_WITH_RC4_40_MD5:
    case ID_SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA:
      // This limit applies to the 40-bit export suites, as opposed to the 1024 limit for the
      // EXPORT1024 suites above.
      return 512;
    // Diffie Hellman DSS
    case ID_SSL_DH_DSS_WITH_DES_CBC_SHA:
    case ID_SSL_DH_DSS_WITH_3DES_EDE_CBC_SHA:
    // Diffie Hellman RSA 
    case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
    // Ephemeral Diffie Hellman DSS
    case ID_SSL_DHE_DSS_WITH_DES_CBC_SHA:
    case ID_SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA:
    // Ephemeral Diffie Hellman RSA
    case ID_SSL_DHE_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA:
    // Anonymous Diffie Hellman
    case ID_SSL_DH_anon_WITH_RC4_128_MD5:
    case ID_SSL_DH_anon_WITH_DES_CBC_SHA:
    case ID_SSL_DH_anon_WITH_3DES_EDE_CBC_SHA:
    // RSA
    case ID_SSL_RSA_WITH_NULL_MD5:
    case ID_SSL_RSA_WITH_NULL_SHA:
    case ID_SSL_RSA_WITH_RC4_128_MD5:
    case ID_SSL_RSA_WITH_RC4_128_SHA:
    case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
    case ID_SSL_RSA_WITH_DES_CBC_SHA:
    case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
    case ID_TLS_EDH_DSA_WITH_RC4_128_SHA:
      // This group includes the RSA NULL suites, even though getIsExportable marks them
      // EXPORTABLE.
      return 0;
    default:
      throw new SSLException ("Unknown cipher suite ("
        + this + ").");
    }
  }


  // ------------------------------------------------------------------------
  // toString()
  // ------------------------------------------------------------------------

  /**
   * Returns a printable representation of this ciphersuite.
   */
  public String toString()
  {
    String result;
    // The case labels use the DH_DSS, DHE and DH_anon aliases but print DH_DSA, EDH and ADH names.
    // Since the values are equal, the output is the same whichever name is used.
    switch (id) {
    case ID_SSL_NULL_WITH_NULL_NULL:
      result = "Null_with_Null_Null";
      break;

    case ID_SSL_RSA_WITH_NULL_MD5:
      result = "RSA_with_Null_MD5";
      break;

    case ID_SSL_RSA_WITH_NULL_SHA:
      result = "RSA_with_Null_SHA";
      break;

    case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
      result = "RSA_Export_with_RC4_40_MD5";
      break;

    case ID_SSL_RSA_WITH_RC4_128_MD5:
      result = "RSA_with_RC4_128_MD5";
      break;

    case ID_SSL_RSA_WITH_RC4_128_SHA:
      result = "RSA_with_RC4_128_SHA";
      break;

    case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
      result = "RSA_Export_with_RC2_CBC_40_MD5";
      break;

    case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
      result = "RSA_with_IDEA_CBC_SHA";
      break;

    case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
      result = "RSA_Export_with_DES40_CBC_SHA";
      break;

    case ID_SSL_RSA_WITH_DES_CBC_SHA:
      result = "RSA_with_DES_CBC_SHA";
      break;

    case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
      result = "RSA_with_3DES_EDE_CBC_SHA";
      break;

    case ID_SSL_DH_DSS_EXPORT_WITH_DES40_CBC_SHA:
      result = "DH_DSA_Export_with_DES40_CBC_SHA";
      break;

    case ID_SSL_DH_DSS_WITH_DES_CBC_SHA:
      result = "DH_DSA_with_DES_CBC_SHA";
      break;

    case ID_SSL_DH_DSS_WITH_3DES_EDE_CBC_SHA:
      result = "DH_DSA_with_3DES_EDE_CBC_SHA";
      break;

    case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
      result = "DH_RSA_Export_with_DES40_CBC_SHA";
      break;

    case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
      result = "DH_RSA_with_DES_CBC_SHA";
      break;

    case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
      result = "DH_RSA_with_3DES_EDE_CBC_SHA";
      break;

    case ID_SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA:
      result = "EDH_DSA_Export_with_DES40_CBC_SHA";
      break;

    case ID_SSL_DHE_DSS_WITH_DES_CBC_SHA:
      result = "EDH_DSA_with_DES_CBC_SHA";
      break;

    case ID_SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA:
      result = "EDH_DSA_with_3DES_EDE_CBC_SHA";
      break;

    case ID_SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA:
      result = "EDH_RSA_Export_with_DES40_CBC_SHA";
      break;

    case ID_SSL_DHE_RSA_WITH_DES_CBC_SHA:
      result = "EDH_RSA_with_DES_CBC_SHA";
      break;

    case ID_SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA:
      result = "EDH_RSA_with_3DES_EDE_CBC_SHA";
      break;

    case ID_SSL_DH_anon_EXPORT_WITH_RC4_40_MD5:
      result = "ADH_Export_with_RC4_40_MD5";
      break;

    case ID_SSL_DH_anon_WITH_RC4_128_MD5:
      result = "ADH_with_RC4_128_MD5";
      break;

    case ID_SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA:
      result = "ADH_Export_with_DES40_CBC_SHA";
      break;

    case ID_SSL_DH_anon_WITH_DES_CBC_SHA:
      result = "ADH_with_DES_CBC_SHA";
      break;

    case ID_SSL_DH_anon_WITH_3DES_EDE_CBC_SHA:
      result = "ADH_with_3DES_EDE_CBC_SHA";
      break;

    // Fortezza
    case ID_SSL_FORTEZZA_KEA_WITH_NULL_SHA:
      result = "Fortezza_KEA_with_Null_SHA";
      break;
   
    case ID_SSL_FORTEZZA_KEA_WITH_FORTEZZA_CBC_SHA:
      result = "Fortezza_KEA_with_FORTEZZA_CBC_SHA";
      break;

    case ID_SSL_FORTEZZA_KEA_WITH_RC4_128_SHA:
      result = "Fortezza_KEA_with_RC4_128_SHA";
      break;

    case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
      result = "RSA_Export1024_with_DES_CBC_SHA";
      break;
  
    case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
      result = "EDH_DSA_Export1024_with_DES_CBC_SHA";
      break;

    case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
      result = "RSA_Export1024_with_RC4_56_SHA";
      break;

    case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
      result = "EDH_DSA_Export1024_with_RC4_56_SHA";
      break;

    case ID_TLS_EDH_DSA_WITH_RC4_128_SHA:
      result = "EDH_DSA_with_RC4_128_SHA";
      break;

    default:
      // The two bytes are printed in decimal. For example, id 0x0100 gives "Unknown (1,0)" and
      // 0xff00 gives "Unknown (255,0)".
      result = "Unknown ("
        + (id >> 8) + ","
        + (id & 0xff) + ")";
    }
    return result;
  }
}
