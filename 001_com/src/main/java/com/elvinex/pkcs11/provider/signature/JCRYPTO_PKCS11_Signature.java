package com.elvinex.pkcs11.provider.signature;

import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jcrypto.provider.interfaces.NullwithRSASignatureParams;
import com.elvinex.jcrypto.utils.ByteArray;
import com.elvinex.jcrypto.utils.Utils;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckObject;
import com.elvinex.jcryptoki.Objects.ckPublicKey;
import com.elvinex.jcryptoki.Objects.ckRSAPrivateKey;
import com.elvinex.jcryptoki.Objects.ckRSAPublicKey;
import com.elvinex.jcryptoki.Query.ckMechanism;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;
import com.elvinex.jcryptoki.Templates.ckRSAPrivateKeyTemplate;
import com.elvinex.jcryptoki.Templates.ckRSAPublicKeyTemplate;
import com.elvinex.jcryptoki.ckSession;
import com.elvinex.pkcs11.exception.PKCS11Exception;
import com.elvinex.pkcs11.provider.JCRYPTO_PKCS11;
import com.elvinex.pkcs11.provider.PKCS11_RSA_PrivateKeyHolder;
import com.elvinex.pkcs11.provider.PKCS11_RSA_PublicKeyHolder;
import com.elvinex.pkcs11.provider.capability.MechanismInfo;
import com.elvinex.pkcs11.provider.session.pkcs11Session;
import com.elvinex.pkcs11.util.PKCS11Utils;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

/**
 *	Class encapsulating the RSA signature mechanism.
 */
public class JCRYPTO_PKCS11_Signature extends SignatureSpi  {
		 	

	//--------------------------------------------------------------------------------------------
	// Data
	//--------------------------------------------------------------------------------------------
	
	private int keyType = 0;
	/**
	 * The session is captured once in the constructor; a session the provider opens later is not
	 * seen by this object.
	 */
	private ckSession session  = null;
	private MessageDigest digest = null;
	pkcs11Session providerSession = null;
	private ckRSAPrivateKey privateKey = null;
	private ckRSAPublicKey publicKey  = null;

	// If this is null then the digestInfo will not be ASN1Wrapped.
	// The rawdata will still be digested if digest is not null.
	protected AlgorithmIdentifier digestAlgorithm = null;	
	
	// Data that is not being digested is collected in this buffer.
	private ByteArray buffer = new ByteArray();
	/**
	 * While true, data is always buffered raw, even when a digest exists.
	 */
	boolean buffering = false;
	private RSAPublicKey rsaPublicKey = null;
	
	//-------------------------------------------------------------------------------------------- 
	// Constructors
	//-------------------------------------------------------------------------------------------- 


	/**
	 * Creates a new RSA signature object.
	 *
	 * @param type The mechanism type.
	 * @exception InstantiationException Thrown if errors occur.
	 */
	public JCRYPTO_PKCS11_Signature(final int type) throws InstantiationException {
		try {
			this.keyType = type;
			// A missing provider or session, or a token without mechanism 1, all surface as
			// InstantiationException carrying only the message.
			this.providerSession = ((JCRYPTO_PKCS11) Security.getProvider("JCRYPTO_PKCS11")).getCurrentSession();
	
			// mechanism 1 is RSA PKCS #1
			if (!providerSession.getckToken().getMechanisms().isSupported(1)) {
				throw new InstantiationException("RSA Not Supported");
			}
	
			// Need a reference to the current session.
			this.session = providerSession.getckSession();
	 	} catch (Exception ex) {
	 		throw new InstantiationException(ex.getMessage());
	 	}
	}


	//-------------------------------------------------------------------------------------------- 
	// Protected methods
	//-------------------------------------------------------------------------------------------- 

	
	/**
	 * Creates the message digest for the digest algorithm.
	 *
	 * @exception SignatureException Thrown if errors occur.
	 */
	private void updateDigest() throws SignatureException {
   	 	// The digest is chosen lazily on the first update. Any algorithm other than SHA-1 or MD5
   	 	// leaves it null, so the data is buffered instead.
   	 	if (digestAlgorithm == null) {
      		digest = null;
      	} else 		

      	if (digestAlgorithm.equals(AlgorithmIdentifier.sha1)) {         	
         	try {
        		digest = MessageDigest.getInstance("SHA1");
        	} catch (NoSuchAlgorithmException e) {
           		throw new SignatureException("SHA1 could not be found");
         	}
      	} else if (digestAlgorithm.equals(AlgorithmIdentifier.md5)) {
         	try {
         		digest = MessageDigest.getInstance("MD5");
         	} catch (NoSuchAlgorithmException e) {
            	throw new SignatureException("MD5 could not be found");
         	}
      	} else {
         	digest = null;
      	}
	}


