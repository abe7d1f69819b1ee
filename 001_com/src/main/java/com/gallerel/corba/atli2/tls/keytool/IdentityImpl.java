/*
 * Holds a loaded JSSL identity together with its certificate chain as X509Cert objects, both set
 * once by the constructor and returned as stored, without copying.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.jcrypto.JSSLIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;

import org.omg.CORBA.LocalObject;

public class IdentityImpl extends LocalObject implements ToolkitIdentity
{
	  private com.elvinex.jssl.jcrypto.JSSLIdentity m_identity = null;
	  /**
	   * IdentityImpl objects built by IdentityFactoryImpl get this array in the same order as the
	   * certificates in the JSSL identity.
	   */
	  private com.gallerel.corba.IT_Certificate.X509Cert  m_cert_chain[] = null;
	 
	
	  public IdentityImpl
	  (com.elvinex.jssl.jcrypto.JSSLIdentity identity,com.gallerel.corba.IT_Certificate.X509Cert cert_chain[])
	  {
		  m_identity = identity;
		  m_cert_chain = cert_chain;
	  }
	  	  
	  /**
	  * @see com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity#cert_chain()
	  */
	  public X509Cert[] cert_chain()
	  {
		  return m_cert_chain;
	  }
 	  
	  /**
	  * Returns the underlying JSSL identity.
	  */
	  public com.elvinex.jssl.jcrypto.JSSLIdentity get_identity()
	  {
		  return m_identity;
	  }
}
