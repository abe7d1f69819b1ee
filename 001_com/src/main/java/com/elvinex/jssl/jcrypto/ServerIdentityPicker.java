package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.JIdentity;
import com.elvinex.jssl.impl.SSLException;

/**
 * Implemented to choose the server identity for a given cipher suite.
 */
public interface ServerIdentityPicker {

  /**
   * Picks a server identity.
   *
   * @return the server identity.
   */
  public JIdentity pickServerIdentity(JSSLIdentityPouch identityPouch,
                                      CipherSuite clientSuite,
                                      JSSL jssl)
    throws SSLException;
}
