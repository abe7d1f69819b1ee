/*
 * Passes the name "RSAwithMD5" and OIDs.md5 to RSASignature, then stores an MD5 MessageDigest in
 * the inherited hash field.
 */
package com.elvinex.jcrypto.provider.crypto.signatures;

import com.elvinex.jcrypto.provider.crypto.cipher.RSASignature;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JCRYPTO_RSAwithMD5Signature extends RSASignature 
{
	public JCRYPTO_RSAwithMD5Signature() throws NoSuchAlgorithmException 	
	{
		super("RSAwithMD5", OIDs.md5);
		super.hash = MessageDigest.getInstance("MD5");
	}
}
