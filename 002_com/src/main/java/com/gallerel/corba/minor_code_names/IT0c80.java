package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** Minor code names for the IT General sub-system relating to
 *  EGMIOP_Component
 */
public class IT0c80 extends MinorCodeStringifier {
    
    // Array of all exception names
    private static final String[]   exception_array = {
		"INV_OBJREF",
        };

    // Two dimensional array of minor code names.  The first index
    // corresponds to the exception name array and the second index
    // corresponds to a set of corresponding minor code names.
    private static final String[][] name_array = {
        
        // INV_OBJREF
        {
        "TRAILING_COMPONENT_DATA",
        },
    };
    
    /**
     * The subsystem label passed with the code base; only INV_OBJREF has a minor name in this
     * block.
     */
    private static final String subsystem = "IT_EGMIOP_Component";
    
    /**
     * Delegates to the shared stringifier with this subsystem's base and tables.
     */
    protected String to_string_impl(String prefix, int minor_code) {
        // The base is 0x49540000 | 0x0c80 = 0x49540c80. Adding an exception requires adding a
        // matching row to name_array at the same index.
        return to_string_impl(prefix, minor_code,
                              (0x49540000 | 0x0c80),
                              subsystem,
                              exception_array,
                              name_array);
    }

}
