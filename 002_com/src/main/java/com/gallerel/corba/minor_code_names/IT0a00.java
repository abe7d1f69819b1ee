/*
 * Hands the IT_OTS_Lite tables to the inherited minor-code stringifier so that this subsystem's
 * minor codes can be reported by name.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_OTS_Lite minor codes to names
 */
public class IT0a00 extends MinorCodeStringifier {
    private static final String subsystem = "IT_OTS_Lite";
    /**
     * Ten exceptions, each paired by index with a row in name_array.
     */
    private static final String[] exception_array =
    { 
        "INITIALIZE", "INTERNAL", "NO_MEMORY", "OBJECT_NOT_EXIST", "IMP_LIMIT", "NO_IMPLEMENT", "BAD_PARAM", "INVALID_TRANSACTION", "TRANSACTION_ROLLEDBACK", "BAD_INV_ORDER"
    };
    /**
     * Eight of the ten rows hold a single name. UNABLE_TO_GEN_UUID appears in the INTERNAL row at
     * position 1 and in the NO_MEMORY row at position 0, since each row is separate. Row 8
     * (TRANSACTION_ROLLEDBACK) lists TIMEDOUT, COMMIT_FAILED and MARKED_ROLLBACK at positions 0 to
     * 2.
     */
    private static final String[][] name_array =
    { 
        { 
            "DEPENDANT_PLUGIN_NOT_LOADED"
        },
        { 
            "SERVER_ALREADY_ACTIVE", "UNABLE_TO_GEN_UUID"
        },
        { 
            "UNABLE_TO_GEN_UUID"
        },
        { 
            "UNABLE_INCARNATE_OBJECT"
        },
        { 
            "SINGLE_RESOURCE_ALREADY_REGISTERED"
        },
        { 
            "RECREATE_NESTED"
        },
        { 
            "PROPAGATION_CONTEXT"
        },
        { 
            "POLICY_ALLOWS_NONE"
        },
        { 
            "TIMEDOUT", "COMMIT_FAILED", "MARKED_ROLLBACK"
        },
        { 
            "COMPLETION_IN_PROGRESS"
        }
    };

    /**
     * Returns string representation of IT_OTS_Lite minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Forwards to the inherited overload with this class's integer.
        return to_string_impl(system_exception_name, minor_code, 
                              1230244352, 
                              subsystem, exception_array, name_array);
    }
}
