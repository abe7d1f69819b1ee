/*
 * Gives the code-set subsystem's three small name tables and base value to the inherited
 * MinorCodeStringifier lookup through to_string_impl.
 */
package com.gallerel.corba.minor_code_names;

public class IT0280 extends com.gallerel.corba.util.MinorCodeStringifier {

    private static final String subsystem = "IT_CodeSet";
    private static final String exception_array[] = { 
        "DATA_CONVERSION", "INITIALIZE", "NO_IMPLEMENT"
    };

    /**
     * Holds three rows in the order of exception_array, so DEPENDANT_PLUGIN_NOT_LOADED sits under
     * INITIALIZE at index 0.
     */
    private static final String name_array[][] = {
    {   
	"CODESET_CONVERSION_ERROR"        , "CONVERTOR_INITIALIZE_ERROR"
    }, {  
	"DEPENDANT_PLUGIN_NOT_LOADED" 
    }, {  
	"MULTIBYTE_NOT_SUPPORTED"         , "IS_BYTE_ORIENTED"            
    }
    };

    protected String to_string_impl(String prefix, int minor_code) {	
	return to_string_impl(prefix,minor_code,0x49540280,subsystem,exception_array,name_array);
    }

} // class IT0280
