package com.gallerel.document.schema;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.document.common.XdiSMTError;
import com.gallerel.document.common.XdiSMTException;

import java.util.HashSet;
import java.util.Locale;

/**
 * Error codes are grouped by range, and getErrorType derives severity only from those ranges, so a
 * new code must be placed in the range matching its intended severity.
 */
public class XdiSchemaError extends XdiSMTError
{
    // XDI schema errors are in the range 1000-1999
    public static final int ERROR_ERROR = 1000;

    public static final int PARSE_ERROR = 1009;
    public static final int CYCLIC_CHAIN = 1010; 
    public static final int UNNAMED_ATTR_DECL = 1011;
    public static final int NEED_SOURCE = 1012;
    public static final int INVALID_CONTENT = 1013;
    public static final int INVALID_DERIVATION = 1014;
    public static final int INVALID_FACET = 1015;
    public static final int INVALID_NAME_REF = 1016;
    public static final int REF_TO_ABSTRACT_TYPE = 1017;
    public static final int REF_TO_ABSTRACT_ELEM = 1018;
    public static final int INVALID_TARGET_NS = 1019;
    public static final int INVALID_PREFIX = 1020;
    public static final int N_NOT_COMPLETE = 1021;
    public static final int X_INVALID_START_TAG = 1022;
    public static final int INVALID_ATTR_VAL = 1023;
    public static final int INVALID_END_TAG = 1024;
    public static final int INVALID_CHARS = 1025;
    public static final int INVALID_ELEM = 1027;
    public static final int INVALID_REF = 1028;
    public static final int UNDEFINED_TYPE = 1029;
    public static final int INVALID_NS = 1030;
    public static final int INVALID_PARS_ATTR = 1031;
    public static final int N_ELEM_NOT_NULLABLE = 1032;
    public static final int N_INVALID_FIXED_CHARS = 1033;
    public static final int INVALID_SCHEMA = 1034;
    public static final int PROHIBITED_ATTRIBUTE = 1035; 
    public static final int MISSING_ATTRIBUTE = 1036; 
    public static final int NEED_TYPE = 1037;
    public static final int NO_ROOT_ELEMENT_AVAILABLE = 1038; 
    public static final int REQUIRED_ELEMENT_MISSING = 1039;
    public static final int MAXOCCURS_EXCEEDED = 1040;    

    public static final int NATIVE_ERROR = 1100;
    public static final int N_MISSING_END_DELIM = 1101;
    public static final int N_INVALID_ELEMENT = 1102;
    public static final int N_EXTRA_CHARS = 1103;
    public static final int X_INVALID_OFFSET_VALUE = 1104;    
    public static final int N_INVALID_LENGTH = 1105;

    public static final int N_NON_TYPED_ELEMENT = 1107;
    public static final int N_NON_TYPED_ATTRIBUTE = 1108;

    public static final int UNSATISFIED_VALUE_FOR_FACET = 1202;
    public static final int INVALID_SOURCE_FOR_SIMPLE = 1203;
	public static final int CONFLICT_FACETS = 1204;
    public static final int INVALID_VALUE_FOR_FACET = 1205;
	public static final int CANNOT_CONVERT_VALUE_TYPE = 1206;
    public static final int WRONG_VALUE_TYPE = 1207;
	
    public static final int SCHEMA_VALIDATION_ERROR = 1350;
    public static final int  DATATYPE_VALIDATION_ERROR = 1351;
    public static final int SCHEMA_SOURCE_RETRIEVAL_ERROR = 1352; 
    public static final int TRANSFORMER_ERROR = 1353;
    public static final int SCHEMA_SEMANTIC_ERROR = 1354;
	public static final int INVALID_OCCURSRULES_NODE = 1355;
	public static final int CO_OCURRENCE_ERROR = 1356;
	public static final int CO_OCCURS_CLASS_NOT_FOUND = 1357;
	public static final int CO_OCCURS_CLASS_NOT_VALIDATOR = 1358;
	public static final int CO_OCCURS_CLASS_INSTANTIATION_ERROR = 1359;
    public static final int DECIMAL_INITIAL_CHAR_ILLEGAL = 1360;
    public static final int DECIMAL_ILLEGAL_DIGIT_IN_INT = 1361;
    public static final int DECIMAL_ILLEGAL_DIGIT_IN_FRACT = 1362;
    public static final int DECIMAL_NOT_COMPLETE = 1363;
    public static final int DECIMAL_TOO_MANY_DIGITS = 1364;
    public static final int DECIMAL_TOO_FEW_DIGITS = 1365;
	public static final int INVALID_ESCAPECHAR = 1366;
	public static final int NULL_ESCAPECHAR_PARAM = 1367;
	public static final int SCHEMA_VALIDATION_MODE_UNRECOGNIZED = 1368;
    public static final int INTERNAL_ERROR = 1900;

