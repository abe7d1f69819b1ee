package com.elvinex.jcert;

import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.PKCS_8;
import com.elvinex.jcrypto.provider.spec.PEMPrivateKeySpec;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.DSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.interfaces.DHKey;

/**
 * Holds a private key that is not yet associated with a certificate.
 *
 *
 * @see com.elvinex.jcert.JCertPublicKey
 * @see com.elvinex.jcert.JCertKeyPair
 */

public class JCertPrivateKey {


  public JCertPrivateKey(
  PrivateKey privateKey) {

    // No provider is recorded, so getProvider returns null for keys built this way.
    this(privateKey, null);
  }



  public JCertPrivateKey(
  PrivateKey privateKey,
  String provider) {

    this.privateKey = privateKey;
    this.provider = provider;
  }





  //--------------------------
  // Public methods
  //--------------------------

  /**
   * Downloads an RSA private key in PKCS#1 format from a remote URL.
   *
   * @param url             The source to download from.
   */

  public static JCertPrivateKey downloadPKCS1(
  URL url)
  throws IOException, JCertException {

    return (downloadPKCS1(url.openConnection()));
  }



  /**
   * Downloads an RSA private key in PKCS#1 format from a remote URL connection.
   *
   * @param uc              The source to download from.
   */

  public static JCertPrivateKey downloadPKCS1(
  URLConnection uc)
  throws IOException, JCertException {
    byte[]    b;


    b = JCertBlock.download(uc);
    // The whole downloaded body is parsed; it may be PEM text or raw DER.
    return (fromPKCS1(b, 0, b.length));
  }



  /**
   * Downloads a private key in PKCS#8 format from a remote URL.
   *
   * @param url             The source to download from.
   */

  public static JCertPrivateKey downloadPKCS8(
  URL url)
  throws IOException, JCertException {

    return (downloadPKCS8(url.openConnection(), null));
  }



  /**
   * Downloads a private key in PKCS#8 format from a remote URL.
   *
   * @param url             The source to download from.
   * @param password        Password to decrypt the key with.
   */

  public static JCertPrivateKey downloadPKCS8(
  URL url,
  String password)
  throws IOException, JCertException {

    return (downloadPKCS8(url.openConnection(), password));
  }



  /**
   * Downloads a private key in PKCS#8 format from a remote URL connection.
   *
   * @param uc              The source to download from.
   */

  public static JCertPrivateKey downloadPKCS8(
  URLConnection uc)
  throws IOException, JCertException {

    return (downloadPKCS8(uc, null));
  }



  /**
   * Downloads a private key in PKCS#8 format from a remote URL connection.
   *
   * @param uc              The source to download from.
   * @param password        Password to decrypt the key with.
   */

  public static JCertPrivateKey downloadPKCS8(
  URLConnection uc,
  String password)
  throws IOException, JCertException {
    byte[]    b;


    b = JCertBlock.download(uc);
    return (fromPKCS8(b, 0, b.length, password));
  }



  /**
   * Constructs an RSA private key in PKCS#1 format from a byte array
   *
   * @param b               Byte array to load from.
   */

  public static JCertPrivateKey fromPKCS1(
  byte[] b)
  throws JCertException {

    return (fromPKCS1(b, 0, b.length));
  }



  /**
   * Constructs an RSA private key in PKCS#1 format from a byte array
   *
   * @param b               Byte array to load from.
   * @param off             Offset in array where data starts.
   * @param len             Length of data to load.
   */

  public static JCertPrivateKey fromPKCS1(
  byte[] b,
  int off,
  int len)
  throws JCertException {
    byte[]      k;
    KeyFactory  kf;
    PrivateKey    rsk;
    PKCS8EncodedKeySpec  x509EncodedKeySpec;


    // Anything not recognised as DER is treated as PEM and must carry a "PRIVATE KEY" block.
    if (!JCertBlock.isDER(b, off, len)) {
      k = JCertBlock.fromPEM(b, off, len, "PRIVATE KEY");
    }
    else {
      k = JCertBlock.copy(b, off, len);
    }
    try {
      // The bytes are wrapped in a private-key spec and handed to the RSA factory's
      // generatePrivate.
      x509EncodedKeySpec = new PKCS8EncodedKeySpec(PEMPrivateKeySpec.pkcs1ToPkcs8(k));
      kf = KeyFactory.getInstance("RSA");
      rsk = kf.generatePrivate(x509EncodedKeySpec);
      return (new JCertPrivateKey(rsk));
    }
    catch (Exception e) {
      // Every decoding or lookup failure becomes one JCertException, with the cause chained.
      throw new JCertException("Error PKCS#1-decoding key", e);
    }
  }



