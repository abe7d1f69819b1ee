package com.elvinex.jcert;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * The type of the keys belonging to an X509 certificate.
 */

public class JCertKeyType {


  private JCertKeyType(
  int id ) {

    this.id = id;
  }





  //--------------------------
  // Public methods
  //--------------------------

  /**
   * Tests a key type against another.
   *
   * @param o The object to test.
   *          It has to be an instance of JCertKeyType for the method to
   *          return the true boolean value.
   */

  public boolean equals(
  Object o ) {

    // Equality is by id alone, so two instances with the same id compare equal even if created
    // separately.
    return (o != null && o instanceof JCertKeyType && ((JCertKeyType)o).id == id);
  }



  /**
   * Returns the algorithm corresponding to the given OID.
   *
   * The OID is the one found in the algorithm field of the
   * certificate (or of the certificate request).
   *
   * @param oid The OID used for encoding the certificate (or the certificate
   *          request)
   */

  static JCertKeyType fromOID(
  ASN1ObjectIdentifier oid)
  throws JCertException {

    // Signature algorithm OIDs are accepted too, so a type can be found from either the key
    // algorithm or the signing algorithm field.
    if (oid.equals(OIDs.rsaEncryption) || oid.equals(OIDs.rsa) || oid.equals(OIDs.md2WithRSAEncryption) ||
      oid.equals(OIDs.md5WithRSAEncryption) || oid.equals(OIDs.sha_1WithRSAEncryption))
    {
      return (RSA);
    }
    if (oid.equals(OIDs.dsa) || oid.equals(OIDs.dsaANSI) || oid.equals(OIDs.dsaWithSha1) ||
      oid.equals(OIDs.dsasha1))
    {
      return (DSA);
    }
    if (oid.equals(OIDs.dhKeyAgreement)) {
      return (DH);
    }
    // EC OIDs are not mapped, so ECDSA and ECDH keys fail here.
    throw new JCertException("Unknown OID: " + oid);
  }



  /**
   * Returns the ID associated with this instance.
   */

  public int getID() {

    return (id);
  }



  /**
   * Returns the hash code of this instance.
   */

  public int hashCode() {

    // Returning id keeps hashCode consistent with equals.
    return (id);
  }



  /**
   * Returns a string representation of this key type.
   */

  public String toString() {

    switch (id) {


      case _RSA:
        return ("RSA");


      case _DSA:
        return ("DSA");


      case _DH:
        return ("DH");


      case _ECDSA:
        return ("ECDSA");


      case _ECDH:
        return ("ECDH");


      default:
        // Any id outside 0 to 4 prints as "?"; the constructor is private, so only the constants
        // below exist.
        return ("?");

    }
  }




  //--------------------------
  // Constants
  //--------------------------

  public static final int _RSA        = 0;
  public static final int _DSA        = 1;
  public static final int _DH         = 2;
  public static final int _ECDSA      = 3;
  public static final int _ECDH       = 4;

  public static final JCertKeyType RSA     = new JCertKeyType(_RSA);
  public static final JCertKeyType DSA     = new JCertKeyType(_DSA);
  public static final JCertKeyType DH      = new JCertKeyType(_DH);
  public static final JCertKeyType ECDSA   = new JCertKeyType(_ECDSA);
  public static final JCertKeyType ECDH    = new JCertKeyType(_ECDH);





  //--------------------------
  // Private data members
  //--------------------------

  private int           id;

}
