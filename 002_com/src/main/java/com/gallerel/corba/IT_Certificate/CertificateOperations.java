/*
 * Certificate operation: encoded_form returns a byte array and declares no user exception.
 */
package com.gallerel.corba.IT_Certificate;

public interface CertificateOperations 
{
  byte[] encoded_form ();
} // interface CertificateOperations
