/*
 * Implements a JCA SignatureSpi that RSA-signs the bytes it is given unchanged: the update methods
 * only append input to the hash field, so callers supply an already computed digest. The most
 * recent init call chooses signing or verification, because it stores one key and clears the
 * other. engineSetParameter sets either a digest AlgorithmIdentifier or a padding mode, RAW by
 * default or X509. With X509, the bytes are wrapped in a DER DigestInfo before private-key
 * encryption, and after public-key decryption they are unwrapped and the digest OID is checked.
 * Each successful sign or verify clears the collected bytes for the next message.
 */
package com.elvinex.jcrypto.provider.crypto.signatures;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jcrypto.provider.interfaces.NullwithRSASignatureParams;
import com.elvinex.jcrypto.provider.interfaces.RSASignatureWithPadding;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 *
 * This class allows you to sign and verify data using RSA.
 *
 */
public class JCRYPTO_NullwithRSASignature extends SignatureSpi
{
    /**
     * At most one of the two keys is non-null at a time, because each init method sets one key and
     * clears the other.
     */
    private PublicKey publicKey = null;
    private PrivateKey privateKey = null;
    /**
     * Created once from the "RSA" transformation and re-initialised on every sign or verify call.
     */
    private Cipher cipher = null;
    /**
     * Raw bytes collected by engineUpdate; nothing in this class digests them. Null means no bytes
     * have been supplied since the last successful sign or verify.
     */
    protected byte[] hash = null;

    /** The Digest Algorithm used to create the digest associated with this signature */
    private AlgorithmIdentifier digestAlgorithm = null;

