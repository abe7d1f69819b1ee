package com.elvinex.jcrypto.utils;

import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;

/**
 * Object identifiers used by the toolkit, with their readable names.
 */
public class OIDs {

    /**
     * Holds constants and lookups only, so no instance is made.
     */
    private OIDs() {
    }

    /**
     * Runs during static initialization, where the checked ASN1Exception cannot propagate;
     * rewrapping it means a malformed dotted string makes the class fail to load, and every later
     * use of OIDs then throws NoClassDefFoundError.
     */
    private static ASN1ObjectIdentifier oid(String dotted, String name) {
        try {
            return new ASN1ObjectIdentifier(dotted, name);
        } catch (ASN1Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Each call builds a new instance, so constants that repeat a dotted string are distinct
     * objects: desCBC and desCBCPad, des3CBC and DES_EDE3_CBC, DES_EDE3_CBC_x942 and
     * DES3_EDE3_CBC_x942. A reference comparison between such a pair is false.
     */
    public static final ASN1ObjectIdentifier rsa = oid("2.5.8.1.1", "RSA");
    /**
     * Lookups by name use the quoted string, never the field name: rsaEncryption happens to match
     * its field, but sha_1WithRSAEncryption is found only as "SHA1withRSA". Changing a quoted name
     * changes both getOIDFromString and getStringFromOID.
     */
    public static final ASN1ObjectIdentifier rsaEncryption = oid("1.2.840.113549.1.1.1", "rsaEncryption");
    public static final ASN1ObjectIdentifier md2WithRSAEncryption = oid("1.2.840.113549.1.1.2", "MD2withRSA");
    public static final ASN1ObjectIdentifier md5WithRSAEncryption = oid("1.2.840.113549.1.1.4", "MD5withRSA");
    public static final ASN1ObjectIdentifier sha_1WithRSAEncryption = oid("1.2.840.113549.1.1.5", "SHA1withRSA");
    public static final ASN1ObjectIdentifier sha256WithRSAEncryption = oid("1.2.840.113549.1.1.11", "SHA256withRSA");
    public static final ASN1ObjectIdentifier sha384WithRSAEncryption = oid("1.2.840.113549.1.1.12", "SHA384withRSA");
    public static final ASN1ObjectIdentifier sha512WithRSAEncryption = oid("1.2.840.113549.1.1.13", "SHA512withRSA");
    public static final ASN1ObjectIdentifier ripemd160WithRSA = oid("1.3.36.3.3.1.2", "RIPEMD160withRSA");
    public static final ASN1ObjectIdentifier dsa = oid("1.3.14.3.2.12", "DSA");
    /**
     * dsa and dsaANSI share the name "DSA", as dsaWithSha1 and dsasha1 share "SHA1withDSA"; since
     * name lookup walks ALL in order, getOIDFromString("DSA") always yields dsa (1.3.14.3.2.12),
     * never dsaANSI.
     */
    public static final ASN1ObjectIdentifier dsaANSI = oid("1.2.840.10040.4.1", "DSA");
    public static final ASN1ObjectIdentifier dsaWithSha1 = oid("1.2.840.10040.4.3", "SHA1withDSA");
    public static final ASN1ObjectIdentifier dsasha1 = oid("1.3.14.3.2.27", "SHA1withDSA");
    public static final ASN1ObjectIdentifier dsaWithSha256 = oid("2.16.840.1.101.3.4.3.2", "SHA256withDSA");
    public static final ASN1ObjectIdentifier dhKeyAgreement = oid("1.2.840.113549.1.3.1", "DH");
    public static final ASN1ObjectIdentifier md2 = oid("1.2.840.113549.2.2", "MD2");
    public static final ASN1ObjectIdentifier md5 = oid("1.2.840.113549.2.5", "MD5");
    public static final ASN1ObjectIdentifier sha1 = oid("1.3.14.3.2.26", "SHA-1");
    public static final ASN1ObjectIdentifier sha256 = oid("2.16.840.1.101.3.4.2.1", "SHA-256");
    public static final ASN1ObjectIdentifier sha384 = oid("2.16.840.1.101.3.4.2.2", "SHA-384");
    public static final ASN1ObjectIdentifier sha512 = oid("2.16.840.1.101.3.4.2.3", "SHA-512");
    public static final ASN1ObjectIdentifier ripemd160 = oid("1.3.36.3.2.1", "RIPEMD160");
    /**
     * desCBC and desCBCPad are the same identifier under the same name, as are des3CBC and
     * DES_EDE3_CBC; getOIDFromString("DES-CBC") returns desCBC, and "DESede-CBC" returns des3CBC.
     */
    public static final ASN1ObjectIdentifier desCBC = oid("1.3.14.3.2.7", "DES-CBC");
    public static final ASN1ObjectIdentifier desECBPad = oid("1.3.14.3.2.6", "DES-ECB");
    public static final ASN1ObjectIdentifier desCBCPad = oid("1.3.14.3.2.7", "DES-CBC");
    public static final ASN1ObjectIdentifier des3CBC = oid("1.2.840.113549.3.7", "DESede-CBC");
    public static final ASN1ObjectIdentifier DES_EDE3_CBC = oid("1.2.840.113549.3.7", "DESede-CBC");
    public static final ASN1ObjectIdentifier DES_EDE3_CBC_x942 = oid("1.2.840.113549.1.9.16.3.6", "DESede-wrap");
    public static final ASN1ObjectIdentifier DES3_EDE3_CBC_x942 = oid("1.2.840.113549.1.9.16.3.6", "DESede-wrap");
    public static final ASN1ObjectIdentifier des_3ECBPad = oid("1.3.14.3.2.17", "DESede-ECB");
    public static final ASN1ObjectIdentifier pbeWithMD2AndDES_CBC = oid("1.2.840.113549.1.5.1", "PBEWithMD2AndDES");
    public static final ASN1ObjectIdentifier pbeWithMD5AndDES_CBC = oid("1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
    public static final ASN1ObjectIdentifier pbeWithSHA1And128BitRC4 = oid("1.2.840.113549.1.12.1.1", "PBEWithSHA1AndRC4_128");
    public static final ASN1ObjectIdentifier pbeWithSHA1And40BitRC4 = oid("1.2.840.113549.1.12.1.2", "PBEWithSHA1AndRC4_40");
    public static final ASN1ObjectIdentifier pbeWithSHA1And3_KeyTripleDES_CBC = oid("1.2.840.113549.1.12.1.3", "PBEWithSHA1AndDESede");
    public static final ASN1ObjectIdentifier pbeWithSHA1And2_KeyTripleDES_CBC = oid("1.2.840.113549.1.12.1.4", "PBEWithSHA1AndDESede2");
    public static final ASN1ObjectIdentifier pbeWithSHA1And128BitRC2_CBC = oid("1.2.840.113549.1.12.1.5", "PBEWithSHA1AndRC2_128");
    public static final ASN1ObjectIdentifier pbeWithSHA1And40BitRC2_CBC = oid("1.2.840.113549.1.12.1.6", "PBEWithSHA1AndRC2_40");
    public static final ASN1ObjectIdentifier data = oid("1.2.840.113549.1.7.1", "data");
    public static final ASN1ObjectIdentifier signedData = oid("1.2.840.113549.1.7.2", "signedData");
    public static final ASN1ObjectIdentifier envelopedData = oid("1.2.840.113549.1.7.3", "envelopedData");
    public static final ASN1ObjectIdentifier signedAndEnvelopedData = oid("1.2.840.113549.1.7.4", "signedAndEnvelopedData");
    public static final ASN1ObjectIdentifier digestedData = oid("1.2.840.113549.1.7.5", "digestedData");
    public static final ASN1ObjectIdentifier encryptedData = oid("1.2.840.113549.1.7.6", "encryptedData");
    public static final ASN1ObjectIdentifier emailAddressOID = oid("1.2.840.113549.1.9.1", "emailAddress");
    public static final ASN1ObjectIdentifier unstructuredNameOID = oid("1.2.840.113549.1.9.2", "unstructuredName");
    public static final ASN1ObjectIdentifier contentType = oid("1.2.840.113549.1.9.3", "contentType");
    public static final ASN1ObjectIdentifier messageDigest = oid("1.2.840.113549.1.9.4", "messageDigest");
    public static final ASN1ObjectIdentifier signingTime = oid("1.2.840.113549.1.9.5", "signingTime");
    public static final ASN1ObjectIdentifier challengePassword = oid("1.2.840.113549.1.9.7", "challengePassword");
    public static final ASN1ObjectIdentifier unstructuredAddressOID = oid("1.2.840.113549.1.9.8", "unstructuredAddress");
    public static final ASN1ObjectIdentifier extensionReq = oid("1.2.840.113549.1.9.14", "extensionRequest");
    public static final ASN1ObjectIdentifier friendlyName = oid("1.2.840.113549.1.9.20", "friendlyName");
    public static final ASN1ObjectIdentifier localKeyID = oid("1.2.840.113549.1.9.21", "localKeyID");
    public static final ASN1ObjectIdentifier x509Certificate = oid("1.2.840.113549.1.9.22.1", "x509Certificate");
    public static final ASN1ObjectIdentifier keyBag = oid("1.2.840.113549.1.12.10.1.1", "keyBag");
    public static final ASN1ObjectIdentifier pkcs_8ShroudedKeyBag = oid("1.2.840.113549.1.12.10.1.2", "pkcs8ShroudedKeyBag");
    public static final ASN1ObjectIdentifier certBag = oid("1.2.840.113549.1.12.10.1.3", "certBag");
    public static final ASN1ObjectIdentifier crlBag = oid("1.2.840.113549.1.12.10.1.4", "crlBag");
    public static final ASN1ObjectIdentifier secretBag = oid("1.2.840.113549.1.12.10.1.5", "secretBag");
    public static final ASN1ObjectIdentifier safeContentsBag = oid("1.2.840.113549.1.12.10.1.6", "safeContentsBag");
    /**
     * These names are the short labels of distinguished names; matching ignores case, so "cn"
     * finds commonNameOID and "t" finds titleOID.
     */
    public static final ASN1ObjectIdentifier commonNameOID = oid("2.5.4.3", "CN");
    public static final ASN1ObjectIdentifier surnameOID = oid("2.5.4.4", "SURNAME");
    public static final ASN1ObjectIdentifier serialNumberOID = oid("2.5.4.5", "SERIALNUMBER");
    public static final ASN1ObjectIdentifier countryOID = oid("2.5.4.6", "C");
    public static final ASN1ObjectIdentifier localityOID = oid("2.5.4.7", "L");
    public static final ASN1ObjectIdentifier stateOrProvinceOID = oid("2.5.4.8", "ST");
    public static final ASN1ObjectIdentifier streetAddressOID = oid("2.5.4.9", "STREET");
    public static final ASN1ObjectIdentifier organizationOID = oid("2.5.4.10", "O");
    public static final ASN1ObjectIdentifier organizationalUnitOID = oid("2.5.4.11", "OU");
    public static final ASN1ObjectIdentifier titleOID = oid("2.5.4.12", "T");
    public static final ASN1ObjectIdentifier descriptionOID = oid("2.5.4.13", "DESCRIPTION");
    public static final ASN1ObjectIdentifier businessCategoryOID = oid("2.5.4.15", "BUSINESSCATEGORY");
    public static final ASN1ObjectIdentifier postalCodeOID = oid("2.5.4.17", "POSTALCODE");
    public static final ASN1ObjectIdentifier telephoneNumberOID = oid("2.5.4.20", "TELEPHONENUMBER");
    public static final ASN1ObjectIdentifier faxTelephoneNumberOID = oid("2.5.4.23", "FAXTELEPHONENUMBER");
    public static final ASN1ObjectIdentifier givenNameOID = oid("2.5.4.42", "GIVENNAME");
    public static final ASN1ObjectIdentifier initialsOID = oid("2.5.4.43", "INITIALS");
    public static final ASN1ObjectIdentifier generationQualifierOID = oid("2.5.4.44", "GENERATION");
    public static final ASN1ObjectIdentifier x500uidOID = oid("2.5.4.45", "X500UNIQUEIDENTIFIER");
    public static final ASN1ObjectIdentifier dnQualifierOID = oid("2.5.4.46", "DNQUALIFIER");
    public static final ASN1ObjectIdentifier uidOID = oid("0.9.2342.19200300.100.1.1", "UID");
    public static final ASN1ObjectIdentifier mailOID = oid("0.9.2342.19200300.100.1.3", "MAIL");
    public static final ASN1ObjectIdentifier domainComponentOID = oid("0.9.2342.19200300.100.1.25", "DC");
    public static final ASN1ObjectIdentifier dNSRecordOID = oid("0.9.2342.19200300.100.1.26", "DNSRECORD");
    public static final ASN1ObjectIdentifier subjectDirectoryAttributes = oid("2.5.29.9", "subjectDirectoryAttributes");
    public static final ASN1ObjectIdentifier subjectKeyIdentifier = oid("2.5.29.14", "subjectKeyIdentifier");
    public static final ASN1ObjectIdentifier keyUsage = oid("2.5.29.15", "keyUsage");
    public static final ASN1ObjectIdentifier privateKeyUsagePeriod = oid("2.5.29.16", "privateKeyUsagePeriod");
    public static final ASN1ObjectIdentifier subjectAltName = oid("2.5.29.17", "subjectAltName");
    public static final ASN1ObjectIdentifier issuerAltName = oid("2.5.29.18", "issuerAltName");
    public static final ASN1ObjectIdentifier basicConstraints = oid("2.5.29.19", "basicConstraints");
    public static final ASN1ObjectIdentifier basicConstraintsOld0 = oid("2.5.29.10", "basicConstraints (old)");
    public static final ASN1ObjectIdentifier basicConstraintsOld1 = oid("2.5.29.13", "basicConstraints (old)");
    public static final ASN1ObjectIdentifier cRLNumber = oid("2.5.29.20", "cRLNumber");
    public static final ASN1ObjectIdentifier reasonCode = oid("2.5.29.21", "reasonCode");
    public static final ASN1ObjectIdentifier deltaCRLIndicator = oid("2.5.29.27", "deltaCRLIndicator");
    public static final ASN1ObjectIdentifier issuingDistributionPoint = oid("2.5.29.28", "issuingDistributionPoint");
    public static final ASN1ObjectIdentifier nameConstraints = oid("2.5.29.30", "nameConstraints");
    public static final ASN1ObjectIdentifier cRLDistributionPoints = oid("2.5.29.31", "cRLDistributionPoints");
    public static final ASN1ObjectIdentifier certificatePolicies = oid("2.5.29.32", "certificatePolicies");
    public static final ASN1ObjectIdentifier policyMappings = oid("2.5.29.33", "policyMappings");
    /**
     * authorityKeyIdentifierOld has a name of its own, so both it and authorityKeyIdentifier stay
     * reachable by name.
     */
    public static final ASN1ObjectIdentifier authorityKeyIdentifierOld = oid("2.5.29.1", "authorityKeyIdentifier (old)");
    public static final ASN1ObjectIdentifier authorityKeyIdentifier = oid("2.5.29.35", "authorityKeyIdentifier");
    public static final ASN1ObjectIdentifier extKeyUsage = oid("2.5.29.37", "extKeyUsage");
    public static final ASN1ObjectIdentifier kpAuthorityInfoAccess = oid("1.3.6.1.5.5.7.1.1", "authorityInfoAccess");
    public static final ASN1ObjectIdentifier kpServerAuth = oid("1.3.6.1.5.5.7.3.1", "serverAuth");
    public static final ASN1ObjectIdentifier kpClientAuth = oid("1.3.6.1.5.5.7.3.2", "clientAuth");
    public static final ASN1ObjectIdentifier kpCodeSigning = oid("1.3.6.1.5.5.7.3.3", "codeSigning");
    public static final ASN1ObjectIdentifier kpEmailProtection = oid("1.3.6.1.5.5.7.3.4", "emailProtection");
    public static final ASN1ObjectIdentifier id_pkix_ocsp_nonce = oid("1.3.6.1.5.5.7.48.1.2", "ocspNonce");
    public static final ASN1ObjectIdentifier id_pkix_ocsp_crl = oid("1.3.6.1.5.5.7.48.1.3", "ocspCRL");
    public static final ASN1ObjectIdentifier id_pkix_ocsp_archive_cutoff = oid("1.3.6.1.5.5.7.48.1.6", "ocspArchiveCutoff");
    public static final ASN1ObjectIdentifier id_pkix_ocsp_service_locator = oid("1.3.6.1.5.5.7.48.1.7", "ocspServiceLocator");
    public static final ASN1ObjectIdentifier netscapeCertType = oid("2.16.840.1.113730.1.1", "netscapeCertType");
    public static final ASN1ObjectIdentifier netscapeBaseUrl = oid("2.16.840.1.113730.1.2", "netscapeBaseUrl");
    public static final ASN1ObjectIdentifier netscapeRevocationUrl = oid("2.16.840.1.113730.1.3", "netscapeRevocationUrl");
    public static final ASN1ObjectIdentifier netscapeCaRevocationUrl = oid("2.16.840.1.113730.1.4", "netscapeCaRevocationUrl");
    public static final ASN1ObjectIdentifier netscapeCertRenewalUrl = oid("2.16.840.1.113730.1.7", "netscapeCertRenewalUrl");
    public static final ASN1ObjectIdentifier netscapeCaPolicyUrl = oid("2.16.840.1.113730.1.8", "netscapeCaPolicyUrl");
    public static final ASN1ObjectIdentifier netscapeSslServerName = oid("2.16.840.1.113730.1.12", "netscapeSslServerName");
    public static final ASN1ObjectIdentifier netscapeComment = oid("2.16.840.1.113730.1.13", "netscapeComment");

    /**
     * Every constant must be declared above this array: static fields initialize in text order, so
     * one declared below it would still be null when the array is filled. The order here is also
     * lookup priority, since both searches return the first match.
     */
    private static final ASN1ObjectIdentifier[] ALL = {
        rsa, rsaEncryption, md2WithRSAEncryption, md5WithRSAEncryption, sha_1WithRSAEncryption, sha256WithRSAEncryption, sha384WithRSAEncryption, sha512WithRSAEncryption, ripemd160WithRSA, dsa, dsaANSI, dsaWithSha1, dsasha1, dsaWithSha256, dhKeyAgreement, md2, md5, sha1, sha256, sha384, sha512, ripemd160, desCBC, desECBPad, desCBCPad, des3CBC, DES_EDE3_CBC, DES_EDE3_CBC_x942, DES3_EDE3_CBC_x942, des_3ECBPad, pbeWithMD2AndDES_CBC, pbeWithMD5AndDES_CBC, pbeWithSHA1And128BitRC4, pbeWithSHA1And40BitRC4, pbeWithSHA1And3_KeyTripleDES_CBC, pbeWithSHA1And2_KeyTripleDES_CBC, pbeWithSHA1And128BitRC2_CBC, pbeWithSHA1And40BitRC2_CBC, data, signedData, envelopedData, signedAndEnvelopedData, digestedData, encryptedData, emailAddressOID, unstructuredNameOID, contentType, messageDigest, signingTime, challengePassword, unstructuredAddressOID, extensionReq, friendlyName, localKeyID, x509Certificate, keyBag, pkcs_8ShroudedKeyBag, certBag, crlBag, secretBag, safeContentsBag, commonNameOID, surnameOID, serialNumberOID, countryOID, localityOID, stateOrProvinceOID, streetAddressOID, organizationOID, organizationalUnitOID, titleOID, descriptionOID, businessCategoryOID, postalCodeOID, telephoneNumberOID, faxTelephoneNumberOID, givenNameOID, initialsOID, generationQualifierOID, x500uidOID, dnQualifierOID, uidOID, mailOID, domainComponentOID, dNSRecordOID, subjectDirectoryAttributes, subjectKeyIdentifier, keyUsage, privateKeyUsagePeriod, subjectAltName, issuerAltName, basicConstraints, basicConstraintsOld0, basicConstraintsOld1, cRLNumber, reasonCode, deltaCRLIndicator, issuingDistributionPoint, nameConstraints, cRLDistributionPoints, certificatePolicies, policyMappings, authorityKeyIdentifierOld, authorityKeyIdentifier, extKeyUsage, kpAuthorityInfoAccess, kpServerAuth, kpClientAuth, kpCodeSigning, kpEmailProtection, id_pkix_ocsp_nonce, id_pkix_ocsp_crl, id_pkix_ocsp_archive_cutoff, id_pkix_ocsp_service_locator, netscapeCertType, netscapeBaseUrl, netscapeRevocationUrl, netscapeCaRevocationUrl, netscapeCertRenewalUrl, netscapeCaPolicyUrl, netscapeSslServerName, netscapeComment
    };

    /** The identifier for a dotted string or a known name (case-insensitive). */
    public static ASN1ObjectIdentifier getOIDFromString(String s) throws OIDException {
        // A null s throws NullPointerException on the first comparison. Every name here contains a
        // letter, so a purely dotted-number string matches no name and goes to getInstance;
        // "sha-256" returns sha256 by name.
        for (int i = 0; i < ALL.length; i++)
            if (s.equalsIgnoreCase(ALL[i].getName()))
                return ALL[i];
        try {
            return ASN1ObjectIdentifier.getInstance(s);
        } catch (ASN1Exception e) {
            // Only ASN1Exception is converted; the cause is dropped and the message carries the
            // input string.
            throw new OIDException("Unknown OID: " + s);
        }
    }

    /** The readable name of an identifier, or its dotted form. */
    public static String getStringFromOID(ASN1ObjectIdentifier oid) {
        // Linear scan in ALL order: an identifier equal to several entries gets the first one's
        // name, and one matching none comes back in its dotted form from toString.
        for (int i = 0; i < ALL.length; i++)
            if (ALL[i].equals(oid))
                return ALL[i].getName();
        return oid.toString();
    }
}
