/*
 * Turns IT_OTS minor codes into names by giving the inherited MinorCodeStringifier lookup a
 * subsystem label, ten exception names and a table with one row of names per exception. All three
 * are static and are not altered by this class. The single override supplies them along with an
 * integer specific to this class and returns the inherited result.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_OTS minor codes to names
 */
public class IT0900 extends MinorCodeStringifier {
    private static final String subsystem = "IT_OTS";
    /**
     * Ten exceptions; index i matches row i of name_array.
     */
    private static final String[] exception_array =
    { 
        "INITIALIZE", "NO_IMPLEMENT", "BAD_PARAM", "MARSHAL", "NO_MEMORY", "INVALID_TRANSACTION", "TRANSACTION_MODE", "TRANSACTION_REQUIRED", "TRANSACTION_ROLLEDBACK", "INTERNAL"
    };
    /**
     * Rows follow exception_array order, e.g. row 2 (BAD_PARAM) has thirteen names, from
     * PROPAGATION_CONTEXT_NULL_COORDINATOR to INV_POLICY_COMPONENT. POLICY_REQUIRES_UNSHARED sits
     * in both the TRANSACTION_MODE row (position 1) and the TRANSACTION_REQUIRED row (position 2),
     * so each row has to keep its own order.
     */
    private static final String[][] name_array =
    { 
        { 
            "DEPENDANT_PLUGIN_NOT_LOADED"
        },
        { 
            "INTERPOSE_NESTED", "NULL_TRANSACTION_FACTORY", "SINGLE_CALL_COMMIT_OPTIMIZATION", "INTEROP_SERVER_SIDE_SHARED"
        },
        { 
            "PROPAGATION_CONTEXT_NULL_COORDINATOR", "TRANSACTION_POLICY_COMPONENT", "SERVER_REQUEST_DATA", "SERVER_REQUEST_CALLBACK", "CLIENT_REQUEST", "REPLY_NOTIFIER", "CLIENT_REQUEST_HANDLER", "NEXT_INTERCEPTOR", "INTERCEPTOR_FACTORY", "PROPAGATION_CONTEXT_READ_FAILED", "PROPAGATION_CONTEXT", "OTS_POLICY_COMPONENT", "INV_POLICY_COMPONENT"
        },
        { 
            "NIL_CONTEXT_LIST"
        },
        { 
            "NIL_INTERCEPTOR_CALLBACK"
        },
        { 
            "POLICY_ALLOWS_NONE", "FORBIDS_POLICY"
        },
        { 
            "POLICY_ALLOWS_UNSHARED", "POLICY_REQUIRES_UNSHARED", "POLICY_UNKNOWN", "SYNCH_REQ_WITH_UNSHARED_POLICY", "ASYNCH_REQ_WITH_SHARED_POLICY", "INCOMPATIBLE_COMPONENTS"
        },
        { 
            "NO_TX_ON_REQUEST", "NO_TX_ON_REPLY", "POLICY_REQUIRES_UNSHARED", "POLICY_REQUIRES_SHARED", "POLICY_REQUIRES_EITHER", "REQUIRES_POLICY"
        },
        { 
            "TRANSACTIONAL_ONEWAY", "OBJECT_NOT_EXIST_ON_COMMIT", "not_assigned_yet", "AUTO_COMMIT_FAILED", "SERVER_SIDE_LAST_CALL_COMMIT_FAILED"
        },
        { 
            "NO_SERVER_SIDE_CONTEXT_IN_REPLY"
        }
    };

    /**
     * Returns string representation of IT_OTS minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Passes the tables through; this class adds no logic of its own.
        return to_string_impl(system_exception_name, minor_code, 
                              1230244096, 
                              subsystem, exception_array, name_array);
    }
}
