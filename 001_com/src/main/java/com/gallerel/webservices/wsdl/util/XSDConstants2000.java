/*
 * Defines the 2000 schema working-draft vocabulary under largely the same field names as
 * XSDConstants1999, but with URIs that carry the 2000 paths. As a result, the same NE_ or NT_
 * field yields a different QName depending on which interface is referenced. The set differs too:
 * it adds dateTime, hexBinary, base64Binary, CDATA and token and drops the hyphenated _OLD
 * aliases. A class that implements both interfaces cannot use a shared name such as NU_SCHEMA_XSD
 * by its simple name, because Java reports that reference as ambiguous, so it must qualify the
 * name with the interface. As in the 1999 set, the String URIs are compile-time constants copied
 * into callers.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * Holds a set of XSD Constants for the 2000 Working Draft version. All
 * XSD Code should be usung this set, below, to identify known XSD specific
 * data.
 */
public interface XSDConstants2000 {
    static final String NP_XMLNS = "xmlns";

    /**
     * The year segment is the only difference from the 1999 xmlns URI; the prefix text stays the
     * same.
     */
    static final String NU_XMLNS = "http://www.w3.org/2000/xmlns/";

    static final String NP_SCHEMA_XSD = "xsd";

    /**
     * Unlike the 1999 URI, this path carries a month segment as well as the year. Every NE_ and
     * NT_ QName below is built from it.
     */
    static final String NU_SCHEMA_XSD = "http://www.w3.org/2000/10/XMLSchema";

    static final String NP_SCHEMA_XSI = "xsi";

    /**
     * Among the QNames in this interface, only NA_XSI_TYPE is qualified with this instance URI.
     */
    static final String NU_SCHEMA_XSI =
            "http://www.w3.org/2000/10/XMLSchema-instance";

    /**
     * The same bare local name as in the 1999 set; with no namespace it cannot tell the two drafts
     * apart, whereas NA_XSI_TYPE can.
     */
    static final String A_XSI_TYPE = "type";

    static final QName NA_XSI_TYPE =
            new QName(NU_SCHEMA_XSI, "type");

    /**
     * Declared ahead of the SchemaElements block, yet these are element names in the same schema
     * namespace as that block.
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
     * The element names in this block match the 1999 set one for one; only the namespace URI they
     * carry changes.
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
     * The NT_ datatype names from this point on share the schema namespace with the NE_ element
     * names, so the field-name prefix alone separates the two groups.
     */
    static final QName NT_SCHEMA_BOOLEAN =
            new QName(NU_SCHEMA_XSD, "boolean");

    static final QName NT_SCHEMA_FLOAT =
            new QName(NU_SCHEMA_XSD, "float");

    static final QName NT_SCHEMA_DOUBLE =
            new QName(NU_SCHEMA_XSD, "double");

    static final QName NT_SCHEMA_DECIMAL =
            new QName(NU_SCHEMA_XSD, "decimal");

    static final QName NT_SCHEMA_TIMED =
            new QName(NU_SCHEMA_XSD, "timeDuration");
 
    /**
     * dateTime exists only in this set. The 1999 interface has no field of this name, so code that
     * refers to it compiles only against XSDConstants2000.
     */
    static final QName NT_SCHEMA_DATETIME =
            new QName(NU_SCHEMA_XSD, "dateTime");

    static final QName NT_SCHEMA_RDUR =
            new QName(NU_SCHEMA_XSD, "recurringDuration");

    /**
     * binary is kept here alongside hexBinary and base64Binary, so code looking for any binary
     * type must consider all three QNames.
     */
    static final QName NT_SCHEMA_BINARY =
            new QName(NU_SCHEMA_XSD, "binary");

    static final QName NT_SCHEMA_URIREF =
            new QName(NU_SCHEMA_XSD, "uriReference");

 
     /**
      * hexBinary and base64Binary are new in this set and have no counterpart in XSDConstants1999.
      */
     static final QName NT_SCHEMA_HBIN =
            new QName(NU_SCHEMA_XSD, "hexBinary");

    static final QName NT_SCHEMA_BASE64 =
            new QName(NU_SCHEMA_XSD, "base64Binary");
 
    static final QName NT_SCHEMA_ID =
            new QName(NU_SCHEMA_XSD, "ID");

    static final QName NT_SCHEMA_IDREF =
            new QName(NU_SCHEMA_XSD, "IDREF");

    static final QName NT_SCHEMA_ENTITY =
            new QName(NU_SCHEMA_XSD, "ENTITY");

    static final QName NT_SCHEMA_QNAME =
            new QName(NU_SCHEMA_XSD, "QName");

    

    /**
     * CDATA and token are also new in this set; the 1999 interface declares neither.
     */
    static final QName NT_SCHEMA_CDATA =
            new QName(NU_SCHEMA_XSD, "CDATA");

     static final QName NT_SCHEMA_TOKEN =
            new QName(NU_SCHEMA_XSD, "token");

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
    * NOTATION sits after NCName here rather than after ENTITY as in the 1999 set. Declaration
    * order has no effect, because each QName is built independently from a compile-time constant.
    */
   static final QName NT_SCHEMA_NOTATION =
            new QName(NU_SCHEMA_XSD, "NOTATION");




    /**
     * The integer family keeps the same local names as the 1999 set, but no hyphenated aliases
     * follow, so only these camel-case spellings are named.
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

    static final QName NT_SCHEMA_TIME =
            new QName(NU_SCHEMA_XSD, "time");

    /**
     * timeInstant, timePeriod and the recurring types remain in this set next to dateTime, so both
     * spellings of an instant in time are named here.
     */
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

    /**
     * The last constant in the interface; no alias group follows it.
     */
    static final QName NT_SCHEMA_RDATE =
            new QName(NU_SCHEMA_XSD, "recurringDate");

}
