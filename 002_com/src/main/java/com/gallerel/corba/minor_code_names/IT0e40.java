package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** Minor code names for the IT sub-system relating to
 *  JTA transactions
 */
public class IT0e40 extends MinorCodeStringifier {

    // Array of all exception names
    private static final String[]   exception_array = {
			"INITIALIZE",
			"INTERNAL",
            "OBJECT_NOT_EXIST",
        };

    // Two dimensional array of minor code names.  The first index
    // corresponds to the exception name array and the second index
    // corresponds to a set of corresponding minor code names.
    private static final String[][] name_array = {

        // INITIALIZE
        {
        "DEPENDANT_PLUGIN_NOT_LOADED",
        },

        // INTERNAL
        {
        "CANNOT_CREATE_POA",
        "CANNOT_SET_DEFAULT_POA_SERVANT",
        "UNEXPECTED_XA_ERROR",
        "UNABLE_TO_OBTAIN_OBJECT_ID",
        "DEPENDANT_PLUGIN_NOT_LOADED",
        "CANNOT_CREATE_RESOURCE_REF",
        },

        // OBJECT_NOT_EXIST
        {
        "NO_SUCH_XID",
        },

    };

    /**
     * The subsystem label passed with the code base for the JTA block.
     */
    private static final String subsystem = "IT_JTA";

    /**
     * Delegates to the shared stringifier with this subsystem's base and tables.
     */
    protected String to_string_impl(String prefix, int minor_code) {
        // The base is 0x49540000 | 0x0e40 = 0x49540e40. The name DEPENDANT_PLUGIN_NOT_LOADED
        // appears under both INITIALIZE and INTERNAL. The two entries are told apart by which
        // exception row they sit in, not by the name itself.
        return to_string_impl(prefix, minor_code,
                              (0x49540000 | 0x0e40),
                              subsystem,
                              exception_array,
                              name_array);
    }

}
