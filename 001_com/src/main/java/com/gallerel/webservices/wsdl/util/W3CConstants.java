package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * XSD constants for the W3C XML Schema Recommendation (the 2001 namespace), named like the
 * XSDConstants2000 set.
 */
public interface W3CConstants {
    /**
     * The 2001 Recommendation namespace; schemas written against an older schema namespace carry a
     * different URI and will not match these QNames.
     */
    static final String NU_SCHEMA_XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * NE_ constants name elements that appear in a schema document, while the NT_ constants from
     * anySimpleType on name built-in types. Both use this one namespace, so only the local part
     * tells them apart.
     */
    static final QName NE_SCHEMA_ALL =
            new QName(NU_SCHEMA_XSD, "all");

    static final QName NE_SCHEMA_ANNOTATION =
            new QName(NU_SCHEMA_XSD, "annotation");

    static final QName NE_SCHEMA_ANY =
            new QName(NU_SCHEMA_XSD, "any");

    static final QName NE_SCHEMA_ATTRIBUTE =
            new QName(NU_SCHEMA_XSD, "attribute");

    static final QName NE_SCHEMA_ATTRIBUTEGROUP =
            new QName(NU_SCHEMA_XSD, "attributeGroup");

    static final QName NE_SCHEMA_CHOICE =
            new QName(NU_SCHEMA_XSD, "choice");

    static final QName NE_SCHEMA_COMPLEXTYPE =
            new QName(NU_SCHEMA_XSD, "complexType");

    static final QName NE_SCHEMA_COMPLEX_CONTENT =
            new QName(NU_SCHEMA_XSD, "complexContent");

    static final QName NE_SCHEMA_ELEMENT =
            new QName(NU_SCHEMA_XSD, "element");

    static final QName NE_SCHEMA_EXTENSION =
            new QName(NU_SCHEMA_XSD, "extension");

    static final QName NE_SCHEMA_IMPORT =
            new QName(NU_SCHEMA_XSD, "import");

    static final QName NE_SCHEMA_LIST =
            new QName(NU_SCHEMA_XSD, "list");

    static final QName NE_SCHEMA_RESTRICTION =
            new QName(NU_SCHEMA_XSD, "restriction");

    static final QName NE_SCHEMA_SCHEMA =
            new QName(NU_SCHEMA_XSD, "schema");

    static final QName NE_SCHEMA_SEQUENCE =
            new QName(NU_SCHEMA_XSD, "sequence");

    static final QName NE_SCHEMA_SIMPLETYPE =
            new QName(NU_SCHEMA_XSD, "simpleType");

    static final QName NE_SCHEMA_SIMPLE_CONTENT =
            new QName(NU_SCHEMA_XSD, "simpleContent");

    static final QName NE_SCHEMA_UNION =
            new QName(NU_SCHEMA_XSD, "union");

    /**
     * anySimpleType and anyType head the built-in type hierarchy and have no NT_SOAP_ counterpart
     * in SOAPConstants.
     */
    static final QName NT_SCHEMA_ANYSIMPLETYPE =
            new QName(NU_SCHEMA_XSD, "anySimpleType");

    static final QName NT_SCHEMA_ANYTYPE =
            new QName(NU_SCHEMA_XSD, "anyType");

    /**
     * From anyURI to unsignedShort the suffixes and local names match the NT_SOAP_ constants of
     * SOAPConstants one for one, in the same order.
     */
    static final QName NT_SCHEMA_AURI =
            new QName(NU_SCHEMA_XSD, "anyURI");

    static final QName NT_SCHEMA_BASE64 =
            new QName(NU_SCHEMA_XSD, "base64Binary");

    static final QName NT_SCHEMA_BOOLEAN =
            new QName(NU_SCHEMA_XSD, "boolean");

    static final QName NT_SCHEMA_BYTE =
            new QName(NU_SCHEMA_XSD, "byte");

    static final QName NT_SCHEMA_DATE =
            new QName(NU_SCHEMA_XSD, "date");

    static final QName NT_SCHEMA_DATETIME =
            new QName(NU_SCHEMA_XSD, "dateTime");

    static final QName NT_SCHEMA_DECIMAL =
            new QName(NU_SCHEMA_XSD, "decimal");

    static final QName NT_SCHEMA_DOUBLE =
            new QName(NU_SCHEMA_XSD, "double");

    static final QName NT_SCHEMA_DUR =
            new QName(NU_SCHEMA_XSD, "duration");

