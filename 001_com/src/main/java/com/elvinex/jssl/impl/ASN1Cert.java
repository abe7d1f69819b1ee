package com.elvinex.jssl.impl;

/**
 * This Java class provides an implementation for the JSSL "ASN1Cert" structure.
 *
 */
public class ASN1Cert {

/*-----------------------------------------------------------------------------
*
* Constants
*
----------------------------------------------------------------------------*/

  /**
   * The minimum size restriction on ASN1Cert objects; empty certificates
   * are rejected.
   */
  public final static int MIN_ASN1_CERT_BYTES = 1;

  /**
   * The maximum size restriction on ASN1Cert objects. This is
   * to represent the "opaque ASN1Cert&lt;1..2^24-1&gt;;" field within
   * the SSL certificate message.
   */
  public final static int MAX_ASN1_CERT_BYTES = 0xffffff;

/*-----------------------------------------------------------------------------
*
* Fields
*
*----------------------------------------------------------------------------*/

  private byte[] cert;

/*-----------------------------------------------------------------------------
*
* Constructor
*
*----------------------------------------------------------------------------*/

  /*
  * Constructor
  * @param cert A buffer containing an ASN1 certificate.
  */
  public ASN1Cert(byte[] cert) throws SSLArgumentException
  {
    // Null is rejected here, so toString can read cert.length with no null check. The upper bound
    // 0xffffff (16,777,215) is the largest length a 3-byte length field can hold.
    if((cert == null) || (cert.length < MIN_ASN1_CERT_BYTES) ||
              (cert.length > MAX_ASN1_CERT_BYTES)){
      throw new SSLArgumentException("Invalid ASN1 certificate length.");
    }

    // The caller's array is stored as is, not copied, so changes the caller makes to it later show
    // through getCert.
    this.cert = cert;
  }

/*-----------------------------------------------------------------------------
*
* Accessors
*
*----------------------------------------------------------------------------*/

  /**
   * Returns the ASN1 encoded certificate.
   * @return the ASN1 encoded certificate
   */
  public final byte[] getCert()
  {
    // Returns the stored array itself, so a caller that writes into it changes this object's
    // certificate.
    return cert;
  }

/*-----------------------------------------------------------------------------
*
* Object overrides
*
*----------------------------------------------------------------------------*/

  /*
  * Returns a textual representation of this ASN1Cert object.
  * @return a textual representation of an ASN1Cert object for debugging.
  */
  public String toString()
  {
    return "ASN1Cert (" + cert.length + " bytes)";
  }
}
