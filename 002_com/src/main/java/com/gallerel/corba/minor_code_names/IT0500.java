/*
 * Maps IT_POA system exception minor codes to readable names by handing fixed lookup tables to the
 * shared MinorCodeStringifier logic. The subsystem label, the list of exception names and the rows
 * of names for each exception are static and are not changed by this class. The single override
 * passes them, together with an integer specific to this class, to the inherited six-argument
 * to_string_impl and returns its result unchanged.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_POA minor codes to names
 */
public class IT0500 extends MinorCodeStringifier {
    /**
     * Subsystem label handed to the inherited six-argument overload on every call.
     */
    private static final String subsystem = "IT_POA";
    /**
     * Exception names in a fixed order; index i here pairs with row i of name_array, and both hold
     * 13 entries, so adding or reordering an exception means changing both arrays together.
     */
    private static final String[] exception_array =
    { 
        "INITIALIZE", "MARSHAL", "BAD_PARAM", "INV_OBJREF", "NO_PERMISSION", "BAD_INV_ORDER", "TRANSIENT", "COMM_FAILURE", "OBJ_ADAPTER", "OBJECT_NOT_EXIST", "NO_MEMORY", "UNKNOWN", "INTERNAL"
    };
    /**
     * One row per exception, in the same order as exception_array; for example index 2 is
     * BAD_PARAM, so row 2 starts with NULL_SERVANT at position 0. Position inside a row carries
     * meaning, which is why ORB_ALREADY_REGISTERED can appear in both the NO_PERMISSION row and
     * the OBJ_ADAPTER row.
     */
    private static final String[][] name_array =
    { 
        { 
            "DEFAULT_POLICY_SYNTAX"
        },
        { 
            "SERVANT_BASE_REPOS_STREAMABLE", "SERVANT_BASE_DISPATCH_STREAMABLE"
        },
        { 
            "NULL_SERVANT", "CHARS_NOT_PRINTABLE", "BAD_POLICY_VALUE", "NOT_A_SYSTEM_ID"
        },
        { 
            "NULL_OBJECT", "INV_IMPL"
        },
        { 
            "ORB_ALREADY_REGISTERED", "POA_ALREADY_REGISTERED", "DYNAMIC_POA_REGISTRATION_DENIED"
        },
        { 
            "WAIT_NOT_ALLOWED", "SERVANT_MANAGER_ALREADY_SET"
        },
        { 
            "SERVER_DISCARDING", "OBJECT_INACTIVE", "SERVER_INACTIVE"
        },
        { 
            "PERSISTENT_POA_UNAVAIL"
        },
        { 
            "LOCATION_DOMAIN_UNAVAIL", "LOCATION_DOMAIN_NOT_CONFIGURED", "LOCATION_DOMAIN_INVALID", "INVALID_SERVANT", "SERVANT_MANAGER_NOT_SET", "DEFAULT_OA_INVALID", "ARGLIST_NOT_SHAREABLE", "BAD_SERVANT_MANAGER", "DUPLICATE_SERVANT", "POA_CONFIGURED_IN_DIFFERENT_ORB", "POA_NOT_CONFIGURED_AS_PERSISTENT", "ORB_NOT_CONFIGURED_IN_DOMAIN", "PARENT_POA_NOT_CONFIGURED_IN_DOMAIN", "PROCESS_NOT_EXIST", "PROCESS_IN_WRONG_NODE_DAEMON", "ORB_REGISTERED_IN_WRONG_PROCESS", "ORB_ALREADY_REGISTERED", "PROCESS_ALREADY_REGISTERED", "INVALID_NODE_DAEMON_IOR"
        },
        { 
            "OBJECT_DESTROYED", "SERVANT_NOT_FOUND", "OBJECT_NOT_LOCAL"
        },
        { 
            "OBJECT_ID_ALLOC"
        },
        { 
            "INVALID_EXCEPTION_RAISED"
        },
        { 
            "PORTABLE_SERVER_DYNIMPL_LOOKUP", "PORTABLE_SERVER_DYNIMPL_LOCAL_NARROW", "INVALID_POA_STATE", "INVALID_POA_MANAGER_STATE", "POA_NOT_MANAGED", "WRONG_ADAPTER", "INVALID_ADAPTER_ACTIVATOR_COUNT", "INVALID_LOCATOR_ENDPOINT"
        }
    };

    /**
     * Returns string representation of IT_POA minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // The integer argument differs from class to class and is passed through as written,
        // alongside the three tables; no lookup happens in this class.
        return to_string_impl(system_exception_name, minor_code, 
                              1230243072, 
                              subsystem, exception_array, name_array);
    }
}
