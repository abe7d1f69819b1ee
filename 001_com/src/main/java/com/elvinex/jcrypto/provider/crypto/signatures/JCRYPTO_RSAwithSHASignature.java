/*
 * Passes the name "SHA1withRSA" and OIDs.sha1 to RSASignature, then stores a SHA-1 MessageDigest
 * in the inherited hash field.
 */
package com.elvinex.jcrypto.provider.crypto.signatures;

import com.elvinex.jcrypto.provider.crypto.cipher.RSASignature;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JCRYPTO_RSAwithSHASignature extends RSASignature 
{
	public JCRYPTO_RSAwithSHASignature() throws NoSuchAlgorithmException 	
	{
		super("SHA1withRSA", OIDs.sha1);
		super.hash = MessageDigest.getInstance("SHA-1");
	}
}
