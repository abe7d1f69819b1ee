/*
 * Passes "SHA256withRSA" and OIDs.sha256 to RSASignature, then stores a SHA-256 MessageDigest in
 * the inherited hash field.
 */
package com.elvinex.jcrypto.provider.crypto.signatures;

import com.elvinex.jcrypto.provider.crypto.cipher.RSASignature;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA256withRSA extends RSASignature 
{
	public SHA256withRSA() throws NoSuchAlgorithmException 	
	{
		super("SHA256withRSA", OIDs.sha256);
		super.hash = MessageDigest.getInstance("SHA-256");
	}
}
