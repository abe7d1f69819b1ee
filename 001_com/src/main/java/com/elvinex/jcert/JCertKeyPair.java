/*
 * Wraps a JCA KeyPair together with JCertPublicKey and JCertPrivateKey views of its two halves and
 * an optional provider name. Every static generate entry point goes through the private generate
 * method. That method picks a KeyPairGenerator by key type and initializes it either with a bit
 * strength or with the domain parameters of an existing DSA or DH key. It then wraps the new pair
 * with the same provider. A null provider means the default JCA provider lookup.
 */
package com.elvinex.jcert;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.interfaces.DSAKey;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAParameterSpec;

import javax.crypto.interfaces.DHKey;

/**
 * Class grouping public and private keys.
 *
 * This is a support class which makes our lives easier, it allows us
 * to keep public and private key parts together in a simple manner.
 *
 * @see com.elvinex.jcert.JCertPrivateKey
 * @see com.elvinex.jcert.JCertPublicKey
 */

public class JCertKeyPair {


  /**
   * Leaves provider null, so both wrapped keys also report a null provider.
   */
  public JCertKeyPair(
  KeyPair kp) {

    this.kp = kp;
    publicKey = new JCertPublicKey(kp.getPublic());
    privateKey = new JCertPrivateKey(kp.getPrivate());
  }



  /**
   * Passes the provider on to both wrapped keys, so their getProvider calls return the same name
   * as this pair.
   */
  public JCertKeyPair(
  KeyPair kp, String provider) {

    this.kp = kp;
    this.provider = provider;
    publicKey = new JCertPublicKey(kp.getPublic(), provider);
    privateKey = new JCertPrivateKey(kp.getPrivate(), provider);
  }



  public static JCertKeyPair generate(
  JCertKeyType type, int strength, String provider, SecureRandom sr)
  throws GeneralSecurityException {

    // The null key makes generation size-based, with strength alone setting the key size.
    return (generate(type, strength, null, provider, sr));
  }



  /**
   * aKey only supplies domain parameters for DSA and DH. For those types a non-null aKey makes
   * strength unused. For RSA aKey is always ignored.
   */
  private static JCertKeyPair generate(
  JCertKeyType type, int strength, Key aKey, String provider, SecureRandom sr)
  throws GeneralSecurityException {

    KeyPairGenerator kpg;
    DSAParams params;


    try {
      switch (type.getID()) {


        case JCertKeyType._RSA:
          if (provider == null) {
            kpg = KeyPairGenerator.getInstance("RSA");
          }
          else {
            kpg = KeyPairGenerator.getInstance("RSA", provider);
          }
          kpg.initialize(strength, sr);
          break;


        case JCertKeyType._DSA:
          if (provider == null) {
            kpg = KeyPairGenerator.getInstance("DSA");
          }
          else {
            kpg = KeyPairGenerator.getInstance("DSA", provider);
          }
          if (aKey == null) {
            kpg.initialize(strength, sr);
          }
          else {
            // aKey must be a DSAKey here. Rebuilding the spec from P, Q and G gives the new pair
            // the same domain as the given key.
            params = ((DSAKey)aKey).getParams();
            kpg.initialize(new DSAParameterSpec(params.getP(), params.getQ(), params.getG()), sr);
          }
          break;


        case JCertKeyType._DH:
          if (provider == null) {
            kpg = KeyPairGenerator.getInstance("DH");
          }
          else {
            kpg = KeyPairGenerator.getInstance("DH", provider);
          }
          if (aKey == null) {
            kpg.initialize(strength, sr);
          }
          else {
            // aKey must be a DHKey here. Its DHParameterSpec is passed directly, so the new pair
            // shares its prime and generator.
            kpg.initialize(((DHKey)aKey).getParams(), sr);
          }
          break;


        // ECDSA and ECDH have IDs in JCertKeyType but reach this branch.
        default:
          throw new JCertException("Unsupported key type: " + type);
      }
    }
    catch (NoSuchAlgorithmException e) {
      // Both lookup failures become the declared GeneralSecurityException, carrying only the
      // original message.
      throw new GeneralSecurityException(e.getMessage());
    }
    catch (NoSuchProviderException e) {
      throw new GeneralSecurityException(e.getMessage());
    }

    // kpg is always assigned here, because the default branch throws.
    return (new JCertKeyPair(kpg.generateKeyPair(), provider));
  }



  public static JCertKeyPair generate(
  JCertKeyType type, int strength, SecureRandom sr)
  throws GeneralSecurityException {

    return (generate(type, strength, null, null, sr));
  }



  public static JCertKeyPair generateFromPrivateKeyParameters(
  JCertPrivateKey privateKey, SecureRandom sr)
  throws GeneralSecurityException {

    // The type, strength, key and provider all come from the given key. For RSA the new modulus
    // gets the same bit length, e.g. a 2048-bit modulus yields 2048. For DSA and DH the key's
    // parameters decide instead.
    return (generate(privateKey.getType(), privateKey.getStrength(), privateKey.getPrivateKey(), privateKey.getProvider(), sr));
  }



  public static JCertKeyPair generateFromPublicKeyParameters(
  JCertPublicKey publicKey, SecureRandom sr)
  throws GeneralSecurityException {

    // This mirrors the private-key variant, taking the parameters from a public key instead.
    return (generate(publicKey.getType(), publicKey.getStrength(), publicKey.getPublicKey(), publicKey.getProvider(), sr));
  }





  //--------------------------
  // Public methods
  //--------------------------

  /**
   * Returns the key pair stored inside this object.
   */

  public KeyPair getKeyPair() {

    return (kp);
  }


  /**
   * Returns the private key in this key pair.
   *
   * @see com.elvinex.jcert.JCertPrivateKey
   */

  public JCertPrivateKey getPrivateKey() {

    return (privateKey);
  }


  /**
   * Returns the provider used to generate this key.
   *
   * If null, the default provider was used.
   */

  public String getProvider() {

    return (provider);
  }


  /**
   * Returns the public key in this key pair.
   *
   * @see com.elvinex.jcert.JCertPublicKey
   */

  public JCertPublicKey getPublicKey() {

    return (publicKey);
  }





  //--------------------------
  // Private data members
  //--------------------------

  private KeyPair             kp;
  /**
   * This is null when the single-argument constructor was used.
   */
  private String              provider;
  private JCertPublicKey     publicKey;
  private JCertPrivateKey    privateKey;

}
