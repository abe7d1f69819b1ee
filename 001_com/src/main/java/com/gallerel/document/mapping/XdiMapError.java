/*
 * Defines the mapping package's error codes, builds message keys from them and classifies severity
 * by code range for the inherited handleError. The constructor hands XdiMapException's Class to
 * the superclass.
 */
package com.gallerel.document.mapping;

import com.gallerel.document.common.XdiSMTError;

public class XdiMapError extends XdiSMTError {
    static final int ERROR_ERROR 				    = 1000;
    static final int MAPSPEC_PARSE_ERROR 			= 1010;
    static final int NO_TARGET_SCHEMA_ERROR 		= 1011;
    static final int REQUIRED_ATTRIBUTE_ERROR 	    = 1020;
    static final int NO_LOOPINFO_ERROR 				= 1021;
    static final int NO_CHOICEINFO_ERROR 			= 1022;
	static final int COMPILE_SELECT_ERROR 			= 1023;
	static final int COMPILE_SCRIPT_ERROR 			= 1024;
	static final int COMPILE_SETVAR_ERROR 			= 1025;
	static final int MAPLET_SRCFILE_CREATION_ERROR 	= 1026;
	static final int NO_SOURCE_DOCINFO_ERROR        = 1027;
	static final int SINGLE_SRCDOC_ERROR 		    = 1028;
	static final int MULTI_SRCDOC_ERROR 		    = 1029;
    static final int WARNING_ERROR 				    = 2000;
    static final int FATAL_ERROR 					= 3000;
    final static String MAP_STR = "xdi.err.map.";
    static Class xdiMapExceptionClass;

	XdiMapError() {
		// The class is resolved by name on first construction and cached in the static field for
		// later instances.
		super( xdiMapExceptionClass == null ? (xdiMapExceptionClass = classForName("com.gallerel.document.mapping.XdiMapException")) : xdiMapExceptionClass );
	}

	public String getErrorKey( int num ) {
		String key = null;
		// For example, 1010 gives "xdi.err.map.1010", while a negative number gives null.
		if( num >= 0 )
			key = MAP_STR + num;
		return key;
	}
    // 3 = fatal, 1 = warning, 2 = error
    public int getErrorType( int code){
    // Codes below 2000, such as 1011, give 2; codes from 2000 to 2999 give 1; codes of 3000 and
    // above give 3.
    if (code >= FATAL_ERROR) {
        return 3;
        } else if (code >= WARNING_ERROR) {
                return  1;
        }
    return 2;
}
    static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an unchecked NoClassDefFoundError carrying the lookup
			// message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