  /**
   * Constructs a private key in PKCS#8 format from a byte array
   *
   * @param b               Byte array to load from.
   */

  public static JCertPrivateKey fromPKCS8(
  byte[] b)
  throws JCertException {

    return (fromPKCS8(b, 0, b.length, null));
  }



  /**
   * Constructs a private key in PKCS#8 format from a byte array
   *
   * @param b               Byte array to load from.
   * @param off             Offset in array where data starts.
   * @param len             Length of data to load.
   */

  public static JCertPrivateKey fromPKCS8(
  byte[] b,
  int off,
  int len)
  throws JCertException {

    return (fromPKCS8(b, off, len, null));
  }



  /**
   * Constructs a private key in PKCS#8 format from a byte array
   *
   * @param b               Byte array to load from.
   * @param password        Password to decrypt the key with.
   */

  public static JCertPrivateKey fromPKCS8(
  byte[] b,
  String password)
  throws JCertException {

    return (fromPKCS8(b, 0, b.length, password));
  }



  /**
   * Constructs a private key in PKCS#8 format from a byte array
   *
   * @param b               Byte array to load from.
   * @param off             Offset in array where data starts.
   * @param len             Length of data to load.
   * @param password        Password to decrypt the key with.
   */

  public static JCertPrivateKey fromPKCS8(
  byte[] b,
  int off,
  int len,
  String password)
  throws JCertException {
    byte[]      k;
    PrivateKey    rsk;


    if (!JCertBlock.isDER(b, off, len)) {
      k = JCertBlock.fromPEM(b, off, len, "PRIVATE KEY");
    }
    else {
      k = JCertBlock.copy(b, off, len);
    }
    try {
      // With no password the bytes must hold a plain PrivateKeyInfo; with one they are taken as
      // encrypted and decrypted first.
      if (password == null) {
        rsk = PKCS_8.decodePrivateKeyInfo(DERCoder.decode(k));
      }
      else {
        // The password is turned into bytes through fromWString before the key is derived, so the
        // same string must be used to encrypt and decrypt.
        rsk = PKCS_8.decode(new Buffer(JCertBlock.fromWString(password)), k);
      }
      // The key returned carries no provider, whatever produced it.
      return (new JCertPrivateKey(rsk));
    }
    catch (Exception e) {
      throw new JCertException("Error PKCS#8-decoding key", e);
    }
  }




  /**
   * Returns the private key.
   */

  public PrivateKey getPrivateKey() {

    return (privateKey);
  }



  /**
   * Returns the provider inside this private key information data object.
   */

  public String getProvider() {

    return (provider);
  }




  /**
   * Returns the key strength (the number of bits for which it was generated).
   */

