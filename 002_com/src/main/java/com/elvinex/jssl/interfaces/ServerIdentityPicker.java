/*
 * Declares the callback that selects the server's identity from a pouch of identities, given the
 * cipher suite chosen for the connection.
 */
package com.elvinex.jssl.interfaces;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.JSSLCipherSuite;
import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.JSSLIdentity;
import com.elvinex.jssl.JSSLIdentityPouch;

public interface ServerIdentityPicker
{
  public JSSLIdentity pickServerIdentity(JSSLIdentityPouch pouch,
                                         JSSLCipherSuite suite,
                                         JSSL conn)
    throws JSSLException;
}
