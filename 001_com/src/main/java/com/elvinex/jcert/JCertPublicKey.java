package com.elvinex.jcert;

import java.security.PublicKey;
import java.security.interfaces.DSAKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.interfaces.DHKey;

/**
 * Holds a public key that belongs to a certificate.
 *
 *
 * @see com.elvinex.jcert.JCertPrivateKey
 * @see com.elvinex.jcert.JCertKeyPair
 */

public class JCertPublicKey {


  public JCertPublicKey(
  PublicKey publicKey) {

    // Public keys built this way record no provider.
    this(publicKey, null);
  }



  public JCertPublicKey(
  PublicKey publicKey,
  String provider) {

    this.publicKey = publicKey;
    this.provider = provider;
  }





//--------------------------
// Public methods
//--------------------------

/**
 * Returns the provider inside this public key information data object.
 */
public String getProvider() {

    return (provider);
  }



/**
 * Returns the public key.
 */
public PublicKey getPublicKey() {

    return (publicKey);
  }



/**
 * Returns the key strength (the number of bits for which it was generated).
 */
public int getStrength() throws JCertException {

    // -1 means "not computed"; later calls return the cached bit length.
    if (strength == -1) {
      switch (getType().getID()) {


        case JCertKeyType._RSA:
          strength = ((RSAPublicKey)publicKey).getModulus().bitLength();
          break;


        case JCertKeyType._DSA:
          // DSA and DH strength is the bit length of the domain prime P.
          strength = ((DSAKey)publicKey).getParams().getP().bitLength();
          break;


        case JCertKeyType._DH:
          strength = ((DHKey)publicKey).getParams().getP().bitLength();
          break;


        default:
          throw new JCertException("Unsupported key type: " + type);

      }
    }
    return (strength);
  }



/**
 * Returns the type of key.
 *
 * The returned object is one of the static JCertKeyType class members.
 */
public JCertKeyType getType() throws JCertException {

    // Type is derived once from the key's interfaces; unknown key classes throw instead of caching
    // a type.
    if (type == null) {
      if (publicKey instanceof RSAPublicKey) {
        type = JCertKeyType.RSA;
      }
      else if (publicKey instanceof DSAKey) {
        type = JCertKeyType.DSA;
      }
      else if (publicKey instanceof DHKey) {
        type = JCertKeyType.DH;
      }
      else {
        throw new JCertException("Unknown key: " + publicKey);
      }
    }
    return (type);
  }




/**
 * Returns this public key as ASCII text.
 *
 * It shows the key's type and strength only.
 */
public String toString() {
    StringBuffer sb;


    // Errors are turned into text so toString never throws.
    try {
      sb = new StringBuffer("public key {\n");
      sb.append("  key type: ").append(getType()).append('\n');
      sb.append("  key strength: ").append(getStrength()).append('\n');
      sb.append("}");
      return (sb.toString());
    }
    catch (JCertException e) {
      return ("<<Error: " + e + ">>");
    }
  }




//--------------------------
// Private data members
//--------------------------

private PublicKey         publicKey;
private String          provider;
private JCertKeyType  type;
private int             strength = -1;

}
