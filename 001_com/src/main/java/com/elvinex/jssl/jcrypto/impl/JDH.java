package com.elvinex.jssl.jcrypto.impl;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;

/****************************************************************************

	JDH.java is an implementation of the PublicKey interface.  It is
	not complete, and will not run correctly, if we try to use the
	keys to encode/decode information.  However, this class allows
	us to encapsulate the involved BigIntegers into one object.

****************************************************************************/
public class JDH implements PublicKey, PrivateKey
	{
	/* The key's modulus. */
	BigInteger modulus;

	/* The key's base. */
	BigInteger base;

	/* The key's value. */
	BigInteger value;

	/* If this is a PrivateKey, privateKey will be non-null. */
	PrivateKey privateKey;

	/* If this is a PublicKey, publicKey will be non-null. */
	PublicKey publicKey;

/****************************************************************************

	JDH uses an overloaded constructor.  This constructor is used
	when we know the value, the modulus and the base.

****************************************************************************/
	public JDH(BigInteger aValue, BigInteger aModulus, BigInteger aBase)
		{
		// Only this constructor sets modulus and base; the other constructors leave them null.
		modulus = aModulus;
		base    = aBase;
		value   = aValue;
		return;
	}

/****************************************************************************

	This constructor is used when we know the value, but not the base
	and modulus.

****************************************************************************/
	public JDH(BigInteger aValue)
		{
		// Modulus, base and both wrapped keys stay null, so their getters return null.
		value = aValue;
		return;
	}

/****************************************************************************

	This constructor is used for PrivateKey's.

****************************************************************************/
	public JDH(PrivateKey privateKey)
		{
		// Only the wrapped key is set. Value, modulus and base stay null, and getPublicKey returns
		// null.
		this.privateKey = privateKey;
		return;
	}

/****************************************************************************

	This constructor is used for PublicKey's.

****************************************************************************/
	public JDH(PublicKey publicKey)
		{
		// Only the wrapped key is set. Value, modulus and base stay null, and getPrivateKey
		// returns null.
		this.publicKey = publicKey;
		return;
	}

/****************************************************************************

	Just return the Algorithm type, "DH."

****************************************************************************/
	public String getAlgorithm()
		{
		// Always "DH", whichever constructor built the object, even when it only wraps another
		// key.
		return("DH");
	}

/****************************************************************************

	Just return the base.

****************************************************************************/
	public BigInteger getBase()
		{
		return(base);
	}

/****************************************************************************

	No encoding is supported; always returns null.

****************************************************************************/
	public byte[] getEncoded()
		{
		// Code that needs an encoded form from the key interfaces gets null here, so it cannot
		// serialise this key.
		return(null);
	}

/****************************************************************************

	No encoding format is supported; always returns null.

****************************************************************************/
	public String getFormat()
		{
		return(null);
	}

/****************************************************************************

	Just return the modulus.

****************************************************************************/
	public BigInteger getModulus()
		{
		return(modulus);
	}

/****************************************************************************

	Just return the PrivateKey.

****************************************************************************/
	public PrivateKey getPrivateKey()
		{
		return(privateKey);
	}

/****************************************************************************

	Just return the PublicKey.

****************************************************************************/
	public PublicKey getPublicKey()
		{
		return(publicKey);
	}

/****************************************************************************

	Just return the key's value.

****************************************************************************/
	public BigInteger getValue()
		{
		return(value);
	}

}
