/*
 * Converts IT_NOTIFICATION minor codes to names by handing static tables to the inherited
 * MinorCodeStringifier overload. exception_array lists eight exception names and name_array holds
 * one row of names for each, matched by index. The override is the only method and adds an integer
 * specific to this class before delegating.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_NOTIFICATION minor codes to names
 */
public class IT0840 extends MinorCodeStringifier {
    private static final String subsystem = "IT_NOTIFICATION";
    /**
     * Order matters: BAD_QOS at index 1 pairs with the row of BAD_*_VALUE names.
     */
    private static final String[] exception_array =
    { 
        "BAD_PARAM", "BAD_QOS", "IMP_LIMIT", "INITIALIZE", "INTERNAL", "INV_OBJREF", "NO_IMPLEMENT", "PERSIST_STORE"
    };
    /**
     * Eight rows to match exception_array; for instance row 4 (INTERNAL) begins with
     * CHANNEL_CREATION_FAILURE. Reordering entries inside a row changes which position each name
     * occupies.
     */
    private static final String[][] name_array =
    { 
        { 
            "NIL_CALLBACK_IOR", "INVALID_DATA_TYPE"
        },
        { 
            "BAD_PRIORITY_VALUE", "BAD_STOPTIME_VALUE", "BAD_STARTTIME_VALUE", "BAD_TIMEOUT_VALUE", "BAD_EVENTRELIABILITY_VALUE", "STARTTIME_STOPTIME_MISMATCH"
        },
        { 
            "CHANNEL_QUEUE_OVERFLOW", "OS_IMPOSED_THREAD_LIMIT", "MAX_CHANNELS_EXCEEDED"
        },
        { 
            "UNKNOWN", "DB_NOT_CONFIGURED", "INVALID_DB_CONFIGURATION", "LICENSE_UNAVAILABLE", "INVALID_LOCATOR_REF_IN_CFG", "NO_POA_REGISTRY_IN_IMR"
        },
        { 
            "CHANNEL_CREATION_FAILURE", "UNKNOWN_FL_IDENTCNT_FAILURE", "UNKNOWN_FL_ALLOCIDENT_FAILURE", "UNKNOWN_FL_IDENTLOAD_FAILURE", "UNKNOWN_FL_COPYIDENT_FAILURE", "UNKNOWN_INVALID_CONSTRAINT_FAILURE"
        },
        { 
            "CHANNEL_BEING_DESTROYED", "FILTER_BEING_DESTROYED"
        },
        { 
            "CHANNEL_MANAGER_CREATE_TYPED", "CHANNEL_MANAGER_FIND_TYPED", "CHANNEL_MANAGER_FIND_BY_REF_TYPED", "CHANNEL_MANAGER_LIST_TYPED", "CHANNEL_MANAGER_FIND_BY_REF", "QUENCH_NOT_ENABLED"
        },
        { 
            "FILTER_FACTORY_ALREADY_EXIST", "FILTER_FACTORY_CREATE"
        }
    };

    /**
     * Returns string representation of IT_NOTIFICATION minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Delegation only; the integer is fixed for this class.
        return to_string_impl(system_exception_name, minor_code, 
                              1230243904, 
                              subsystem, exception_array, name_array);
    }
}
