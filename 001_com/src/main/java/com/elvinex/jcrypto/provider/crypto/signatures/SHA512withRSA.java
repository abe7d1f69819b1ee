/*
 * Passes "SHA512withRSA" and OIDs.sha512 to RSASignature, then stores a SHA-512 MessageDigest in
 * the inherited hash field.
 */
package com.elvinex.jcrypto.provider.crypto.signatures;

import com.elvinex.jcrypto.provider.crypto.cipher.RSASignature;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA512withRSA extends RSASignature 
{
	public SHA512withRSA() throws NoSuchAlgorithmException 	
	{
		super("SHA512withRSA", OIDs.sha512);
		super.hash = MessageDigest.getInstance("SHA-512");
	}
}
