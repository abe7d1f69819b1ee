package com.elvinex.pkcs11.provider.keygen.profile;

import com.elvinex.jpkiplus.x509.extensions.KeyUsage;
import com.elvinex.pkcs11.provider.keygen.PKCS11_RSA_KeyPairGenerationSpec;

/**
 *	Class to represent the key generation template for a "SureWare" card.
 * 
 * This card does not support the use of the same key for both key wrapping
 * (wrap/unwrap) operations and signature/decipherment operations.  Therefore
 * any key profile which specifies that both capabilities should be associated
 * with the same key pair is rejected.
 */
public class SureWareProfile extends PKCS11_RSA_KeyPairGenerationSpec {


	//--------------------------------------------------------------------------------------------
	//	Constructors
	//-------------------------------------------------------------------------------------------- 


	/**
	 * Creates a SureWare profile.
	 */
	public SureWareProfile() {
		// SureWare profiles default to 2048-bit keys.
		super(2048);
	}

	
	/**
	 * Creates a SureWare profile.
	 */
	public SureWareProfile(final int keySize) {
		super(keySize);
	}


	//--------------------------------------------------------------------------------------------
	//	Public methods
	//-------------------------------------------------------------------------------------------- 


	/**
	 *	Configure the parameters for key generation from KeyUsage extension.<br>
	 *  
	 * SureWare cannot create a key pair with both wrap/unwrap and
	 * signature or encrypt/decrypt attributes.
	 *
	 * @param ku The key usage.
	 * @exception ProfileException Thrown if errors occur.
	 */
	public void configureFromIntendedKeyUsage(final KeyUsage ku) throws ProfileException {
		// Same bit indices as the generic profile: 3 dataEncipherment, 2 keyEncipherment, and 0, 5
		// and 6 are the signing bits.
		boolean dataEncipherment = ku.getField(3);
		boolean keyEncipherment = ku.getField(2);
		boolean signing = false;
		
		//	Work out which signing keys are required.
		if (ku.getField(0)) {
			signing = true;
		}

		if (ku.getField(6)) {
			signing = true;
		}
		
		if (ku.getField(5)) {
			signing = true;
		}

		//	Do not allow both signing/decryption and wrap/unwrap.
		if (keyEncipherment && (dataEncipherment || signing)) {
				// The check comes before any template is touched, so a rejected usage leaves the
				// templates unchanged. For example, keyEncipherment with digitalSignature is
				// refused, while keyEncipherment alone, or dataEncipherment with signing, is
				// accepted.
				throw new ProfileException("SureWare 2.1 - The attribute the RSA key templates cannot specify wrap/unwrap and encrypt/decrypt.");
		}
		
		if(dataEncipherment) {
			super.publicKeyTemplate.addEncrypt(true);
			super.privateKeyTemplate.addDecrypt(true);
		}
		
		if (keyEncipherment) {
			super.publicKeyTemplate.addWrap(true);
			super.privateKeyTemplate.addUnwrap(true);
			// Only the private key of a wrapping pair is marked extractable; the other pairs keep
			// the template default.
			super.privateKeyTemplate.addExtractable(true);
		}
		
		if(signing) {
			super.publicKeyTemplate.addVerify(true);
			super.privateKeyTemplate.addSign(true);
		}						
	}


	/**
	 * Determines whether or not a key usage is valid for SureWare.
	 *
 	 * @param ku The key usage extension.
	 * @return {@code true} if the key usage is valid.
	 */
	public static boolean isValidForSureWare(KeyUsage ku) {
		// This is the same rule as configureFromIntendedKeyUsage, without side effects; the two
		// checks must stay in step or this can approve a usage the profile then rejects.
		boolean dataEncipherment = ku.getField(3);
		boolean keyEncipherment = ku.getField(2);
		boolean signing = false;
		
		//	Work out which signing keys are required.
		if (ku.getField(0)) {
			signing = true;
		}

		if (ku.getField(6)) {
			signing = true;
		}
		
		if (ku.getField(5)) {
			signing = true;
		}
	
		//	Do not allow both signing/decryption and wrap/unwrap.
		if (keyEncipherment && (dataEncipherment || signing)) {
				return false;
		}

		return true;
	}
}
