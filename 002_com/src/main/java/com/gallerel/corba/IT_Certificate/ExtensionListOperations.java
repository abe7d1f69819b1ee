/*
 * Operations offered by an ExtensionList reference: the whole extension array, a count, two
 * lookups that return their match through an ExtensionHolder, and conversion to bytes in a
 * short-coded format. The lookups and convert may raise CertError.
 */
package com.gallerel.corba.IT_Certificate;

/**
 *	Generated from IDL interface "ExtensionList"
 */

public interface ExtensionListOperations
{
    Extension[] ext_list();
    short get_num_extensions();
    short get_extension_by_oid_tag(short format, com.gallerel.corba.IT_Certificate.ExtensionHolder extension_data)
        throws com.gallerel.corba.IT_Certificate.CertError;
    short get_extension_by_oid(com.gallerel.corba.IT_Certificate.ASN_OID oid, short format, com.gallerel.corba.IT_Certificate.ExtensionHolder extension_data)
        throws com.gallerel.corba.IT_Certificate.CertError;
    byte[] convert(short format)
        throws com.gallerel.corba.IT_Certificate.CertError;
}
