/*
 * Passes the name "RIPEMD160withRSA" and OIDs.ripemd160 to RSASignature, then stores a RIPEMD-160
 * MessageDigest in the inherited hash field.
 */
package com.elvinex.jcrypto.provider.crypto.signatures;

import com.elvinex.jcrypto.provider.crypto.cipher.RSASignature;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RIPEMD160withRSA extends RSASignature 
{
	public RIPEMD160withRSA() throws NoSuchAlgorithmException 	
	{
		super("RIPEMD160withRSA", OIDs.ripemd160);
		super.hash = MessageDigest.getInstance("RIPEMD-160");
	}
}
