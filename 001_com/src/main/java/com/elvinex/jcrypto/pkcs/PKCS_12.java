package com.elvinex.jcrypto.pkcs;

import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.BERCoder;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.BufferException;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 *
 *  This class allows you to protect or decrypt an array of bytes using
 *  the passphrase protection specified in PKCS #12.
 *
 */

public class PKCS_12 
{  
  /**
   *
   * This method is used to decrypt a byte array, the parameters used
   * by the decription algorithm are set in an <code>ASN1Object</code>
   * based upon what was provided with the encrypted data.
   *
   *
   * @param passPhrase <code>Buffer</code> The pass phrase to use for
   *        decrypting the data.
   * 
   * @param parameters <code>ASN1Object</code> The ASN1 object that
   *        represents the parameters used to decrypt a byte array.
   *
   * @return The decrypted byte array.
   *
   */
  public static byte[] decode(Buffer passPhrase, ASN1Object parameters) throws PKCSException 
    {
	    try 
      {
			  PassPhraseProtect algorithm = new PassPhraseProtect();
			  byte[] password = getPassPhraseBytes(passPhrase);
			  ASN1ObjectIdentifier algorithmOID = new AlgorithmIdentifier(((ASN1Sequence) parameters).getComponent(0)).getAlgorithm();
			  if (algorithmOID.equals(OIDs.pbeWithMD5AndDES_CBC) || algorithmOID.equals(OIDs.pbeWithMD2AndDES_CBC))
			    password = Arrays.copyOf(password, passPhrase.size()); // encode takes these without the two zero bytes
		  	byte[] decrypted = algorithm.decode(password, parameters);
		  	return decrypted;
			} 
      catch (NoSuchAlgorithmException | ASN1Exception e) 
      {
			  throw new PKCSException(e);
	  	}
	  }

  /**
   *
   * This method is used to decrypt a byte array.
   *
   *
   * @param pb <code>Buffer</code> The pass phrase to use for decrypting
   *        the byte array.
   *
   * @param encodedParameters The ASN.1 encoded encryption parameters in
   *        an array of <code>byte</code>s.
   *
   * @return The decrypted byte array.
   *
   */  
  public static byte[] decode(Buffer pb, byte[] encodedParameters) throws PKCSException 
    {
	    try 
      {
        byte[] e = PKCS_12.decode(pb, BERCoder.decode(encodedParameters));
        return e;
  		} 
      catch (CoderException ce) 
      {
	    	throw new PKCSException(ce);
	  	}
  	}

  /**
   *
   * This method is used to encrypt a byte array.  It used the default
   * algorithm specified in PKCS.
   *
   * @param pb <code>Buffer</code> The pass phrase to use for encrypting
   *       the byte array.
   *
   * @param dataToEncrypt The data to encrypt.
   *
   * @return The encrypted bytearray.
   */
  public static byte[] encode(Buffer pb, byte[] dataToEncrypt) throws PKCSException 
    {
	    return PKCS_12.encode(pb, dataToEncrypt, OIDs.pbeWithSHA1And3_KeyTripleDES_CBC);
	  }  

  /**
   *
   * This method is used to encrypt a byte array.
   *
   * @param pb <code>Buffer</code> The pass phrase to use for encrypting
   *        the byte array.
   *
   * @param toEncrypt The data to encrypt.
   *
   * @param algorithmOID <code>ASN1ObjectIdentifier</code> The OID
   *        to use to determine the Algorithm to encrypt the bytearray.
   *
   * @return The encrypted bytearray.
   */
  public static byte[] encode(Buffer pb, byte[] toEncrypt,
			                       ASN1ObjectIdentifier algorithmOID) throws PKCSException 
    {
      return PKCS_12.encode(pb, toEncrypt, algorithmOID, -1);
    }

  /**
   *
   * This method is used to encrypt a byte array.
   *
   * @param pb <code>Buffer</code> The pass phrase to use for encrypting
   *        the byte array.
   *
   * @param toEncrypt The data to encrypt.
   *
   * @param algorithmOID <code>ASN1ObjectIdentifier</code> The OID
   *        to use to determine the Algorithm to encrypt the bytearray.
   *
   * @param iterationCount The iteration count.
   *
   * @return The encrypted bytearray.
   */
  public static byte[] encode(Buffer pb, byte[] toEncrypt,
			                        ASN1ObjectIdentifier algorithmOID,
			                        int iterationCount) throws PKCSException 
      {
	      try 
        {    
          PassPhraseProtect algorithm = new PassPhraseProtect();
       		if  (
	               (
                   (algorithmOID != null) &&
                   (
                     (algorithmOID.equals(OIDs.pbeWithMD5AndDES_CBC)) ||
				             (algorithmOID.equals(OIDs.pbeWithMD2AndDES_CBC))
                   )
			           )
		           ) 
          {
  		      byte[] passPhrase = new byte[pb.size()];
	    		  pb.getBuf(passPhrase);
		    	  return algorithm.encode(passPhrase, toEncrypt, algorithmOID, iterationCount);
		      } 
          else 
          {
		        byte[] e = getPassPhraseBytes(pb);
		        return algorithm.encode(e, toEncrypt, algorithmOID, iterationCount);
	        }
  		  } 
        catch (NoSuchAlgorithmException nsae) 
        {
	           throw new PKCSException(nsae);
	      } 
        catch (BufferException bufferException) 
        {
		        throw new PKCSException(bufferException);
		    }
	    }
      
    public static byte[] getPassPhraseBytes(Buffer pb) throws PKCSException 
      {
		    try 
        {
			    byte[] password = new byte[pb.size()+2]; // leaves two trailing zero bytes
			    pb.getBuf(password);
			    return password;
			  } 
        catch (BufferException be) 
        {
			    throw new PKCSException(be);
			  }
	    }
}
