/*
 * Operations on one Extension: a short from critical(), its ASN_OID, and conversion to bytes by
 * format, which may throw CertError.
 */
package com.gallerel.corba.IT_Certificate;

/**
 *	Generated from IDL interface "Extension"
 */

public interface ExtensionOperations
{
    short critical();
    com.gallerel.corba.IT_Certificate.ASN_OID oid();
  byte[] convert(short format)
        throws com.gallerel.corba.IT_Certificate.CertError;
}
