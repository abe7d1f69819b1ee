/*
 * Numeric error codes that NativeConverterMessageProvider turns into message keys of the form
 * "nativedoc.err." plus the number. The codes fall into two ranges, converter codes above 1000 and
 * factory codes above 2000, and the provider picks a prefix by rounding each code down to its
 * thousand. For example, TRANSFORM_INPUT_NOT_AVAIL is 1014; 1014 / 1000 * 1000 gives 1000, so the
 * message starts "NativeConverter-1014: ".
 */
package com.gallerel.document.schema.caf;

/**
 * NativeConverter base error defs.
 *
 * @see NativeConverterMessageProvider
 */
interface NativeConverterError {

    /**
     * Converter codes must stay between 1001 and 1999 so that rounding files them under this base;
     * the codes defined here run from 1001 to 1017.
     */
    public static final int NATIVE_CONVERTER_ERROR_BASE = 1000;
    public static final int SPECSOURCE_SOURCETYPE = NATIVE_CONVERTER_ERROR_BASE + 1;
    public static final int SPECSOURCE_OBJECTSOURCE_OBJECTTYPE = NATIVE_CONVERTER_ERROR_BASE + 2;
    public static final int SETSCHEMA = NATIVE_CONVERTER_ERROR_BASE + 3;
    public static final int PROP_NAME_NOT_RECOGNIZED = NATIVE_CONVERTER_ERROR_BASE + 4;
    public static final int PROP_VALUE_INVALID = NATIVE_CONVERTER_ERROR_BASE + 5;
    public static final int FEATURE_NAME_NOT_RECOGNIZED = NATIVE_CONVERTER_ERROR_BASE + 6;
    public static final int CALLBACK_WARNING = NATIVE_CONVERTER_ERROR_BASE + 7;
    public static final int CALLBACK_ERROR = NATIVE_CONVERTER_ERROR_BASE + 8;
    public static final int CALLBACK_FATAL_ERROR = NATIVE_CONVERTER_ERROR_BASE + 9;
    public static final int TRANSFORM_SOURCETYPE = NATIVE_CONVERTER_ERROR_BASE + 10;
    public static final int TRANSFORM_RESULTTYPE = NATIVE_CONVERTER_ERROR_BASE + 11;
    public static final int TRANSFORM_DOMSOURCE_NODETYPE = NATIVE_CONVERTER_ERROR_BASE + 12;
    public static final int TRANSFORM_DOMRESULT_NODETYPE = NATIVE_CONVERTER_ERROR_BASE + 13;
    public static final int TRANSFORM_INPUT_NOT_AVAIL = NATIVE_CONVERTER_ERROR_BASE + 14;
    public static final int TRANSFORM_OUTPUT_NOT_AVAIL = NATIVE_CONVERTER_ERROR_BASE + 15;
	public static final int N2X_TRANSFORM_GENERAL = NATIVE_CONVERTER_ERROR_BASE + 16;
	public static final int X2N_TRANSFORM_GENERAL = NATIVE_CONVERTER_ERROR_BASE + 17;

    /**
     * Factory codes 2001 to 2004 round down to 2000, so their messages start with the
     * "NativeConverterFactory-" prefix.
     */
    public static final int NATIVE_CONVERTER_FACTORY_ERROR_BASE = 2000;
    public static final int ATTR_NAME_NOT_RECOGNIZED = NATIVE_CONVERTER_FACTORY_ERROR_BASE + 1;
    public static final int ATTR_VALUETYPE = NATIVE_CONVERTER_FACTORY_ERROR_BASE + 2;
    public static final int ATTR_VALUEVALUE = NATIVE_CONVERTER_FACTORY_ERROR_BASE + 3;
	public static final int DIRECTION_ATTR_NOT_AVAIL = NATIVE_CONVERTER_FACTORY_ERROR_BASE + 4;
}
