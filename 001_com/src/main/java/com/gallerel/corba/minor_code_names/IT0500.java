/*
 * Supplies the IT_POA minor code tables to the shared static helper
 * MinorCodeStringifier.to_string_impl, along with a subsystem label and a fixed base number. The
 * only override passes its two arguments straight through and adds no logic, so the result depends
 * only on the helper and these tables. exception_array lists thirteen system exception names, and
 * name_array holds one row of names for each. Row i of name_array belongs to entry i of
 * exception_array, as the inline labels show, so the two arrays must keep the same length and
 * order.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_POA
 * minor codes.
 */
public class IT0500 extends MinorCodeStringifier {
    /**
     * Subsystem label passed on each call; each sibling class passes its own.
     */
    private static final String subsystem = "IT_POA";
    /**
     * Thirteen entries; adding an exception here needs a new name_array row at the same index.
     */
    private static final String exception_array[] = {
        "INITIALIZE",
        "MARSHAL",
        "BAD_PARAM",
        "INV_OBJREF",
        "NO_PERMISSION",
        "BAD_INV_ORDER",
        "TRANSIENT",
        "COMM_FAILURE",
        "OBJ_ADAPTER",
        "OBJECT_NOT_EXIST",
        "NO_MEMORY",
        "UNKNOWN",
        "INTERNAL"
    };
    /**
     * Names are positional within each row, so inserting or removing one shifts every later name
     * in that row. ORB_ALREADY_REGISTERED appears under both NO_PERMISSION and OBJ_ADAPTER, so a
     * name alone does not identify its exception.
     */
    private static final String name_array[][] = {
        /*INITIALIZE*/{"DEFAULT_POLICY_SYNTAX"},
        /*MARSHAL*/{"SERVANT_BASE_REPOS_STREAMABLE"},
        /*BAD_PARAM*/{"NULL_SERVANT", "CHARS_NOT_PRINTABLE", "BAD_POLICY_VALUE", "NOT_A_SYSTEM_ID"},
        /*INV_OBJREF*/{"NULL_OBJECT", "INV_IMPL"},
        /*NO_PERMISSION*/{"ORB_ALREADY_REGISTERED", "POA_ALREADY_REGISTERED", "DYNAMIC_POA_REGISTRATION_DENIED"},
        /*BAD_INV_ORDER*/{"WAIT_NOT_ALLOWED", "SERVANT_MANAGER_ALREADY_SET"},
        /*TRANSIENT*/{"SERVER_DISCARDING", "OBJECT_INACTIVE", "SERVER_INACTIVE"},
        /*COMM_FAILURE*/{"PERSISTENT_POA_UNAVAIL"},
        /*OBJ_ADAPTER*/{
            "LOCATION_DOMAIN_UNAVAIL",
            "LOCATION_DOMAIN_NOT_CONFIGURED",
            "LOCATION_DOMAIN_INVALID",
            "INVALID_SERVANT",
            "SERVANT_MANAGER_NOT_SET",
            "DEFAULT_OA_INVALID",
            "ARGLIST_NOT_SHAREABLE",
            "BAD_SERVANT_MANAGER",
            "DUPLICATE_SERVANT",
            "POA_CONFIGURED_IN_DIFFERENT_ORB",
            "POA_NOT_CONFIGURED_AS_PERSISTENT",
            "ORB_NOT_CONFIGURED_IN_DOMAIN",
            "PARENT_POA_NOT_CONFIGURED_IN_DOMAIN",
            "PROCESS_NOT_EXIST",
            "PROCESS_IN_WRONG_NODE_DAEMON",
            "ORB_REGISTERED_IN_WRONG_PROCESS",
            "ORB_ALREADY_REGISTERED",
            "PROCESS_ALREADY_REGISTERED",
            "INVALID_NODE_DAEMON_IOR"
        },
        /*OBJECT_NOT_EXIST*/{"OBJECT_DESTROYED", "SERVANT_NOT_FOUND", "OBJECT_NOT_LOCAL"},
        /*NO_MEMORY*/{"OBJECT_ID_ALLOC"},
        /*UNKNOWN*/{"INVALID_EXCEPTION_RAISED"},
        /*INTERNAL*/{
            "PORTABLE_SERVER_DYNIMPL_LOOKUP",
            "PORTABLE_SERVER_DYNIMPL_LOCAL_NARROW",
            "INVALID_POA_STATE",
            "INVALID_POA_MANAGER_STATE",
            "POA_NOT_MANAGED",
            "WRONG_ADAPTER",
            "INVALID_ADAPTER_ACTIVATOR_COUNT",
            "INVALID_LOCATOR_ENDPOINT"
        }
    };
    /**
     * Forwards both arguments with this class's base number and tables; the base number differs
     * from the one each sibling class passes.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230243072, subsystem, exception_array, name_array);
    }
}
