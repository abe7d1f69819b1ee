package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLCipherSuite;

/**
 * Pairs a cipher value with its JSSL cipher suite.
 *
 */
class CiphersHolder
{

  /**
   * Both values are stored as given and kept in public fields.
   */
  CiphersHolder(int cipherVal, JSSLCipherSuite jsslName)
  {
    cipher_value    = cipherVal;
    jsslCipherName  = jsslName;
  }

  public int cipher_value;
  public JSSLCipherSuite jsslCipherName;
}
