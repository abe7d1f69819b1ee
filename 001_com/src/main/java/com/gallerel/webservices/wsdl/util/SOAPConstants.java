package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * SOAP 1.1 encoding constants: the SOAP-ENC array names and the SOAP-ENC element types, one for
 * each W3C built-in simple type, with the same local names.
 */
public interface SOAPConstants {
    /**
     * Namespace reserved for xmlns declaration attributes, used with the xmlns prefix below; XML
     * Namespaces fixes it, not SOAP.
     */
    static final String URI_XMLNS = "http://www.w3.org/2000/xmlns/";
    static final String PFX_XMLNS = "xmlns";
    static final String NU_SOAP_ENC = "http://schemas.xmlsoap.org/soap/encoding/";

    static final QName NT_SOAP_ARRAY = new QName(NU_SOAP_ENC, "Array");
    /**
     * Same namespace and local part as NA_SOAP_ARRAY, so the two constants name one and the same
     * QName.
     */
    static final QName NT_SOAP_ARRAYTYPE = new QName(NU_SOAP_ENC, "arrayType");
    /**
     * Like arrayType, the offset attribute lives in the encoding namespace, not the schema
     * namespace.
     */
    static final QName NT_SOAP_ARRAY_OFFSET = new QName(NU_SOAP_ENC, "offset");
    /** the soapenc:arrayType attribute that a SOAP array restriction refers to */
    static final QName NA_SOAP_ARRAY = new QName(NU_SOAP_ENC, "arrayType");

    /**
     * From here on each NT_SOAP_ constant has an NT_SCHEMA_ twin in W3CConstants with the same
     * suffix and local part, so a SOAP-ENC type maps to its schema type by swapping the namespace
     * alone.
     */
    static final QName NT_SOAP_AURI = new QName(NU_SOAP_ENC, "anyURI");
    static final QName NT_SOAP_BASE64 = new QName(NU_SOAP_ENC, "base64Binary");
    static final QName NT_SOAP_BOOLEAN = new QName(NU_SOAP_ENC, "boolean");
    static final QName NT_SOAP_BYTE = new QName(NU_SOAP_ENC, "byte");
    static final QName NT_SOAP_DATE = new QName(NU_SOAP_ENC, "date");
    static final QName NT_SOAP_DATETIME = new QName(NU_SOAP_ENC, "dateTime");
    static final QName NT_SOAP_DECIMAL = new QName(NU_SOAP_ENC, "decimal");
    static final QName NT_SOAP_DOUBLE = new QName(NU_SOAP_ENC, "double");
    static final QName NT_SOAP_DUR = new QName(NU_SOAP_ENC, "duration");
    static final QName NT_SOAP_ENTITIES = new QName(NU_SOAP_ENC, "ENTITIES");
    static final QName NT_SOAP_ENTITY = new QName(NU_SOAP_ENC, "ENTITY");
    static final QName NT_SOAP_FLOAT = new QName(NU_SOAP_ENC, "float");
    static final QName NT_SOAP_GDAY = new QName(NU_SOAP_ENC, "gDay");
    static final QName NT_SOAP_GMDAY = new QName(NU_SOAP_ENC, "gMonthDay");
    static final QName NT_SOAP_GMONTH = new QName(NU_SOAP_ENC, "gMonth");
    static final QName NT_SOAP_GYEAR = new QName(NU_SOAP_ENC, "gYear");
    static final QName NT_SOAP_GYMON = new QName(NU_SOAP_ENC, "gYearMonth");
    static final QName NT_SOAP_HBIN = new QName(NU_SOAP_ENC, "hexBinary");
    static final QName NT_SOAP_ID = new QName(NU_SOAP_ENC, "ID");
    static final QName NT_SOAP_IDREF = new QName(NU_SOAP_ENC, "IDREF");
    static final QName NT_SOAP_IDREFS = new QName(NU_SOAP_ENC, "IDREFS");
    static final QName NT_SOAP_INT = new QName(NU_SOAP_ENC, "int");
    static final QName NT_SOAP_INTEGER = new QName(NU_SOAP_ENC, "integer");
    static final QName NT_SOAP_LANG = new QName(NU_SOAP_ENC, "language");
    static final QName NT_SOAP_LONG = new QName(NU_SOAP_ENC, "long");
    /**
     * Name and NCName keep the capitals of the schema type names; XML names are case-sensitive, so
     * "name" would not match.
     */
    static final QName NT_SOAP_NAME = new QName(NU_SOAP_ENC, "Name");
    static final QName NT_SOAP_NCNAME = new QName(NU_SOAP_ENC, "NCName");
    static final QName NT_SOAP_NINT = new QName(NU_SOAP_ENC, "negativeInteger");
    static final QName NT_SOAP_NMTOKEN = new QName(NU_SOAP_ENC, "NMTOKEN");
    static final QName NT_SOAP_NMTOKENS = new QName(NU_SOAP_ENC, "NMTOKENS");
    static final QName NT_SOAP_NNINT = new QName(NU_SOAP_ENC, "nonNegativeInteger");
    static final QName NT_SOAP_NOTATION = new QName(NU_SOAP_ENC, "NOTATION");
    static final QName NT_SOAP_NPINT = new QName(NU_SOAP_ENC, "nonPositiveInteger");
    static final QName NT_SOAP_NSTRING = new QName(NU_SOAP_ENC, "normalizedString");
    static final QName NT_SOAP_PINT = new QName(NU_SOAP_ENC, "positiveInteger");
    static final QName NT_SOAP_QNAME = new QName(NU_SOAP_ENC, "QName");
    static final QName NT_SOAP_SHORT = new QName(NU_SOAP_ENC, "short");
    static final QName NT_SOAP_STRING = new QName(NU_SOAP_ENC, "string");
    static final QName NT_SOAP_TIME = new QName(NU_SOAP_ENC, "time");
    static final QName NT_SOAP_TOKEN = new QName(NU_SOAP_ENC, "token");
    static final QName NT_SOAP_UBYTE = new QName(NU_SOAP_ENC, "unsignedByte");
    static final QName NT_SOAP_UINT = new QName(NU_SOAP_ENC, "unsignedInt");
    static final QName NT_SOAP_ULONG = new QName(NU_SOAP_ENC, "unsignedLong");
    static final QName NT_SOAP_USHORT = new QName(NU_SOAP_ENC, "unsignedShort");
}
