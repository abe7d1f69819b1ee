/*
 * Supplies the IIOP profile subsystem's name tables and base value to the inherited
 * MinorCodeStringifier lookup, which to_string_impl calls with the caller's prefix and code.
 */
package com.gallerel.corba.minor_code_names;

public class IT0400 extends com.gallerel.corba.util.MinorCodeStringifier {

    private static final String subsystem = "IT_IIOP_Profile";
    private static final String exception_array[] = { 
        "INV_OBJREF", "BAD_PARAM", "NO_MEMORY"
    };

    /**
     * The first row, for INV_OBJREF, holds 24 entries. Indices 8 through 19 are blank so that
     * NO_ADDRESSING_INFO stays at index 20 and NEGATIVE_VALUE_ENCOUNTERED at 23. New names must
     * replace a blank or be appended, not inserted.
     */
    private static final String name_array[][] = {
    {   
	"EXTRA_DATA_IN_PROFILE"             , "OBJECT_KEY_TOO_SHORT"  , "ILL_FORMED_ENDPOINT_ID_POSITION"    , "ILL_FORMED_ADDRESS"  , "ILL_FORMED_VERSION", 
	"UNSUPPORTED_VERSION"               , "ILL_FORMED_PORT"       , "EXTRA_DATA_IN_COMPONENT"            , ""                     , ""                ,
	""                                  , ""                      , ""                                   , ""                    , ""                ,
        ""                                  , ""                      , ""                                   , ""                    , ""                ,
	"NO_ADDRESSING_INFO"                , "NO_OBJECT_KEY"         , "NUMERIC_VALUE_EXPECTED"             , "NEGATIVE_VALUE_ENCOUNTERED"
    }, {   
        "UNSUPPORTED_VERSION"
    }, {
	"COMPONENT_SEQUENCE_ERROR"          , "INVALID_COMPONENT_SEQUENCE"
    }
    };

    protected String to_string_impl(String prefix, int minor_code) {
	return to_string_impl(prefix,minor_code,0x49540400,subsystem,exception_array,name_array);
    }

} // class IT0400
