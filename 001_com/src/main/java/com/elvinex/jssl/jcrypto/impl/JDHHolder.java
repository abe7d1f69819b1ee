/*
 * Bundles a Diffie-Hellman modulus and base into one object with public fields; the constructor
 * stores both values as given, unchecked.
 */
package com.elvinex.jssl.jcrypto.impl;

import java.math.BigInteger;

/****************************************************************************

	Holds a Diffie-Hellman modulus and base.

****************************************************************************/
public class JDHHolder
	{
	public BigInteger modulus;

	public BigInteger base;

	public JDHHolder(BigInteger modulus, BigInteger base)
		{
		this.modulus = modulus;
		this.base    = base;
		return;
	}
}
