/*
 * AVA operations: a short value, an ASN_OID, and byte conversion that may raise CertError.
 */
package com.gallerel.corba.IT_Certificate;

public interface AVAOperations 
{
  short set ();
  ASN_OID oid ();
  byte[] convert (short format) throws com.gallerel.corba.IT_Certificate.CertError;
} // interface AVAOperations
