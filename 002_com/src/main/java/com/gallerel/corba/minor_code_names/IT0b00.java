/*
 * Reports IT_LOCATOR minor codes by name, using static tables that the inherited
 * MinorCodeStringifier overload consumes. exception_array fixes the order of eight exceptions, and
 * name_array gives one row of names per exception in that same order. The override forwards both
 * tables, the subsystem label and an integer specific to this class, and returns the inherited
 * result.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_LOCATOR minor codes to names
 */
public class IT0b00 extends MinorCodeStringifier {
    private static final String subsystem = "IT_LOCATOR";
    /**
     * Eight entries; index i selects row i of name_array, e.g. index 4, TRANSIENT, pairs with the
     * row holding only MASTER_UNAVAIL.
     */
    private static final String[] exception_array =
    { 
        "BAD_PARAM", "INTERNAL", "INITIALIZE", "OBJECT_NOT_EXIST", "TRANSIENT", "NO_IMPLEMENT", "NO_PERMISSION", "BAD_OPERATION"
    };
    /**
     * Rows range from one name (NOT_A_SLAVE for BAD_OPERATION) to seventeen (the INITIALIZE row).
     * MASTER_UNAVAIL and NO_ENTERPRISE_LICENSE each occur in two rows at different positions,
     * which works because each row belongs to one exception.
     */
    private static final String[][] name_array =
    { 
        { 
            "NO_ACTIVATOR_NAME", "NO_ACTIVATOR_INFO", "ACTIVATOR_REG_NO_NAME", "ACTIVATOR_REG_NO_REF", "ACTIVATOR_UNREG_NO_NAME", "UNEXPECTED_NULL", "PROCESS_NOT_EXIST", "OBSERVER_NIL", "BAD_OBSERVER_ID"
        },
        { 
            "PROCESS_DYNAMIC_INFO_CREATE", "PROCESS_MONITOR_CREATE", "PROCESS_STATIC_CREATE_FAILED", "ITLOCTOOL_OA_REPOSITORY_REGISTRY", "ITLOCTOOL_POA_IMR", "ITLOCTOOL_POA_IMR_NARROW", "ITLOCTOOL_POA_LOC", "ITLOCTOOL_POA_LOC_NARROW", "PROCESS_DATABASE", "PROCESS_STATE_DATABASE", "ORB_NAME_DATABASE", "PROCESS_MONITOR_BAD_EVENT", "PROCESS_ENTRY_NOT_FOUND", "BAD_OBSERVER_DB"
        },
        { 
            "NOT_OA_LOC_PLUGIN", "BAD_INITIAL_REFERENCE", "UNKNOWN", "LOCATOR_NO_OA_PLUGIN_LIST", "LOCATOR_PLUGIN_FAILED", "CIRCULAR_DEPENDENCY", "PI_MGR_NOT_REGISTERED", "PI_MGR_ALREADY_REG", "LOCATOR_MISSING_CONFIG", "COULD_NOT_LOAD_ACTIVE_NODE_DAEMON_DB", "MASTER_REF_NOT_FOUND", "BAD_MASTER_REF", "MASTER_UNAVAIL", "NO_ENTERPRISE_LICENSE", "NO_CONNECTION_FILTER_PI", "NO_CFG_CONN_FIL_ADDR", "INVALID_CFG_CONN_FIL_ADDR"
        },
        { 
            "ORB_INFO", "PROCESS_INFO", "ACTIVE_PROCESS"
        },
        { 
            "MASTER_UNAVAIL"
        },
        { 
            "PROC_INFO_REG_OBSERVER", "PROC_INFO_UNREG_OBSERVER", "ORB_INFO_REG_OBSERVER", "ORB_INFO_UNREG_OBSERVER", "ACTIVE_PROC_REG_OBSERVER", "ACTIVE_PROC_UNREG_OBSERVER", "ACTIVE_ORB_REG_OBSERVER", "ACTIVE_ORB_UNREG_OBSERVER", "IMR_DESTROY"
        },
        { 
            "PROCESS_IN_DIFFERENT_NODE_DAEMON", "NO_ENTERPRISE_LICENSE", "PROCESS_ACTIVE_IN_DIFFERENT_NODE_DAEMON", "ON_DEMAND_PROCESS_IN_DIFFERENT_NODE_DAEMON"
        },
        { 
            "NOT_A_SLAVE"
        }
    };

    /**
     * Returns string representation of IT_LOCATOR minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Forwarding only; the integer is fixed for IT_LOCATOR.
        return to_string_impl(system_exception_name, minor_code, 
                              1230244608, 
                              subsystem, exception_array, name_array);
    }
}
