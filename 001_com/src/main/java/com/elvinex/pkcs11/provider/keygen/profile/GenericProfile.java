package com.elvinex.pkcs11.provider.keygen.profile;

import com.elvinex.jpkiplus.x509.extensions.KeyUsage;
import com.elvinex.pkcs11.provider.keygen.PKCS11_RSA_KeyPairGenerationSpec;

import java.util.Properties;

/**
 *	Class to represent the key generation template for a generic card.  This is
 *	a default implementation which makes it easy to generate keys with this
 *	provider but allows almost any key to be generated.
 */
public class GenericProfile extends PKCS11_RSA_KeyPairGenerationSpec {


	//--------------------------------------------------------------------------------------------
	//	Constructors
	//-------------------------------------------------------------------------------------------- 


	/**
	 * Creates a generic profile.
	 */
	public GenericProfile() {
		// Without a size argument the generic profile asks for a 1024-bit RSA key pair.
		super(1024);
	}

	
	/**
	 * Creates a generic profile.
	 */
	public GenericProfile(final int keySize) {
		super(keySize);
	}


	//--------------------------------------------------------------------------------------------
	//	Public methods
	//-------------------------------------------------------------------------------------------- 


	/**
	 *	Configure the parameters for key generation from KeyUsage extension
	 *
	 * @param ku The key usage.
	 * @exception ProfileException Thrown if errors occur.
	 */
	public void configureFromIntendedKeyUsage(KeyUsage ku) throws ProfileException {
		// Field indices follow the X.509 KeyUsage bit order: 0 digitalSignature, 2
		// keyEncipherment, 3 dataEncipherment, 5 keyCertSign, 6 cRLSign.
		boolean dataEncipherment = ku.getField(3);
		boolean keyEncipherment = ku.getField(2);
		boolean digitalSignature = ku.getField(0);
		boolean crlSign = ku.getField(6);
		boolean keyCertSign = ku.getField(5);
		// Any of the three signing bits gives the same single sign/verify pair; which kind of
		// signing was asked for is not kept.
		boolean signing = false;
		
		//	Work out which signing keys are required
		if (digitalSignature) signing = true;
		if (crlSign) signing = true;
		if (keyCertSign) signing = true;

		// Attributes are only ever added, never cleared, and every combination is accepted, so a
		// usage with none of these bits leaves both templates as the superclass built them.
		if(dataEncipherment) {
			super.publicKeyTemplate.addEncrypt(true);
			super.privateKeyTemplate.addDecrypt(true);
		}

		if(keyEncipherment) { 
			super.publicKeyTemplate.addWrap(true);
			super.privateKeyTemplate.addUnwrap(true);
		}

		if(signing) { 
			super.publicKeyTemplate.addVerify(true);
			super.privateKeyTemplate.addSign(true);
		}						
	}


	/**
	 *	Configure the key generation profile with token specific capabilities
	 *
	 * @param tokenCaps The token capabilities.
	 */
	public void configureFromTokenCapabilities(final Properties tokenCaps) {}
}
