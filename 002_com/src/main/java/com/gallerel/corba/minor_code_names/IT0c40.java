package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** Minor code names for the IT General sub-system relating to
 *  KDM
 */
public class IT0c40 extends MinorCodeStringifier {
    
    // Array of all exception names
    private static final String[]   exception_array = {
		"INITIALIZE",
        };

    // Two dimensional array of minor code names.  The first index
    // corresponds to the exception name array and the second index
    // corresponds to a set of corresponding minor code names.
    private static final String[][] name_array = {
        
        // INITIALIZE
        {
        "KDM_DATABASE_CORRUPT",
        },
    };
    
    /**
     * The subsystem label passed with the code base; this subsystem has a single exception with a
     * single minor name.
     */
    private static final String subsystem = "IT_KDM";
    
    /**
     * Delegates to the shared stringifier with this subsystem's base and tables.
     */
    protected String to_string_impl(String prefix, int minor_code) {
        // The base is 0x49540000 | 0x0c40 = 0x49540c40, a block 0x40 above the POA locator block.
        // Both tables hold exactly one entry, and they must keep matching lengths.
        return to_string_impl(prefix, minor_code,
                              (0x49540000 | 0x0c40),
                              subsystem,
                              exception_array,
                              name_array);
    }

}
