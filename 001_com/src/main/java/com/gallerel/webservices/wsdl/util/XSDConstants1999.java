/*
 * Defines the 1999 XML Schema working-draft vocabulary as constants. It holds two namespace
 * prefixes with their URIs, the instance-namespace type attribute, and qualified names that pair
 * the schema URI with the local names of schema elements and built-in types. Every field sits in
 * an interface, so it is implicitly public, static and final, and code reaches it by qualified
 * reference or by implementing the interface. The String constants are compile-time constants that
 * Java copies into each caller, so changing a URI here takes effect only after the callers are
 * recompiled.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 *
 * Holds a set of XSD Constants for the 1999 Working Draft version. All
 * XSD Code should be usung this set, below, to identify known XSD specific
 * data.
 */
public interface XSDConstants1999 {
    /**
     * Holds only the prefix text; the URI it goes with is NU_XMLNS, and nothing in the code ties
     * the two together, so changing one leaves the other as it is.
     */
    static final String NP_XMLNS = "xmlns";

    /**
     * Differs from the matching URI in XSDConstants2000 only in its year segment, so code that
     * must accept both drafts has to compare against both values.
     */
    static final String NU_XMLNS = "http://www.w3.org/1999/xmlns/";

    static final String NP_SCHEMA_XSD = "xsd";

    /**
     * Every NE_ and NT_ QName below is built from this URI. Because it is a compile-time constant,
     * each initializer sees its value whatever the order of the fields.
     */
    static final String NU_SCHEMA_XSD = "http://www.w3.org/1999/XMLSchema";

    static final String NP_SCHEMA_XSI = "xsi";

    /**
     * Among the QNames in this interface, only NA_XSI_TYPE uses this instance namespace.
     */
    static final String NU_SCHEMA_XSI =
            "http://www.w3.org/1999/XMLSchema-instance";

    /**
     * A bare local name with no namespace, whereas NA_XSI_TYPE pairs the same text with the
     * instance URI.
     */
    static final String A_XSI_TYPE = "type";

    static final QName NA_XSI_TYPE =
            new QName(NU_SCHEMA_XSI, "type");

    /**
     * list and union are declared ahead of the SchemaElements block, but they are element names in
     * the same schema namespace as the rest of that block.
     */
    static final QName NE_SCHEMA_LIST =
	new QName(NU_SCHEMA_XSD, "list");
    
    static final QName NE_SCHEMA_UNION =
	new QName(NU_SCHEMA_XSD, "union");
        /**
     * SchemaElements
     */
    static final QName NE_SCHEMA_SCHEMA =
            new QName(NU_SCHEMA_XSD, "schema");


    /**
     * Each NE_ QName is created once, when the interface is initialised, and is shared by every
     * class that reads it.
     */
    static final QName NE_SCHEMA_ELEMENT =
            new QName(NU_SCHEMA_XSD, "element");

    static final QName NE_SCHEMA_COMPLEXTYPE =
            new QName(NU_SCHEMA_XSD, "complexType");

    static final QName NE_SCHEMA_SIMPLETYPE =
            new QName(NU_SCHEMA_XSD, "simpleType");

    static final QName NE_SCHEMA_SEQUENCE =
            new QName(NU_SCHEMA_XSD, "sequence");

    static final QName NE_SCHEMA_ALL =
            new QName(NU_SCHEMA_XSD, "all");

    static final QName NE_SCHEMA_CHOICE =
            new QName(NU_SCHEMA_XSD, "choice");

    static final QName NE_SCHEMA_IMPORT =
            new QName(NU_SCHEMA_XSD, "import");

    static final QName NE_SCHEMA_ANNOTATION =
            new QName(NU_SCHEMA_XSD, "annotation");

    static final QName NE_SCHEMA_COMPLEX_CONTENT =
            new QName(NU_SCHEMA_XSD, "complexContent");

    static final QName NE_SCHEMA_SIMPLE_CONTENT =
            new QName(NU_SCHEMA_XSD, "simpleContent");

    static final QName NE_SCHEMA_RESTRICTION =
            new QName(NU_SCHEMA_XSD, "restriction");

    static final QName NE_SCHEMA_ENUMERATION =
            new QName(NU_SCHEMA_XSD, "enumeration");

    static final QName NE_SCHEMA_EXTENSION =
            new QName(NU_SCHEMA_XSD, "extension");

    static final QName NE_SCHEMA_ATTRIBUTE =
            new QName(NU_SCHEMA_XSD, "attribute");

    /**
     * TypeElements
     */
    static final QName NT_SCHEMA_STRING =
            new QName(NU_SCHEMA_XSD, "string");

    /**
     * From here on the NT_ constants name built-in datatypes rather than structural elements. Both
     * groups use the same namespace, so only the field-name prefix tells them apart, not the QName
     * value.
     */
    static final QName NT_SCHEMA_BOOLEAN =
            new QName(NU_SCHEMA_XSD, "boolean");

    static final QName NT_SCHEMA_FLOAT =
            new QName(NU_SCHEMA_XSD, "float");

    static final QName NT_SCHEMA_DOUBLE =
            new QName(NU_SCHEMA_XSD, "double");

    static final QName NT_SCHEMA_DECIMAL =
            new QName(NU_SCHEMA_XSD, "decimal");

    /**
     * timeDuration and recurringDuration appear with the same local names in XSDConstants2000, so
     * for these two types only the namespace differs between the drafts.
     */
    static final QName NT_SCHEMA_TIMED =
            new QName(NU_SCHEMA_XSD, "timeDuration");

    static final QName NT_SCHEMA_RDUR =
            new QName(NU_SCHEMA_XSD, "recurringDuration");