    // XDI schema warnings are in the range 2000-2999
    public static final int WARNING_ERROR = 2000;
    public static final int UNDISTINGUISHED = 2001;

    public static final int SS_CONFLICT_DELIM = 2002;
    public static final int SE_CONFLICT_DELIM = 2003;
    public static final int ES_CONFLICT_DELIM = 2004;
    public static final int SS_NO_DELIM = 2005;
	public static final int SCHEMA_SEMANTIC_WARNING = 2006;
    public static final int NTDECL_IN_ELEMENT_REFERENCE = 2007;
	public static final int TRANSFORMER_WARNING = 2008;
	public static final int ESCAPECHAR_IS_ENDDELIM = 2009;


    // XDI schema fatal errors are in the range 3000-3999
    public static final int FATAL_ERROR = 3000;
    public static final int NULL_SCHEMA = 3001;
    public static final int NULL_XMLREADER = 3002;
    public static final int IO_ERROR = 3003;
    public static final int SAX_GENERAL_ERROR = 3004;
    public static final int TRANSFORMER_FATAL_ERROR = 3005;
    public static final int SAX_CALLBACK_ERROR = 3006;
    public static final int SCHEMA_SEMANTIC_FATAL_ERROR = 3007;
    public static final int TRANSFORMER_CONFIGURATION_ERROR = 3008;
    public static final int SCHEMA_VALIDATOR_CONFIGURATION_ERROR = 3009;


    // XDISchema Datatype validation error types are assigned in the 1500 range
	public static final int S_FACET_MIN_INCLUSIVE = 1502;		// The value is less than the minimum value allowed.
	public static final int S_INVALID_TIMEDURATION = 1503;		// The TimeDuration value is not valid.
	public static final int S_FACET_MAX_INCLUSIVE = 1504;		// The value is greater than the maximum value allowed.
	public static final int S_FACET_MIN_EXCLUSIVE = 1505;		// The value is less than or equal to the minimum value allowed.
	public static final int S_FACET_MAX_EXCLUSIVE = 1506;		// The value is greater than or equal to the maximum value allowed.
	public static final int S_FACET_MAX_LENGTH = 1507;			// The value's length exceeds the allowed maximum length.
	public static final int S_FACET_MIN_LENGTH = 1508;			// The value's length underruns the allowed minimum length.
	public static final int S_FACET_LENGTH = 1509;				// The value's length is not equal to the required length.
	public static final int S_DATE_FORMAT = 1513;				// The date value is incorrectly formatted.
	public static final int S_PR_NCNAME = 1514;				// The NCName value contains an invalid character.
	public static final int S_PR_NMTOKEN = 1515;				// The NMTOKEN value contains an invalid character.
	public static final int S_PR_NAME = 1516;					// The NAME value contains an invalid character.
	public static final int S_TIME_FORMAT = 1517;				// The time value is incorrectly formatted.
	public static final int S_PR_URIREF = 1518;				// The URIReference value is invalid.
    public static final int S_INVALID_NUMERIC_VALUE = 1522;	// The numeric value is invalid.
	public static final int S_FACET_TOTALDIGITS = 1523;		// The total digits facet value is invalid.
	public static final int S_FACET_FRACTIONDIGITS = 1524;		// The fraction digits facet value is invalid.
	public static final int S_HEX_BINARY = 1525;				// The hexBinary value is invalid.
	public static final int S_BASE64_BINARY = 1526;			// The base64Binary value is invalid.

	public static final int S_INVALID_SOURCE_TYPE = 1600; 	// referencing a type that is neither simple or complex.
	public static final int S_NULL_SOURCE = 1601;			// referencing a type that is null.

    // XDISchema internal errors
    public static final int S_INTERNAL_ERROR = 1700;

    // XDISchema Hierarchy Linear ID errors
    public static final int HL_INVALID_PID = 1800;
    public static final int HL_DUPLICATE_IDS = 1801;
    public static final int HL_NOT_LINEAR = 1802;
    public static final int HL_INVALID_ID = 1803;