    /**
     * ENTITIES, ENTITY, ID, IDREF, IDREFS, NMTOKEN, NMTOKENS and NOTATION are upper case in the
     * schema. XML names are case-sensitive, so these capitals must stay as they are.
     */
    static final QName NT_SCHEMA_ENTITIES =
            new QName(NU_SCHEMA_XSD, "ENTITIES");

    static final QName NT_SCHEMA_ENTITY =
            new QName(NU_SCHEMA_XSD, "ENTITY");

    static final QName NT_SCHEMA_FLOAT =
            new QName(NU_SCHEMA_XSD, "float");

    static final QName NT_SCHEMA_GDAY =
            new QName(NU_SCHEMA_XSD, "gDay");

    static final QName NT_SCHEMA_GMDAY =
            new QName(NU_SCHEMA_XSD, "gMonthDay");

    static final QName NT_SCHEMA_GMONTH =
            new QName(NU_SCHEMA_XSD, "gMonth");

    static final QName NT_SCHEMA_GYEAR =
            new QName(NU_SCHEMA_XSD, "gYear");

    static final QName NT_SCHEMA_GYMON =
            new QName(NU_SCHEMA_XSD, "gYearMonth");

    static final QName NT_SCHEMA_HBIN =
            new QName(NU_SCHEMA_XSD, "hexBinary");

    static final QName NT_SCHEMA_ID =
            new QName(NU_SCHEMA_XSD, "ID");

    static final QName NT_SCHEMA_IDREF =
            new QName(NU_SCHEMA_XSD, "IDREF");

    static final QName NT_SCHEMA_IDREFS =
            new QName(NU_SCHEMA_XSD, "IDREFS");

    static final QName NT_SCHEMA_INT =
            new QName(NU_SCHEMA_XSD, "int");

    static final QName NT_SCHEMA_INTEGER =
            new QName(NU_SCHEMA_XSD, "integer");

    static final QName NT_SCHEMA_LANG =
            new QName(NU_SCHEMA_XSD, "language");

    static final QName NT_SCHEMA_LONG =
            new QName(NU_SCHEMA_XSD, "long");

    static final QName NT_SCHEMA_NAME =
            new QName(NU_SCHEMA_XSD, "Name");

    static final QName NT_SCHEMA_NCNAME =
            new QName(NU_SCHEMA_XSD, "NCName");

    static final QName NT_SCHEMA_NINT =
            new QName(NU_SCHEMA_XSD, "negativeInteger");

    static final QName NT_SCHEMA_NMTOKEN =
            new QName(NU_SCHEMA_XSD, "NMTOKEN");

    static final QName NT_SCHEMA_NMTOKENS =
            new QName(NU_SCHEMA_XSD, "NMTOKENS");

    static final QName NT_SCHEMA_NNINT =
            new QName(NU_SCHEMA_XSD, "nonNegativeInteger");

    static final QName NT_SCHEMA_NOTATION =
            new QName(NU_SCHEMA_XSD, "NOTATION");

    static final QName NT_SCHEMA_NPINT =
            new QName(NU_SCHEMA_XSD, "nonPositiveInteger");

    static final QName NT_SCHEMA_NSTRING =
            new QName(NU_SCHEMA_XSD, "normalizedString");

    static final QName NT_SCHEMA_PINT =
            new QName(NU_SCHEMA_XSD, "positiveInteger");

    static final QName NT_SCHEMA_QNAME =
            new QName(NU_SCHEMA_XSD, "QName");

    static final QName NT_SCHEMA_SHORT =
            new QName(NU_SCHEMA_XSD, "short");

    static final QName NT_SCHEMA_STRING =
            new QName(NU_SCHEMA_XSD, "string");

    static final QName NT_SCHEMA_TIME =
            new QName(NU_SCHEMA_XSD, "time");

    static final QName NT_SCHEMA_TOKEN =
            new QName(NU_SCHEMA_XSD, "token");

    static final QName NT_SCHEMA_UBYTE =
            new QName(NU_SCHEMA_XSD, "unsignedByte");

    static final QName NT_SCHEMA_UINT =
            new QName(NU_SCHEMA_XSD, "unsignedInt");

    static final QName NT_SCHEMA_ULONG =
            new QName(NU_SCHEMA_XSD, "unsignedLong");

    static final QName NT_SCHEMA_USHORT =
            new QName(NU_SCHEMA_XSD, "unsignedShort");

}
