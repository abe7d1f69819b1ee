/*
 * Passes "RAW"-free settings to RSASignature: the name "RSAwithMD2" and OIDs.md2, then stores an
 * MD2 MessageDigest in the inherited hash field.
 */
package com.elvinex.jcrypto.provider.crypto.signatures;

import com.elvinex.jcrypto.provider.crypto.cipher.RSASignature;
import com.elvinex.jcrypto.utils.OIDs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JCRYPTO_RSAwithMD2Signature extends RSASignature 
{
	public JCRYPTO_RSAwithMD2Signature() throws NoSuchAlgorithmException 
	{
		super("RSAwithMD2", OIDs.md2);
		super.hash = MessageDigest.getInstance("MD2");
	}
}
