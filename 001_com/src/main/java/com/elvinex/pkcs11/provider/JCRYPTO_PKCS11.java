/*
 * Registers a JCA security provider whose service entries map algorithm names to PKCS#11-backed
 * implementation classes, and tracks one current token session. The constructor may first load a
 * native library, then fills the provider's map with signature, random, asymmetric and symmetric
 * entries. Sessions are built from a user PIN and a user type: startSession builds one and
 * remembers it as current, while createSession only builds it.
 */
package com.elvinex.pkcs11.provider;

import com.elvinex.pkcs11.exception.PKCS11Exception;
import com.elvinex.pkcs11.provider.session.pkcs11Session;

public class JCRYPTO_PKCS11 extends java.security.Provider{
	
	private static String providerName = "JCRYPTO_PKCS11" ;	
	private static String description = "J/Crypto PKCS#11" ;
	private static double version = 5.2;
	/**
	 * Shared by getCurrentSession, setCurrentSession and startSession; it stays null until one of
	 * the last two runs.
	 */
	protected pkcs11Session currentSession ;
	
	public JCRYPTO_PKCS11() {
		super(providerName, version, description ) ;

		// Load the native library explicitly when running inside a Netscape browser
		try
		{
			// Class.forName throws when the class is absent, so the native library is loaded only
			// when that class resolves; the empty catch lets construction go on to the
			// registrations.
			if (Class.forName("netscape.security.PrivilegeManager") != null) {
				System.loadLibrary("JCryptoki") ;
			}
		}
		catch (Exception e)
		{
		}
						
		registerSignatures();
		registerNone() ;
		registerRandomServices();
		registerAsymmetricServices() ;
		registerSymmetricServices() ;		
	}
	
	private void registerSymmetricServices() {
		// DES3, Triple-DES and DESede are aliases for one cipher class, so each of these names
		// reaches the same implementation.
		put("Cipher.DES", "com.elvinex.pkcs11.provider.cipher.PKCS11SymmDESCipher");
		put("Cipher.DES3", "com.elvinex.pkcs11.provider.cipher.PKCS11SymmDES3Cipher");
		put("Cipher.Triple-DES", "com.elvinex.pkcs11.provider.cipher.PKCS11SymmDES3Cipher");
		put("Cipher.DESede", "com.elvinex.pkcs11.provider.cipher.PKCS11SymmDES3Cipher");

		put("KeyGenerator.DES", "com.elvinex.pkcs11.provider.keygen.JCRYPTO_PKCS11_DES_KeyGenerator");
		put("KeyGenerator.DES3", "com.elvinex.pkcs11.provider.keygen.JCRYPTO_PKCS11_TripleDES_KeyGenerator");
		put("KeyGenerator.Triple-DES", "com.elvinex.pkcs11.provider.keygen.JCRYPTO_PKCS11_TripleDES_KeyGenerator");	}

	private void registerAsymmetricServices() {
		put("AlgorithmParameters.RSA", "com.elvinex.pkcs11.provider.keygen.PKCS11_RSA_KeyPairGenerationSpec") ;		
		put("KeyPairGenerator.RSA", "com.elvinex.pkcs11.provider.keygen.JCRYPTO_PKCS11_RSA_KeyPairGenerator") ;
		// The key factory is registered under the name PKCS11.RSA, so a KeyFactory lookup must ask
		// for that exact name; a plain RSA lookup finds no factory in this provider.
		put("KeyFactory.PKCS11.RSA", "com.elvinex.pkcs11.provider.keygen.PKCS11RSAKeyFactory") ;
	}

	private void registerNone() {
	}
	
	private void registerRandomServices() {
		put("SecureRandom.RNG","com.elvinex.pkcs11.provider.prng.JCRYPTO_PKCS11_SecureRandom");
	}

	private void registerSignatures() {
		// Eight alias spellings of SHA-1 with RSA all map to one signature class; the MD5 and Null
		// variants below have their own classes.
		put("Signature.SHA1withRSA","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_SHA1withRSA_Signature");
		put("Signature.RSAwithSHA-1","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_SHA1withRSA_Signature");
		put("Signature.RSAwithSHA1","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_SHA1withRSA_Signature");		
		put("Signature.RSAwithSHA","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_SHA1withRSA_Signature");		
		put("Signature.SHA-1withRSA","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_SHA1withRSA_Signature");		
		put("Signature.SHA/RSA","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_SHA1withRSA_Signature");
		put("Signature.SHA1/RSA","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_SHA1withRSA_Signature");
		put("Signature.SHA-1/RSA","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_SHA1withRSA_Signature");
		put("Signature.MD5withRSA","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_MD5withRSA_Signature");
		put("Signature.NullwithRSA","com.elvinex.pkcs11.provider.signature.JCRYPTO_PKCS11_NullwithRSA_Signature");
	}

	/**
	 * Builds a new session from the PIN and user type without storing it, so the provider's
	 * current session is unchanged; PKCS11Exception from the session constructor propagates to the
	 * caller.
	 */
	public static com.elvinex.pkcs11.provider.session.pkcs11Session createSession(String userPIN, int type) throws PKCS11Exception {
		return new com.elvinex.pkcs11.provider.session.pkcs11Session(userPIN, type) ;
	}

	public pkcs11Session getCurrentSession()
		{
		return(currentSession);
		}
		
	public void jsslCompatible()
	{
		// Drops any MessageDigest.SHA1 entry from this provider, so a lookup of that name across
		// installed providers is served by another one, if any.
		remove("MessageDigest.SHA1");
	}
		
	public void setCurrentSession(pkcs11Session sessionRef)
		{
		this.currentSession = sessionRef;
		return;
	}
	
	public com.elvinex.pkcs11.provider.session.pkcs11Session startSession(String userPIN, int userType) throws PKCS11Exception {
		// Replaces any earlier current session; if creation throws, the assignment never happens
		// and currentSession keeps its old value.
		currentSession = createSession(userPIN, userType);
		return(currentSession);
	}	

}