	/**
	 * Wraps the digest info.
	 *
	 * @param digest The digest.
	 * @param algId The digest algorithm identifier.
	 * @exception ASN1Exception Thrown if errors occur.
	 * @exception CoderException Thrown if errors occur. 
	 */
	private byte[] wrapDigestInfo( final byte[] digest, final AlgorithmIdentifier algId)throws ASN1Exception, CoderException {
   		// This builds the PKCS#1 DigestInfo SEQUENCE { algorithm, OCTET STRING digest }; for SHA-1
   		// the digest is 20 bytes. CKM_RSA_PKCS only adds block padding, so this encoding has to be
   		// done here.
   		ASN1Sequence digestInfo = new ASN1Sequence();
   		ASN1OctetString digestString = new ASN1OctetString(digest);
   
   		digestInfo.addComponent(algId.toASN1Object());
   		digestInfo.addComponent(digestString);
   
   		return DERCoder.encode(digestInfo);
	}
	

	//-------------------------------------------------------------------------------------------- 
	// Public methods
	//-------------------------------------------------------------------------------------------- 

	
	/**
	 * Downloads an RSA public key to a token.
	 *
	 * @param providerSession The current session.
	 * @param key The public key to download.
	 * @param token {@code true} if the key should be a token key.
 	 * @param keyID The ID for this key.
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	public static ckPublicKey doDownloadRSA(final pkcs11Session providerSession, final PublicKey key, final boolean token, final byte[] keyID) throws PKCS11Exception {
		try {
			ckSession session = providerSession.getckSession();
   	
			// Make a default key template.
			ckRSAPublicKeyTemplate template = new ckRSAPublicKeyTemplate(false);
	
			// Get the modulus as a byte array.
			byte[] modulusVal = ((RSAPublicKey)key).getModulus().toByteArray();
			// BigInteger.toByteArray adds a leading zero byte when the top bit is set, so a
			// 1024-bit modulus comes back as 129 bytes and is cut to 128.
			byte[] newmod = PKCS11Utils.stripSignedBit(modulusVal);
			// The public exponent of the key, without a leading sign byte.
			byte[] exponent = ((RSAPublicKey)key).getPublicExponent().toByteArray();
			byte[] pubExpVal = PKCS11Utils.stripSignedBit(exponent);
			if (pubExpVal == null)
				pubExpVal = exponent;
	
			// Set the template to download for this object.
			template.addClass();
			template.addKeyType();
	
			if (newmod == null) {
				template.addModulus(modulusVal);
			} else {
				template.addModulus(newmod);
			}
	
			template.addPublicExponent(pubExpVal);
			// Passing false makes a session object that disappears when the session closes, which
			// is how engineInitVerify uses it.
			template.addToken(token);
			template.addVerify(true);
			// The ID is stored so that a later search by ID finds this key.
			template.addID(keyID);
   	 	
			// Not allowed to alter data objects.
			if (providerSession.getckToken().isDataKey()) { 
				template.removeModifiable(); 
			}
	
			// Now create the key.
			ckPublicKey retval = (ckPublicKey) session.getKeyGenerator().create(template);
			return retval;
	  	} catch (ckException ckex) {
	  		throw new PKCS11Exception(new StringBuffer("Failed to download public key :")
	  		.append(ckex.getMessage())
	  		.toString());
	  	}
	}


	/**
	 * Returns a parameter of this signature; none are supported.
	 *
	 * @param param The parameter.
	 * @exception InvalidParameterException Thrown if errors occur.
	 */
	public Object engineGetParameter(final String param) throws InvalidParameterException {
		// Requested parameter is not supported.
		return null;
	}