  public int getStrength()
  throws JCertException {

    // -1 marks "not yet computed"; the bit length is cached after the first call. A 2048-bit RSA
    // modulus gives 2048.
    if (strength == -1) {
      switch (getType().getID()) {


        case JCertKeyType._RSA:
          strength = ((RSAPrivateKey)privateKey).getModulus().bitLength();
          break;


        case JCertKeyType._DSA:
          // For DSA and DH, strength is the bit length of the prime P, not of the private value.
          strength = ((DSAKey)privateKey).getParams().getP().bitLength();
          break;


        case JCertKeyType._DH:
          strength = ((DHKey)privateKey).getParams().getP().bitLength();
          break;


        default:
          // Unreachable unless getType grows a new type, since getType throws for unknown keys
          // first.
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

  public JCertKeyType getType()
  throws JCertException {

    // Type is found from the key's interfaces and cached. Checks run in order, so a key
    // implementing several interfaces is reported as the first match.
    if (type == null) {
      if (privateKey instanceof RSAPrivateKey) {
        type = JCertKeyType.RSA;
      }
      else if (privateKey instanceof DSAKey) {
        type = JCertKeyType.DSA;
      }
      else if (privateKey instanceof DHKey) {
        type = JCertKeyType.DH;
      }
      else {
        throw new JCertException("Unknown key: " + privateKey);
      }
    }
    return (type);
  }



  /**
   * Loads an RSA private key in PKCS#1 format from a file.
   *
   * @param f               File to load from.
   */

  public static JCertPrivateKey loadPKCS1(
  File f)
  throws IOException, JCertException {
    byte[]    b;


    b = JCertBlock.load(f);
    return (fromPKCS1(b, 0, b.length));
  }



  /**
   * Loads an RSA private key in PKCS#1 format from a file.
   *
   * @param filename        Name of file to load from.
   */

  public static JCertPrivateKey loadPKCS1(
  String filename)
  throws IOException, JCertException {

    return (loadPKCS1(new File(filename)));
  }



  /**
   * Loads a private key in PKCS#8 format from a file.
   *
   * @param f               File to load from.
   */

  public static JCertPrivateKey loadPKCS8(
  File f)
  throws IOException, JCertException {

    return (loadPKCS8(f, null));
  }



  /**
   * Loads a private key in PKCS#8 format from a file.
   *
   * @param f               File to load from.
   * @param password        Password to decrypt the key with.
   */

  public static JCertPrivateKey loadPKCS8(
  File f,
  String password)
  throws IOException, JCertException {
    byte[]    b;


    b = JCertBlock.load(f);
    return (fromPKCS8(b, 0, b.length, password));
  }



  /**
   * Loads a private key in PKCS#8 format from a file.
   *
   * @param filename        Name of file to load from.
   */

  public static JCertPrivateKey loadPKCS8(
  String filename)
  throws IOException, JCertException {

    return (loadPKCS8(new File(filename), null));
  }



  /**
   * Loads a private key in PKCS#8 format from a file.
   *
   * @param filename        Name of file to load from.
   * @param password        Password to decrypt the key with.
   */

  public static JCertPrivateKey loadPKCS8(
  String filename,
  String password)
  throws IOException, JCertException {

    return (loadPKCS8(new File(filename), password));
  }



  /**
   * Returns this RSA private key as a byte array in PKCS#1 format.
   */

  public byte[] toPKCS1()
  throws JCertException {

    // Comparing with != is valid because getType only returns the shared constants.
    if (getType() != JCertKeyType.RSA) {
      throw new JCertException("PKCS#1 only encodes RSA keys");
    }
    try {
      // The PKCS#1 RSAPrivateKey is the privateKey OCTET STRING of the key's PKCS#8 PrivateKeyInfo.
      return (((ASN1OctetString)((ASN1Sequence)PKCS_8.encodePrivateKeyInfo(privateKey)).getComponent(2)).getValue());
    }
    catch (Exception e) {
      throw new JCertException("Error PKCS#1-encoding key", e);
    }
  }



  /**
   * Returns this private key as a byte array in PKCS#8 format.
   */

  public byte[] toPKCS8()
  throws JCertException {

    return (toPKCS8(null));
  }



  /**
   * Returns this private key as a byte array in PKCS#8 format.
   *
   * @param password        Password to encrypt the key with.
   */

  public byte[] toPKCS8(
  String password)
  throws JCertException {

    try {
      if (password == null) {
        return (DERCoder.encode(PKCS_8.encodePrivateKeyInfo(privateKey)));
      }
      // Encrypted output always uses PBE with SHA-1 and three-key triple DES in CBC mode.
      return (PKCS_8.encode(new Buffer(JCertBlock.fromWString(password)), privateKey, OIDs.pbeWithSHA1And3_KeyTripleDES_CBC));
    }
    catch (Exception e) {
      throw new JCertException("Error PKCS#8-encoding key", e);
    }
  }



  /**
   * Returns this private key as ASCII text.
   *
   * It shows the key's type and strength only.
   */

  public String toString() {
    StringBuffer sb;


    try {
      // Failures from getType or getStrength are caught so toString never throws.
      sb = new StringBuffer("private key {\n");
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

  private PrivateKey            privateKey;
  private String              provider;
  private JCertKeyType      type;
  private int                 strength = -1;

}
