/*
 * Passes "SHA384withRSA" and OIDs.sha384 to RSASignature, then stores a SHA-384 MessageDigest in
 * the inherited hash field.
 */
package com.elvinex.jcrypto.provider.crypto.signatures;

import com.elvinex.jcrypto.provider.crypto.cipher.RSASignature;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA384withRSA extends RSASignature 
{
	public SHA384withRSA() throws NoSuchAlgorithmException 	
	{
		super("SHA384withRSA", OIDs.sha384);
		super.hash = MessageDigest.getInstance("SHA-384");
	}
}
