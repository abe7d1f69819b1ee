package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** Minor code names for the IT General sub-system relating to
 *  ACTIVATOR
 */
public class IT0d00 extends MinorCodeStringifier {
    
    // Array of all exception names
    private static final String[]   exception_array = {
	"INITIALIZE",
	"BAD_PARAM",
        };

    // Two dimensional array of minor code names.  The first index
    // corresponds to the exception name array and the second index
    // corresponds to a set of corresponding minor code names.
    private static final String[][] name_array = {
        
        // INITIALIZE
        {
        "DUPLICATE_REGISTRATION",
	"UNKNOWN",
	"INVALID_LOCATOR_REF_IN_CFG",
	"NO_ACTIVATOR_REGISTRY_IN_IMR",
        },
	
        // BAD_PARAM
        {
        "UNEXPECTED_NULL",
        },
    };
    
    /**
     * The subsystem label passed with the code base for the activator block.
     */
    private static final String subsystem = "IT_ACTIVATOR";
    
    /**
     * Delegates to the shared stringifier with this subsystem's base and tables.
     */
    protected String to_string_impl(String prefix, int minor_code) {
	// The base is 0x49540000 | 0x0d00 = 0x49540d00. INITIALIZE is row 0 and BAD_PARAM is row 1, so
	// reordering exception_array without reordering name_array would mislabel every code.
	return to_string_impl(prefix, minor_code,
			      (0x49540000 | 0x0d00),
			      subsystem,
			      exception_array,
			      name_array);
    }
    
}