    // Document/XDI/XML Date/Time format pattern errors
	public static final int XDIDATE_PATTERN_INVALID_LITERAL = 1820;
	public static final int XDIDATE_PATTERN_INVALID_COMPONENT = 1821;
	public static final int XDIDATE_INVALID_LITERAL = 1822;
	public static final int XDIDATE_COMPONENT_TOO_SHORT = 1823;
	public static final int XDIDATE_EXTRA_DATA_IN_VALUE = 1824;
	public static final int XDIDATE_VALUE_TOO_SHORT = 1825;
	public static final int XDIDATE_COMPONENT_VALUE_TOO_LARGE = 1826;
	public static final int XDIDATE_COMPONENT_VALUE_TOO_SMALL = 1827;
	public static final int XDIDATE_COMPONENT_VALUE_NOT_IN_ENUM = 1828;
	public static final int XDIDATETIME_FORMAT_NOMATCH = 1829;

    // Task log and input document codes are in the range 4000-4999
    public static final int START_XML2NATIVE_TASK_LOG = 4000;
    public static final int END_XML2NATIVE_TASK_LOG = 4001; 
    public static final int XML2NATIVE_TASK_FAILURE = 4002;
    public static final int START_NATIVE2XML_TASK_LOG = 4003;
    public static final int END_NATIVE2XML_TASK_LOG = 4004;
    public static final int NATIVE2XML_TASK_FAILURE = 4005;
    public static final int NULL_INPUT_DOCUMENT_PARAM_ERROR = 4006;
    public static final int INVALID_INPUT_DOCUMENT_PARAM_ERROR = 4007;

	final static String SCHEMA_STR = "xdi.err.schema.";

	private final HashSet m_dataTypeErrors = new HashSet();

	static Class schemaExceptionClass = null;

	/**
	 * <p>
	 * Default Constructor
	 * </p>
	 */
	public XdiSchemaError()
	{
		// The exception class is loaded reflectively once and cached in a static field shared with
		// getMessage; a missing class surfaces as NoClassDefFoundError from classForName.
		super( schemaExceptionClass == null
				? schemaExceptionClass = classForName("com.gallerel.document.schema.XdiSchemaException")
				: schemaExceptionClass);
	}

	/**
	 * <p>
	 * Resets this error handler so that the handler can be re-used.
	 * </p>
	 */
	public void reset() {
		// Clears the seen-XPath set; without it, a reused handler would keep suppressing datatype
		// errors from a previous run.
		m_dataTypeErrors.clear();
	}

	/**
	 * <p>
	 * Take the appropriate action for an error/warning/exception.
	 * Datatype validation errors are reported only once per XPath.
	 * </p>
	 * 
	 * @param num the error code
	 * @param exception any exception to throw (depending on the type)
	 * @throws XdiSMTException propagated from the superclass handler
	 */
	public void handleError( final int num, final XdiSMTException exception )
			throws XdiSMTException {
		// Dedup is keyed only by XPath: any exception with a non-empty XPath records it, but only
		// code DATATYPE_VALIDATION_ERROR (1351) is suppressed when its XPath was already seen. An
		// earlier non-datatype error at the same XPath also suppresses a later 1351.
		final String xpath = exception.getXPath();

		// A null or empty XPath is never recorded, so such exceptions are always forwarded to the
		// superclass.
		if ( xpath != null && xpath.length() > 0 ) {
			if ( exception.getCode() == DATATYPE_VALIDATION_ERROR ) {
				if ( m_dataTypeErrors.contains( xpath ) ) return;
			}
			m_dataTypeErrors.add( xpath );
		}

		super.handleError(num,exception);

	}

	/**
	 * <p>
	 * Key for the error
	 * </p>
	 * 
	 * @param num the error number
	 * @return the string associated with the error
	 */
	public String getErrorKey( final int num ) {
		String key = null;
		// Negative codes produce a null key; otherwise the key is the prefix plus the decimal
		// code, e.g. 1351 gives "xdi.err.schema.1351".
		if ( num >= 0 ) {
			key = new StringBuffer().append( SCHEMA_STR ).append( num )
					.toString();
		}
		return key;
	}

	/**
	 * <p>
	 * Get the error type constant associated with the error
	 * </p>
	 * 
	 * @param num a constant for the error
	 * @return the error type: 3 for fatal errors, 1 for warnings, 2 for errors
	 */
	public int getErrorType( final int num ) {
		// Checks run from the highest range down: 3000 and above is fatal (3), 2000-2999 is a
		// warning (1), and everything lower, including the 4000 task-log codes' neighbours below
		// 2000, is an error (2). Task-log codes 4000-4007 therefore also report as fatal.
		if ( num >= FATAL_ERROR ) {
			return 3;
		}
		else if ( num >= WARNING_ERROR ) {
			return 1;
		}
		else {
			return 2;
		}
	}