	/**
	 * Initialises this signature for signing with a private key held on the token.
	 *
	 * @param key The private key.
	 * @exception InvalidKeyException Thrown if errors occur.
	 */
	public void engineInitSign(final PrivateKey key) throws InvalidKeyException {
		try {
			try {
				// Only keys already on the token can sign; other keys are refused before any
				// search.
				if (!(key instanceof PKCS11_RSA_PrivateKeyHolder)) {
					throw new InvalidKeyException("Need a H/W Key");
				}

				ckRSAPrivateKeyTemplate template = new ckRSAPrivateKeyTemplate(false);
				template.addSign(true);
				template.addID(new byte[0]);
				template.addModulus(new byte[0]);
				// The find template is empty, so every object in the session is visited and then
				// filtered here by type, sign attribute and ID.
				ckObjectTemplate findtemplate = new ckObjectTemplate();
				this.privateKey = null;
				this.session.findInit(findtemplate);
	
				ckObject obj = null;
	
				while( (obj = this.session.findNext()) != null) {
					if (obj instanceof ckRSAPrivateKey) {
						// The same template is refilled for each candidate, so after the loop it
						// holds the attributes of the last object read. The holder's encoded form
						// is compared byte for byte with that object's ID.
						obj.getAttributes(template);
	 
						// Check that the ID of the key matches the key passed in as a parameter.
						if ( (template.getSign()) && (Utils.cmpByteArrays( template.getID(), key.getEncoded()) )) {
							// Yep, found the right one.
							this.privateKey = (ckRSAPrivateKey)obj;
							break;
						} // end if.
					} // end if
				} // end while.

				// findFinal ends the search so that the session can start another one.
				this.session.findFinal();

				// get the modulus length for the private key
				int ms = ((template.getModulus().length) * 8);

				//	Make sure that the modulus is not too large for any PKCS 1 mechanisms
				MechanismInfo[] supported = providerSession.getTokenCapabilities().getMechanismList().getMechanisms();
				// The key size is the modulus byte count times 8, so 256 bytes gives 2048 bits.
				// Only the CKM_RSA_PKCS limit is checked; other entries in the list are ignored.
				for (int i=0;i<supported.length;i++) {
					MechanismInfo mi = supported[i];

					if (mi.getName().equalsIgnoreCase("CKM_RSA_PKCS")) {
						int limit = mi.getMaximumKeySize();
						if(ms > limit) {
							throw new InvalidKeyException(new StringBuffer("Size of the key (")
							.append(ms)
							.append(") is larger than max supported by device (")
							.append(limit)
							.append(")")
							.toString());
						}						
					}
				}
			} catch (ckException ckex) {
				// A token error here is only printed, and the null check below still runs.
				ckex.printStackTrace();
			}

	 		// This is also reached when a token error cut the search short, so no match and a
	 		// failed search give the same message.
	 		if (this.privateKey == null) {
	 			throw new InvalidKeyException("Passed key does not match any found on device");
			}
		} catch (InvalidKeyException ikex) {
			throw ikex;
		} catch (Exception theEx) {
			// Any other exception is printed, and the method returns without setting a key.
			theEx.printStackTrace();
		}
	}
	

	/**
	 * Initialises this signature for verifying; the public key is looked up on
	 * the token or downloaded to it.
	 *
	 * @param key The public key.
	 * @exception InvalidKeyException Thrown if errors occur.
	 */
	public void engineInitVerify(final PublicKey key) throws InvalidKeyException {
		try {
			this.rsaPublicKey = (RSAPublicKey)key;
			ckRSAPublicKeyTemplate template = new ckRSAPublicKeyTemplate(false);
		
			// Set the template for the search. 
			template.addClass();
			template.addKeyType();
	
			byte[] modulus = rsaPublicKey.getModulus().toByteArray();
			byte[] publicExponent = rsaPublicKey.getPublicExponent().toByteArray();
			byte[] keyString = key.getEncoded();
	
			// keyID should be the SHA-1 hash of the public key bits
			// first try and discover whether or not we have the ID
			byte[] keyID = null;
			boolean downloadId = true;
			if (key instanceof PKCS11_RSA_PublicKeyHolder) {
				PKCS11_RSA_PublicKeyHolder pkh = (PKCS11_RSA_PublicKeyHolder)key;
				keyID = pkh.getID();
				if (keyID == null)
					downloadId = true;
			}
	
			if(downloadId) {
				MessageDigest digest = MessageDigest.getInstance("SHA1");
				digest.update(keyString);
				keyID = digest.digest();
			}

			// The search matches class, key type and ID only; the modulus is not compared.
			template.addID(keyID);

			this.session.findInit(template);
			// Only the first match is used.
			ckObject obj = this.session.findNext();
			this.session.findFinal();

			// A key found on the token is rebound to this object's session. A key not on the token
			// is created as a session object under the same ID, so a later verify in this session
			// finds it.
			if (obj != null) {
				this.publicKey = (ckRSAPublicKey)obj;
	        	publicKey.setSession(session);
	 		} else {
				// Its not on the device, download a temporary key.
				this.publicKey = (ckRSAPublicKey)doDownloadRSA(this.providerSession, key, false, keyID);
			}

			if (this.publicKey == null) {
				throw new InvalidKeyException("PubKey Could not be found on the device");
			}
		} catch (InvalidKeyException ikex) {
			throw ikex;
		} catch (Exception theEx) {        	
			theEx.printStackTrace();
			throw new InvalidKeyException(theEx.getMessage());
		}
	}


	/**
	 * Sets a parameter of this signature; not supported.
	 *
	 * @param param The parameter name.
	 * @param obj The parameter value.
	 * @exception InvalidParameterException Thrown if errors occur.
	 */
	public void engineSetParameter(final String param, final Object obj) throws InvalidParameterException {
		// Not supported.
	}


