/*
 * Gives the inherited MinorCodeStringifier lookup the IT_NodeDaemon subsystem label and name
 * tables through a single forwarding override.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_NodeDaemon minor codes to names
 */
public class IT0b40 extends MinorCodeStringifier {
    private static final String subsystem = "IT_NodeDaemon";
    /**
     * Six exceptions whose indexes pick rows of name_array.
     */
    private static final String[] exception_array =
    { 
        "INITIALIZE", "INTERNAL", "OBJ_ADAPTER", "BAD_PARAM", "NO_PERMISSION", "TRANSIENT"
    };
    /**
     * Row 1 (INTERNAL) has four names, row 0 (INITIALIZE) three, and the rest one each; position
     * within a row is what ties a name to its slot.
     */
    private static final String[][] name_array =
    { 
        { 
            "BAD_INITIAL_REFERENCE", "MISSING_CONFIG", "NODE_DAEMON_ALREADY_ACTIVE"
        },
        { 
            "INVALID_IOR_TEMPLATE", "INVALID_ENDPOINT_STATE", "UNKNOWN_TRANSPORT_CONFIGURED", "CURRENT_ACCESSED_OUTSIDE_POA_CONTEXT"
        },
        { 
            "ORB_NOT_FOUND"
        },
        { 
            "INVALID_PROC_DYN_STATE"
        },
        { 
            "SHUTTING_DOWN"
        },
        { 
            "PROCESS_ALREADY_EXISTS"
        }
    };

    /**
     * Returns string representation of IT_NodeDaemon minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Delegates with the class-specific integer and returns the inherited string.
        return to_string_impl(system_exception_name, minor_code, 
                              1230244672, 
                              subsystem, exception_array, name_array);
    }
}