	public static String getMessage( final int code, final String[] values  ) {
		final Locale locale = LocaleManager.getSystemLocale();

		String key = null;
		// Builds the same key as getErrorKey, so message lookup and key lookup stay in step; a
		// negative code passes a null key to LocaleManager.
		if ( code >= 0 ) {
			key = new StringBuffer().append( SCHEMA_STR ).append( code )
					.toString();
		}

		// Resource lookup is anchored on the exception class, resolved lazily through the same
		// static cache as the constructor.
		return LocaleManager.get( locale, schemaExceptionClass == null
				? schemaExceptionClass = classForName("com.gallerel.document.schema.XdiSchemaException")
				: schemaExceptionClass,
		key, values);
	}

	/**
	 * Membership here is by explicit case list, not by range: a new datatype code must be added as
	 * a case, and nearby codes such as 1820, 1821 and 1366 deliberately fall through to false.
	 */
	static boolean isDatatypeValidationError(final int errorCode) {
		switch(errorCode) { 
		case DATATYPE_VALIDATION_ERROR: //1351

		// The value is less than the minimum value allowed.
		case S_FACET_MIN_INCLUSIVE://1502

		// The TimeDuration value is not valid.
		case S_INVALID_TIMEDURATION://1503

		// The value is greater than the maximum value allowed.
		case S_FACET_MAX_INCLUSIVE://1504

		// The value is less than or equal to the minimum value allowed.
		case S_FACET_MIN_EXCLUSIVE://1505

		// The value is greater than or equal to the maximum value allowed.
		case S_FACET_MAX_EXCLUSIVE://1506

		// The value's length exceeds the allowed maximum length.
		case S_FACET_MAX_LENGTH://1507

		// The value's length underruns the allowed minimum length.
		case S_FACET_MIN_LENGTH://1508

		// The value's length is not equal to the required length.
		case S_FACET_LENGTH://1509

		// The date value is incorrectly formatted.
		case S_DATE_FORMAT://1513

		// The NCName value contains an invalid character.
		case S_PR_NCNAME://1514

		// The NMTOKEN value contains an invalid character.
		case S_PR_NMTOKEN://1515

		// The NAME value contains an invalid character.
		case S_PR_NAME://1516

		// The time value is incorrectly formatted.
		case S_TIME_FORMAT://1517

		// The URIReference value is invalid.
		case S_PR_URIREF://1518
		
		// The numeric value is invalid.
		case S_INVALID_NUMERIC_VALUE://1522

		// The total digits facet value is invalid.
		case S_FACET_TOTALDIGITS://1523

		// The fraction digits facet value is invalid.
		case S_FACET_FRACTIONDIGITS://1524

		// The hexBinary value is invalid.
		case S_HEX_BINARY://1525

		// The base64Binary value is invalid.
		case S_BASE64_BINARY://1526
			
			// XDI Date/Time value errors
			case XDIDATE_INVALID_LITERAL://1822
			case XDIDATE_COMPONENT_TOO_SHORT://1823
			case XDIDATE_EXTRA_DATA_IN_VALUE://1824
			case XDIDATE_VALUE_TOO_SHORT://1825
			case XDIDATE_COMPONENT_VALUE_TOO_LARGE://1826
			case XDIDATE_COMPONENT_VALUE_TOO_SMALL://1827
			case XDIDATE_COMPONENT_VALUE_NOT_IN_ENUM://1828
			case XDIDATETIME_FORMAT_NOMATCH://1829
			
			// Decimal errors
			case DECIMAL_INITIAL_CHAR_ILLEGAL: //1360
			case DECIMAL_ILLEGAL_DIGIT_IN_INT://1361
			case DECIMAL_ILLEGAL_DIGIT_IN_FRACT://1362
			case DECIMAL_NOT_COMPLETE://1363
			case DECIMAL_TOO_MANY_DIGITS://1364
			case DECIMAL_TOO_FEW_DIGITS://1365
			return true; 

			default: 
				return false;
		}
	}//END isDatatypeValidationError

	/**
	 * Converts the checked ClassNotFoundException into an Error so callers, including constructor
	 * argument expressions, need no throws clause.
	 */
	static Class classForName( String className ) {
		try { 
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		} 
	}

}//END CLASS
