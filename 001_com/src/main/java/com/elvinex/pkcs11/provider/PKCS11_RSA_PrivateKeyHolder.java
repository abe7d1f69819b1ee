/*
 * Stands for an RSA private key held on a PKCS#11 token, exposed through the standard RSA CRT
 * private key interface. Key data comes from an attribute template, and a token key object can be
 * attached later. The template's ID doubles as the key's encoding, which drives equality and the
 * string form. Each RSA component getter converts the template's bytes on demand.
 */
package com.elvinex.pkcs11.provider;

import com.elvinex.jcryptoki.Objects.ckRSAPrivateKey;
import com.elvinex.jcryptoki.Templates.ckRSAPrivateKeyTemplate;

import java.util.Calendar;

public class PKCS11_RSA_PrivateKeyHolder extends com.elvinex.jcrypto.provider.BaltimoreKey implements java.security.interfaces.RSAPrivateCrtKey {
	
	private byte[] encodedKey = null ;
	/**
	 * Token key object; null until attachKey or setCKKey runs, and both of them write this field.
	 */
	private ckRSAPrivateKey attachedKey = null ;
	/**
	 * Attribute template supplying the ID, label and RSA components; it is held by reference, so
	 * setID and setFriendlyName change it for every holder sharing the same template.
	 */
	private ckRSAPrivateKeyTemplate template =  null ;	
	
	private PKCS11_RSA_PrivateKeyHolder(ckRSAPrivateKeyTemplate template) {
		this.template = template ;
	}
	
	/**
	 * Builds a fresh template and stores a copy of the ID, so later changes to the caller's array
	 * don't reach the key; any failure, including a null ID, is rethrown unchecked through
	 * sneakyThrow.
	 */
	public PKCS11_RSA_PrivateKeyHolder(byte[] storedID) {		
		try {
			template = new ckRSAPrivateKeyTemplate(false) ;
			template.addID(storedID.clone()) ;
		} catch (Throwable t) {
			throw sneakyThrow(t) ;
		}
	}
	
	public void attachKey(ckRSAPrivateKey keyRef) {
		this.attachedKey = keyRef ;
	}
	
	/**
	 * Equal only to another holder whose ID bytes match per cmpByteArrays; other PrivateKey types
	 * never compare equal, even with the same encoding.
	 */
	public boolean equals(Object obj) { 
		if (obj instanceof PKCS11_RSA_PrivateKeyHolder) {
			if (com.elvinex.jcrypto.utils.Utils.cmpByteArrays(getEncoded(), ((java.security.PrivateKey)obj).getEncoded())) {
				return true ;
			}
		}
		return false ;
	}


	/**
	 * Creates the holder around the given template, then attaches the token object; the template
	 * is shared, not copied.
	 */
	public static java.security.PrivateKey generateKeyReference(ckRSAPrivateKey keyRef, ckRSAPrivateKeyTemplate template) {
		PKCS11_RSA_PrivateKeyHolder holder = (PKCS11_RSA_PrivateKeyHolder)generateKeyReference(template) ;
		holder.attachKey(keyRef) ;
		return holder ;
	} 


	public static java.security.PrivateKey generateKeyReference(ckRSAPrivateKeyTemplate template) {
		return new PKCS11_RSA_PrivateKeyHolder(template) ;
	} 


	public String getAlgorithm() {
		return "RSA" ;
	}
	
	public ckRSAPrivateKey getAttachedKey() {
		return attachedKey ;
	}

	public ckRSAPrivateKey getCKKey() {
		return attachedKey ;
	}

	public java.math.BigInteger getCrtCoefficient() {
		// Bytes are read as an unsigned big-endian magnitude: a one-byte value 0x80 gives 128, not
		// -128. A null or empty attribute yields null, and the other component getters follow the
		// same rule.
		byte[] value = template.getCoefficient() ;
		if ((value == null) || (value.length == 0))
			return null ;
		return new java.math.BigInteger(1, value) ;
	}

	public byte[] getEncoded() {
		try {
			// The encoding is the template's key ID, not key material; the clone keeps callers
			// from changing the stored ID, and any failure here is rethrown unchecked.
			return template.getID().clone() ;
		} catch (Throwable t) {
			throw sneakyThrow(t) ;
		}
	}

	public Calendar getEndDate() {
		return null ;
	}

	public String getFormat() {
		return "PKCS11KeyReference" ;
	}

	public String getFriendlyName() { 
		return template.getLabel() ;
	} 

	/**
	 * Same bytes as getEncoded, so each call returns a fresh copy of the ID.
	 */
	public byte[] getID() {
		return getEncoded() ;
	} 

	public boolean[] getKeyUsage() {
		return new boolean[0] ;
	} 

	public java.math.BigInteger getModulus() {
		byte[] value = template.getModulus() ;
		if ((value == null) || (value.length == 0))
			return null ;
		return new java.math.BigInteger(1, value) ;
	} 

	public java.math.BigInteger getPrimeExponentP() {
		byte[] value = template.getExponent1() ;
		if ((value == null) || (value.length == 0))
			return null ;
		return new java.math.BigInteger(1, value) ;
	} 

	public java.math.BigInteger getPrimeExponentQ() {
		byte[] value = template.getExponent2() ;
		if ((value == null) || (value.length == 0))
			return null ;
		return new java.math.BigInteger(1, value) ;
	} 

	public java.math.BigInteger getPrimeP() {
		byte[] value = template.getPrime1() ;
		if ((value == null) || (value.length == 0))
			return null ;
		return new java.math.BigInteger(1, value) ;
	} 

	public java.math.BigInteger getPrimeQ() {
		byte[] value = template.getPrime2() ;
		if ((value == null) || (value.length == 0))
			return null ;
		return new java.math.BigInteger(1, value) ;
	} 

	public java.math.BigInteger getPrivateExponent() {
		byte[] value = template.getPrivateExponent() ;
		if ((value == null) || (value.length == 0))
			return null ;
		return new java.math.BigInteger(1, value) ;
	} 

	public java.math.BigInteger getPublicExponent() {
		byte[] value = template.getPublicExponent() ;
		if ((value == null) || (value.length == 0))
			return null ;
		return new java.math.BigInteger(1, value) ;
	} 

	public Calendar getStartDate() {
		return null ;
	} 

	public boolean hasAttachedKey() {
		return attachedKey != null ;
	}
	
	public String implementedIn() { 
		return "Hardware" ;
	} 

	public void setCKKey(ckRSAPrivateKey key) {
		this.attachedKey = key ;
	}
	
	public void setEndDate(Calendar date) {
	}

	public void setFriendlyName(String label) {
		template.addLabel(label) ;
	} 

	public void setID(byte[] id) {
		template.addID(id) ;
	} 

	public void setKeyUsage(boolean[] keyUsage) {
	} 

	public void setStartDate(Calendar date) {
	} 
	
	public String toString() {
		// Decodes the ID bytes with the platform default charset, so IDs that are not text can
		// print as odd characters.
		return new StringBuffer("KeyRef ").append(new String(getID())).toString() ;
	}

	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so checked throwables pass through unwrapped;
		// callers write throw sneakyThrow(t) so the compiler sees that path end.
		throw (T) thrown ;
	}
	
}
