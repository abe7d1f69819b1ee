/*
 * Operations on an AVAList: return an AVA array, return a short count, fill an AVAHolder out
 * parameter by tag or by ASN_OID, and convert to bytes. The lookups and convert may raise
 * CertError.
 */
package com.gallerel.corba.IT_Certificate;

public interface AVAListOperations 
{
  AVA[] ava_list ();
  short get_num_avas ();
  short get_ava_by_oid_tag (short tag, AVAHolder a) throws com.gallerel.corba.IT_Certificate.CertError;
  short get_ava_by_oid (ASN_OID oid, short tag, AVAHolder a) throws com.gallerel.corba.IT_Certificate.CertError;
  byte[] convert (short format) throws com.gallerel.corba.IT_Certificate.CertError;
} // interface AVAListOperations
