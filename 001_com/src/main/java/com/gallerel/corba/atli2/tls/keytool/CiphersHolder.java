/*
 * Pairs a numeric cipher suite value with its JSSL CipherSuite object; both fields are public and
 * mutable.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.impl.CipherSuite;

/**
 * Hold cipher names
 */
class CiphersHolder
{
	
    public int cipher_value;
    public CipherSuite jsslCipherName;
    
    CiphersHolder(int cipher_value,CipherSuite jsslCipherName)
    {
      this.cipher_value = cipher_value;
      this.jsslCipherName = jsslCipherName;
    }
}