    /** The Padding Algorithm to be used on the hash - X509 or Raw  */
    protected String paddingAlgorithm = "RAW";

/**
 *
 * Create the Signature Engine
 */
public JCRYPTO_NullwithRSASignature() throws NoSuchAlgorithmException, NoSuchPaddingException
{
      // Construction fails with NoSuchAlgorithmException or NoSuchPaddingException if no installed
      // provider offers "RSA".
      cipher = Cipher.getInstance("RSA");
}

/**
 *
 * engineGetParameter
 */
protected Object engineGetParameter(String param) throws InvalidParameterException
{
      throw new InvalidParameterException("JCRYPTO_NullwithRSASignature::engineGetParameter(String) - Method deprecated.");
}

/**
 *
 * engineInitSign
 */
protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException
{
      if ( privateKey == null )
      {
              throw new InvalidKeyException("JCRYPTO_NullwithRSASignature::engineInitSign() - PrivateKey for JCRYPTO_NullwithRSASignature.InitSign() is null.");
      }
      else
      {
              // Bytes already collected in hash are kept, so data passed before this call still
              // counts toward the next signature.
              this.publicKey = null;
              this.privateKey = privateKey;
      }
}

/**
 *
 * engineInitVerify
 */
protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException
{
      if ( publicKey == null )
      {
              throw new InvalidKeyException("JCRYPTO_NullwithRSASignature::engineInitVerify() - PublicKey for JCRYPTO_NullwithRSASignature.InitVerify() is null.");
      }
      else
      {
              // Clearing the private key means engineSign fails until engineInitSign is called
              // again.
              this.publicKey = publicKey;
              this.privateKey = null;
      }
}

/**
 *
 * engineSetParameter
 */
protected void engineSetParameter(String param, Object value) throws InvalidParameterException
{
      throw new InvalidParameterException("JCRYPTO_NullwithRSASignature::engineSetParameter(String, Object) - Method not yet implemented.");
}


/**
 *
 * engineSetParameter
 */
 protected void engineSetParameter(AlgorithmParameterSpec param) throws InvalidAlgorithmParameterException
 {
     // Each spec type sets only its own field, so the digest algorithm and the padding are set by
     // two separate calls and persist across signatures.
     if (param instanceof NullwithRSASignatureParams)
     {
          NullwithRSASignatureParams params = (NullwithRSASignatureParams) param;
          // Only X509 padding reads this value; RAW ignores it.
          digestAlgorithm = params.getDigestAlgorithm();
     }
     else
     if (param instanceof RSASignatureWithPadding)
     {
          paddingAlgorithm = ((RSASignatureWithPadding) param).getPaddingAlgorithm();
     }
     else
     {
         throw new InvalidAlgorithmParameterException("The AlgorithmParameterSpec is not of type NullwithRSASignatureParams or RSASignatureWithPadding.");
     }
 }

/**
 *
 * engineSign
 */
protected byte[] engineSign() throws SignatureException
{
      // The data check comes before the key check, so an uninitialised signer with no data reports
      // the missing hash first.
      if ( hash == null )
      {
              throw new SignatureException("JCRYPTO_NullwithRSASignature::engineSign() - hash has not been passed to JCRYPTO_NullwithRSASignature.");
      }
      else
      {
        if ( privateKey == null )
        {
              throw new SignatureException("JCRYPTO_NullwithRSASignature::engineSign() - Signature algorithm not initialised for signing, private key is null.");
        }
        else
        {
            try
            {
                byte[] valueToEncrypt = null;

                // appRandom is the SecureRandom field inherited from SignatureSpi.
                cipher.init(Cipher.ENCRYPT_MODE, privateKey, appRandom);

                // The comparison ignores case, so "x509" also selects DigestInfo wrapping.
                if (paddingAlgorithm.equalsIgnoreCase("X509"))
                {
                    if (digestAlgorithm == null)
                    {
                        throw new SignatureException("JCRYPTO_NullwithRSASignature::engineSign() - The digestAlgorithm must be set using the method setAlgorithmParameterSpec(new AlgorithmIdentifer(String)).");
                    }
                    // DigestInfo ::= SEQUENCE {
                    //        digestAlgorithm DigestAlgorithmIdentifier,
                    //        digest Digest }

                    // DigestAlgorithmIdentifier ::= AlgorithmIdentifier
                    // Digest ::= OCTET STRING

                    ASN1Sequence digestInfo = new ASN1Sequence();
                    // For example, with a 20-byte SHA-1 value and a SHA-1 identifier, this builds
                    // SEQUENCE { AlgorithmIdentifier, OCTET STRING of 20 bytes }, and its DER form
                    // is what gets encrypted.
                    digestInfo.addComponent(digestAlgorithm);
                    digestInfo.addComponent(new ASN1OctetString(hash));

                    valueToEncrypt = DERCoder.encode(digestInfo);
                }
                else if (paddingAlgorithm.equalsIgnoreCase("RAW"))
                {
                    // RAW encrypts the collected bytes exactly as supplied. doFinal throws if they
                    // exceed what the key accepts, and the catch below turns that into a
                    // SignatureException.
                    valueToEncrypt = hash;
                }
                else
                {
                    throw new SignatureException("Unknown padding algorithm: " + paddingAlgorithm);
                }

                byte[] signedHash = cipher.doFinal(valueToEncrypt);
                // The bytes are cleared only after doFinal succeeds; if an exception is thrown,
                // they stay for another attempt or for more updates.
                hash = null;
                return signedHash;
            }
            catch (SignatureException se)
            {
              // Rethrown unchanged so the generic catch below does not re-wrap it.
              throw se;
            }
            catch (Exception e)
            {
              // Any other failure, from cipher init, DER encoding or doFinal, becomes a
              // SignatureException that keeps only the message.
              throw new SignatureException("JCRYPTO_NullwithRSASignature::engineSign " + e.getMessage());
            }
        } // else
      } // else
}

/**
 *
 * engineUpdate - hash value set here
 */
protected void engineUpdate(byte netByte) throws SignatureException
{
      byte[] hash = new byte[1];
      hash[0] = netByte;
      // Wraps the single byte in an array and delegates, so both update forms share one way of
      // appending.
      engineUpdate(hash, 0, 1);
}

/**
      * Add the new bytes onto the end of the array or init it to be the new bytes in the array
      * Basically, acumate the bytes to be hashed until there are no more
 */
protected void engineUpdate(byte[] netBytes, int offset, int length) throws SignatureException
{
      // The first update allocates exactly length bytes. Each later update allocates a new array
      // and copies everything, so ten single-byte updates produce ten allocations and end with a
      // 10-byte array.
      if (this.hash == null)
      {
        this.hash = new byte[length];
        // Make sure you copy from where indicated
        System.arraycopy(netBytes, offset, this.hash, 0, length);
      }
      else
      {
        byte[] tmp = this.hash;
        this.hash = new byte[this.hash.length + length];
        System.arraycopy(tmp, 0, this.hash, 0, tmp.length);
        // Add starting at offset in netBytes and length provided
        System.arraycopy(netBytes, offset, this.hash, tmp.length, length);
      }
}

/**
 *
 * engineVerify
 */
protected boolean engineVerify(byte[] signedHash) throws SignatureException
{
  if ( publicKey == null )
  {
    throw new SignatureException("JCRYPTO_NullwithRSASignature::engineSign() - Signature algorithm not initialised for verification, public key is null.");
  }
  else
  {
    try
    {
          // Decrypting with the public key recovers what the signer encrypted: the DigestInfo DER
          // for X509, or the raw bytes for RAW.
          cipher.init(Cipher.DECRYPT_MODE, publicKey, appRandom);

          byte[] decryptedHash = cipher.doFinal(signedHash);
          byte[] decryptedHashValue;

          if (paddingAlgorithm.equalsIgnoreCase("X509"))
          {
                if (digestAlgorithm == null)
                {
                    throw new SignatureException("JCRYPTO_NullwithRSASignature::engineSign() - The digestAlgorithm must be set using the method setAlgorithmParameterSpec(new AlgorithmIdentifer(String)).");
                }
                // extract digest info
                // DigestInfo ::= SEQUENCE {
                //        digestAlgorithm DigestAlgorithmIdentifier,
                //        digest Digest }

                // DigestAlgorithmIdentifier ::= AlgorithmIdentifier
                // Digest ::= OCTET STRING

                ASN1Sequence digestInfo = (ASN1Sequence) DERCoder.decode(decryptedHash);
                // Reads the OID from the first element of the AlgorithmIdentifier sequence. A
                // structure of the wrong shape throws a ClassCastException, which the generic
                // catch reports as a SignatureException.
                ASN1ObjectIdentifier digestAlgOID = (ASN1ObjectIdentifier) ((ASN1Sequence) digestInfo.getComponent(0)).getComponent(0);
                // Rejects a signature made with a different digest algorithm, even when the digest
                // bytes match.
                if (!digestAlgorithm.getAlgorithm().equals(digestAlgOID))
                {
                    throw new SignatureException("JCRYPTO_NullwithRSASignature::engineVerify - the Digest Algorithm inside the signature - " + digestAlgOID + " - is not equal to the Digest " +
                          "Algorithm used to verify the signature - " + digestAlgorithm.getAlgorithm());
                }
                decryptedHashValue = ((ASN1OctetString) digestInfo.getComponent(1)).getValue();
          }
          else if (paddingAlgorithm.equalsIgnoreCase("RAW"))
          {
                decryptedHashValue = decryptedHash;
          }
          else
          {
                throw new SignatureException("Unknown padding algorithm: " + paddingAlgorithm);
          }
          // Compares the bytes passed to update with the recovered value; arrays of different
          // lengths give false.
          boolean result = MessageDigest.isEqual(hash, decryptedHashValue);
          // Cleared whether the result is true or false, so the next verification starts with no
          // bytes.
          hash = null;
          return result;
    }
    catch (SignatureException se)
    {
      throw se;
    }
    catch (Exception e)
    {
      throw new SignatureException("JCRYPTO_NullwithRSASignature::engineVerify " + e.getMessage());
    }
  } // else
}

} // class end