	/**
	 * Sets the digest algorithm from the signature parameters.
	 *
	 * @param params The signature parameters.
	 */
	public void engineSetParameter(final AlgorithmParameterSpec params) {
	     // Parameter types other than NullwithRSASignatureParams are ignored without error.
	     if (params instanceof NullwithRSASignatureParams) {
	       	NullwithRSASignatureParams param = (NullwithRSASignatureParams)params;
	       	this.digestAlgorithm = param.getDigestAlgorithm();
	       	// Clearing the digest makes the next update create one for the new algorithm.
	       	this.digest = null;
	     }
	}


	/**
	 * Signs the collected data with the private key on the token.
	 *
	 */
	public byte[] engineSign() throws SignatureException	{
		try{
			// mechanism 1 is RSA PKCS #1
			ckMechanism mech = new ckMechanism(1, null);
			byte[] sigdata = null;
				
			// digest.digest() resets the MessageDigest, so the next signature starts from a fresh
			// digest state.
			if (digest != null && !buffering)	{
				// Data has been digested 
				sigdata = digest.digest();		
			} else {
				// No digest: sign the buffered data.
				sigdata = this.buffer.getBytes();
				this.buffer = new ByteArray();
			}
				
			byte[] retval = null;
				
			// If no algorithm, pass the data through.
			if (digestAlgorithm == null) {
				// This means we are signing the data in the digest.
				retval = this.privateKey.sign(mech, sigdata);
			} else {
				//create the digestinfo wrapper
				// This means that the data in digest is DER encoded
				// ASN1 digestinfo
				byte[] tosign = wrapDigestInfo(sigdata, digestAlgorithm);
				// With an algorithm other than SHA-1 or MD5 no digest was made, so the buffered
				// bytes are wrapped unchanged and must already be the hash.
				retval = this.privateKey.sign(mech, tosign);
			}
			return retval;
		} catch (Exception theEx) {        	
			// Every failure, including signing before engineInitSign found a key, becomes a
			// SignatureException carrying the original message.
			throw new SignatureException(theEx.getMessage());
		}
	}


	/**
	 * Adds a byte to the data to sign or verify.
	 *
	 * @param data The data to add.
	 * @exception SignatureException Thrown if errors occur.
	 */
	public void engineUpdate(final byte data) throws SignatureException {
		// If there is no digest algorithm then don't digest the data.
		// this mechanism may not have been set yet.
		if (digest == null) {
			updateDigest();
		}
			
		if (digest != null && !buffering) {
			this.digest.update(data);
		} else {
			byte[] buff = new byte[1];
			buff[0] = data;
			this.buffer.append(buff);
		}
	}


	/**
	 * Adds bytes to the data to sign or verify.
	 *
	 * @param data The data to add.
	 * @param offset The offset into the data where the operation starts.
	 * @param len The number of bytes to process.
	 * @exception SignatureException Thrown if errors occur.
	 */
	public void engineUpdate(final byte[] data, final int offset, final int len) throws SignatureException {
		// If there is no digest algorithm then don't digest the data. this
		// mechanism may not have been set yet.
		if (digest == null) {
			updateDigest();
		}
			
		if (digest != null && !buffering) {
			this.digest.update(data, offset , len);
		} else {
			byte[] buff = new byte[len];
			System.arraycopy(data, offset, buff, 0, len);
			this.buffer.append(buff);
		}
	}
	

	/**
	 * Verifies a signature over the collected data with the public key on the token.
	 *
	 * @param sig The signature data.
	 * @exception SignatureException Thrown if errors occur.
	 */
	public boolean engineVerify(final byte[] sig) throws SignatureException   {
		try {
		   	// mechanism 1 is RSA PKCS #1
		   	ckMechanism mechanism = new ckMechanism(1, null);
		   	byte[] signature = null;

			// This uses the same input choice as engineSign; signing and verifying must build
			// their input the same way or signatures will not match.
			if(this.digest != null && !this.buffering) {
				// Data has been digested.
				signature = this.digest.digest();
			} else {
				// This basically means that we are verifying the contents of signature.
				signature = this.buffer.getBytes();
				this.buffer = new ByteArray();
			}

			@SuppressWarnings("unused")
			int bytesOutput = 0;
			boolean retval = false;

		   	// If no algorithm, pass the data through.
		   	if (digestAlgorithm == null) {
		   		// This means we are passing the data in the digest and verifying that it is right.
		      	retval = this.publicKey.verify(mechanism, signature, sig);
		   	} else {
		    	// Create the digestinfo wrapper
		      	// this means we are passing DER encoded ASN1 digestinfo.
		      	byte[] providerSignatureData = wrapDigestInfo(signature, digestAlgorithm);
		      	// The token performs the RSA check. false means the signature does not match,
		      	// while an exception means the token call itself failed.
		      	retval = this.publicKey.verify(mechanism, providerSignatureData, sig);
		   	}
			return retval;

		} catch (Exception ex) {
			throw new SignatureException(ex.getMessage());
		}
	}
}
