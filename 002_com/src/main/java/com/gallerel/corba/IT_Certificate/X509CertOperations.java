/*
 * Declares the X.509 operations a certificate object offers on top of CertificateOperations:
 * validity, version, signature algorithm, serial number, subject and issuer names and attributes,
 * extensions and format conversion. Most of them report failure through CertError.
 */
package com.gallerel.corba.IT_Certificate;

import com.gallerel.corba.IT_Certificate.X509CertPackage.IntegerTooLarge;

public interface X509CertOperations extends CertificateOperations {
    int get_version();

    String[] get_not_before();

    String[] get_not_after();

    ASN_OID get_signature_algorithm_id();

    /**
     * Declares IntegerTooLarge besides CertError, so callers must handle both.
     */
    int get_serial_number() throws CertError, IntegerTooLarge;

    byte[] get_der_serial_number() throws CertError;

    String get_subject_dn_string() throws CertError;

    String get_issuer_dn_string() throws CertError;

    String get_subject_ava_string(short attribute_tag) throws CertError;

    String get_issuer_ava_string(short attribute_tag) throws CertError;

    AVAList get_issuer_avalist() throws CertError;

    AVAList get_subject_avalist() throws CertError;

    /**
     * Fills the passed holder with the extension list and also returns a short.
     */
    short get_extensions(ExtensionListHolder extensions) throws CertError;

    byte[] convert(short format) throws CertError;
}