    /**
     * In this set binary has no hexBinary or base64Binary siblings; those two appear only in
     * XSDConstants2000.
     */
    static final QName NT_SCHEMA_BINARY =
            new QName(NU_SCHEMA_XSD, "binary");

    /**
     * The alias NT_SCHEMA_URI_OLD further down gives the shorter local name uri in the same
     * namespace, so a match that should accept either spelling must test both QNames.
     */
    static final QName NT_SCHEMA_URIREF =
            new QName(NU_SCHEMA_XSD, "uriReference");

    static final QName NT_SCHEMA_ID =
            new QName(NU_SCHEMA_XSD, "ID");

    static final QName NT_SCHEMA_IDREF =
            new QName(NU_SCHEMA_XSD, "IDREF");

    static final QName NT_SCHEMA_ENTITY =
            new QName(NU_SCHEMA_XSD, "ENTITY");

    static final QName NT_SCHEMA_NOTATION =
            new QName(NU_SCHEMA_XSD, "NOTATION");

    static final QName NT_SCHEMA_QNAME =
            new QName(NU_SCHEMA_XSD, "QName");

    static final QName NT_SCHEMA_LANG =
            new QName(NU_SCHEMA_XSD, "language");

    static final QName NT_SCHEMA_IDREFS =
            new QName(NU_SCHEMA_XSD, "IDREFS");

    static final QName NT_SCHEMA_ENTITIES =
            new QName(NU_SCHEMA_XSD, "ENTITIES");

    static final QName NT_SCHEMA_NMTOKEN =
            new QName(NU_SCHEMA_XSD, "NMTOKEN");

    static final QName NT_SCHEMA_NMTOKENS =
            new QName(NU_SCHEMA_XSD, "NMTOKENS");

    static final QName NT_SCHEMA_NAME =
            new QName(NU_SCHEMA_XSD, "Name");

    static final QName NT_SCHEMA_NCNAME =
            new QName(NU_SCHEMA_XSD, "NCName");

    /**
     * The integer family runs from integer through positiveInteger. NT_SCHEMA_NPINT,
     * NT_SCHEMA_NNINT and NT_SCHEMA_PINT each have a hyphenated alias at the end of the interface.
     */
    static final QName NT_SCHEMA_INTEGER =
            new QName(NU_SCHEMA_XSD, "integer");

    static final QName NT_SCHEMA_NPINT =
            new QName(NU_SCHEMA_XSD, "nonPositiveInteger");

    static final QName NT_SCHEMA_NINT =
            new QName(NU_SCHEMA_XSD, "negativeInteger");

    static final QName NT_SCHEMA_LONG =
            new QName(NU_SCHEMA_XSD, "long");

    static final QName NT_SCHEMA_INT =
            new QName(NU_SCHEMA_XSD, "int");

    static final QName NT_SCHEMA_SHORT =
            new QName(NU_SCHEMA_XSD, "short");

    static final QName NT_SCHEMA_BYTE =
            new QName(NU_SCHEMA_XSD, "byte");

    static final QName NT_SCHEMA_NNINT =
            new QName(NU_SCHEMA_XSD, "nonNegativeInteger");

    static final QName NT_SCHEMA_ULONG =
            new QName(NU_SCHEMA_XSD, "unsignedLong");

    static final QName NT_SCHEMA_UINT =
            new QName(NU_SCHEMA_XSD, "unsignedInt");

    static final QName NT_SCHEMA_USHORT =
            new QName(NU_SCHEMA_XSD, "unsignedShort");

    static final QName NT_SCHEMA_UBYTE =
            new QName(NU_SCHEMA_XSD, "unsignedByte");

    static final QName NT_SCHEMA_PINT =
            new QName(NU_SCHEMA_XSD, "positiveInteger");

    /**
     * The date and time names below also appear in XSDConstants2000, which adds dateTime beside
     * them.
     */
    static final QName NT_SCHEMA_TIME =
            new QName(NU_SCHEMA_XSD, "time");

    static final QName NT_SCHEMA_TIMEI =
            new QName(NU_SCHEMA_XSD, "timeInstant");

    static final QName NT_SCHEMA_TIMEP =
            new QName(NU_SCHEMA_XSD, "timePeriod");

    static final QName NT_SCHEMA_DATE =
            new QName(NU_SCHEMA_XSD, "date");

    static final QName NT_SCHEMA_MONTH =
            new QName(NU_SCHEMA_XSD, "month");

    static final QName NT_SCHEMA_YEAR =
            new QName(NU_SCHEMA_XSD, "year");

    static final QName NT_SCHEMA_CENTURY =
            new QName(NU_SCHEMA_XSD, "century");

    static final QName NT_SCHEMA_RDAY =
            new QName(NU_SCHEMA_XSD, "recurringDay");

    static final QName NT_SCHEMA_RDATE =
            new QName(NU_SCHEMA_XSD, "recurringDate");

    /**
     * Alias Objects.
     */
    static final QName NT_SCHEMA_URI_OLD =
            new QName(NU_SCHEMA_XSD, "uri");

    /**
     * These hyphenated aliases match NT_SCHEMA_NNINT, NT_SCHEMA_PINT and NT_SCHEMA_NPINT, while
     * the uri alias matches NT_SCHEMA_URIREF, all in the same namespace. XSDConstants2000 declares
     * none of the _OLD fields, so code written against it never sees these spellings.
     */
    static final QName NT_SCHEMA_NNINT_OLD =
            new QName(NU_SCHEMA_XSD, "non-negative-integer");

    static final QName NT_SCHEMA_PINT_OLD =
            new QName(NU_SCHEMA_XSD, "positive-integer");

    static final QName NT_SCHEMA_NPINT_OLD =
            new QName(NU_SCHEMA_XSD, "non-positive-integer");
}
