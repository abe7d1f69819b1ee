package com.gallerel.corba.IT_ATLI2_TLS;

/**
 * Operations half of ToolkitIdentity; the stub and local servants are both called through it.
 */
public interface ToolkitIdentityOperations
{


  /**
   * get the certificate chain associated with an identity.
   */
  com.gallerel.corba.IT_Certificate.X509Cert[] cert_chain ();
} // interface ToolkitIdentityOperations
