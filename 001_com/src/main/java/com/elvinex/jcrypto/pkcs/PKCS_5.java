package com.elvinex.jcrypto.pkcs;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.coders.BERCoder;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.BufferException;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.NoSuchAlgorithmException;

/**
 * This class allows you to protect or decrypt an array of bytes using
 * the passphrase protection specified in PKCS #5.
 */
public class PKCS_5 {
/**
 * This method is used to decrypt a byte array,
 * the parameters used by the decription algorithm are
 * set in an ASN1Object based upon what was provided with
 * the encrypted data.
 */
public static byte[] decode(Buffer pb, ASN1Object parameters) throws PKCSException {
    try {
        // The pass phrase is copied at its exact size, with no trailing zero bytes, unlike
        // PKCS_12.
        byte[] password = new byte[pb.size()];    
        pb.getBuf(password);    
	PassPhraseProtect algorithm = new PassPhraseProtect();
	byte[] decrypted = algorithm.decode(password, parameters);
	return decrypted;

     } catch (BufferException e) {
        throw new PKCSException(e);
     } catch (NoSuchAlgorithmException e) {
        throw new PKCSException(e);
     }
}

/**
 * This method is used to decrypt a byte array.
 *
 * @param pb <code>Buffer</code> The pass phrase to use for decrypting
 *       the byte array.
 *
 * @param encodedParameters <code>byte[]</code> The ASN.1 encoded encryption parameters.
*/
public static byte[] decode(Buffer pb, byte[] encodedParameters) throws PKCSException {
        try {
                // Parse errors from BERCoder surface as PKCSException with the CoderException as
                // cause.
                return decode(pb, BERCoder.decode(encodedParameters));
        } catch (CoderException ce) {
                throw new PKCSException(ce);
        }
}

/**
 * This method is used to encrypt a byte array.  It used the default
 * algorithm specified in PKCS.
 *
 * @param pb <code>Buffer</code> The pass phrase to use for encrypting
 *       the byte array.
 *
 * @param toEncrypt <code>byte[]</code> The data to encrypt.
*/
public static byte[] encode(Buffer pb, byte[] toEncrypt) throws PKCSException {
	// The default is pbeWithMD5AndDES_CBC, whereas PKCS_12 defaults to a triple-DES OID.
	return encode(pb, toEncrypt, OIDs.pbeWithMD5AndDES_CBC);
}  

  /** 
    This method is used to encrypt a byte array.       
   @param pb <code>Buffer</code> The pass phrase to use for encrypting    
   the byte array.  
   @param toEncrypt <code>byte[]</code> The data to encrypt.  
   @param algorithmOID <code>ASN1ObjectIdentifier</code> The OID to use to    
    determine the Algorithm to encrypt the bytearray.  
  */ 
public static byte[] encode(Buffer pb,
		byte[] toEncrypt,
	ASN1ObjectIdentifier algorithmOID) throws PKCSException 
    {
	// BufferException and NoSuchAlgorithmException both become PKCSException with the original
	// exception as cause.
	try {    
        byte[] password = new byte[pb.size()];    
        pb.getBuf(password);    
		PassPhraseProtect algorithm = new PassPhraseProtect();
		// Uses the three-argument encode, so this class offers no way to set an iteration count.
		return algorithm.encode(password, toEncrypt, algorithmOID);
    } 
    catch (BufferException bufferException) 
    {
        throw new PKCSException(bufferException);
    } 
    catch (NoSuchAlgorithmException nsae)
    {
	    throw new PKCSException(nsae);
    }
}

}
