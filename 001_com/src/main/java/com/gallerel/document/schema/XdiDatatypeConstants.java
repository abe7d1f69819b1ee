/*
 * Integer codes and string names for schema datatypes and facets, kept as interface constants so
 * implementing classes can use them unqualified. The three integer sets are separate numbering
 * spaces: datatype codes, facet codes and primitive type codes each start at 0 or 1, so the same
 * number means different things depending on which set a caller reads it from.
 */
package com.gallerel.document.schema;

/**
 * Constants for datatypes declared in XDI
 * The constants here define the built-in datatypes for XML Schema.
 */

public interface XdiDatatypeConstants {
	/**
	 * Urn values associated with each of the XDI datatypes
	 */
	static final int UR_TYPE = 0;
	/**
	 * STRING through URI run from 1 to 10 with no gaps, after UR_TYPE at 0.
	 */
	static final int STRING  = 1;
	static final int BOOLEAN = 2;
	static final int FLOAT	 = 3;
	static final int DOUBLE  = 4;
	static final int DECIMAL = 5;
	static final int TIME_INSTANT = 6;
	static final int TIME_DURATION = 7;
	static final int RECURRING_INSTANT = 8;
	static final int BINARY = 9;
	static final int URI = 10;


	/**
	 * Urn values for XDI facets
	 */
    static final int DUMMY 				= 0;
	/**
	 * Facet codes reuse the values 1 to 13, overlapping the datatype codes above, so a bare number
	 * does not say whether it names a facet or a type.
	 */
	static final int MININCLUSIVE 		= 1;
	static final int MINEXCLUSIVE 		= 2;
	static final int MAXINCLUSIVE 		= 3;
	static final int MAXEXCLUSIVE 		= 4;
	static final int PRECISION 			= 5;
	static final int SCALE 				= 6;
	static final int LENGTH 			= 7;
	static final int MAXLENGTH 			= 8;
	static final int MINLENGTH 			= 9;
	static final int ENCODING 			= 10;
	static final int PERIOD 			= 11;
	static final int ENUMERATION 		= 12;
	static final int PATTERN 			= 13;

	/**
	 * Urn values for the various primitive datatypes
	 */
	public static final int STRING_TYPE 		= 1;
	public static final int BOOLEAN_TYPE 	= 2;
	public static final int FLOAT_TYPE 		= 3;
	public static final int DOUBLE_TYPE 		= 4;
	public static final int DECIMAL_TYPE 	= 5;
	public static final int DURATION_TYPE 	= 6;
	/**
	 * The jump from 6 to 8 and again from 8 to 12 leaves 7, 9, 10 and 11 unused in this set, and
	 * DURATION_TYPE is 6 while TIME_DURATION above is 7.
	 */
	public static final int ANYURI_TYPE 		= 8;
	public static final int QNAME_TYPE 		= 12;
	public static final int NOTATION_TYPE 	= 13;
	public static final int DATETIME_TYPE	= 14;
	public static final int GTIME_TYPE 		= 15;
	public static final int HEX_BINARY_TYPE 	= 16;
	public static final int BASE64_BINARY_TYPE = 17;


    /**
     * String values for XML Schema datatypes.
     */
    final static String _any_type = "anyType";
    /**
     * Values are bare local names with no namespace prefix; each equals its constant's name
     * without the leading underscore, except _any_type, _any_simple_type and _anyUri.
     */
    final static String _any_simple_type = "anySimpleType";
    final static String _string = "string";
    final static String _boolean = "boolean";
    final static String _float = "float";
    final static String _double = "double";
    final static String _decimal = "decimal";
    final static String _duration = "duration";
    final static String _binary = "binary";
    final static String _anyUri = "anyURI";
	final static String _language = "language";
    final static String _normalizedString = "normalizedString";
	final static String _token = "token";
	final static String _NMTOKEN = "NMTOKEN";
	final static String _NMTOKENS = "NMTOKENS";
	final static String _Name = "Name";
	final static String _QName = "QName";
	final static String _NCName = "NCName";
	final static String _ID = "ID";
	final static String _IDREF = "IDREF";
	final static String _IDREFS = "IDREFS";
	final static String _ENTITY = "ENTITY";
	final static String _ENTITIES = "ENTITIES";
	final static String _NOTATION = "NOTATION";
	
    final static String _dateTime = "dateTime";
    final static String _time = "time";
    final static String _date = "date";
    final static String _gYearMonth = "gYearMonth";
    final static String _gYear = "gYear";
    final static String _gMonthDay = "gMonthDay";
    final static String _gDay = "gDay";
    final static String _gMonth = "gMonth";
    final static String _hexBinary = "hexBinary";
    final static String _base64Binary = "base64Binary";
	/**
	 * The integer-derived names from long down to nonPositiveInteger have no numeric code in this
	 * interface; only their strings exist here.
	 */
	final static String _long = "long";
	final static String _short = "short";
	final static String _byte = "byte";
	final static String _int = "int";
	final static String _unsignedLong = "unsignedLong";
	final static String _unsignedInt = "unsignedInt";
	final static String _unsignedShort = "unsignedShort";
	final static String _unsignedByte = "unsignedByte";
	final static String _integer = "integer";
	final static String _negativeInteger = "negativeInteger";
	final static String _positiveInteger = "positiveInteger";
	final static String _nonNegativeInteger = "nonNegativeInteger";
	final static String _nonPositiveInteger = "nonPositiveInteger";
	/**
	 * quotedString, productionRule and baseType are not XML Schema built-in type names, so these
	 * three extend the list beyond the standard set.
	 */
	final static String _quotedString = "quotedString";
	final static String _productionRule = "productionRule";
	final static String _baseType = "baseType";

}
