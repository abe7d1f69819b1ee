/*
 * Supplies IT_OTS minor code names to the shared MinorCodeStringifier helper. to_string_impl
 * forwards its arguments with a base number, the subsystem label, nine exception names and a
 * parallel table holding one row per exception. Rows range from one name up to thirteen under
 * BAD_PARAM. Both private arrays are read only by this single forwarding call.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_OTS
 * minor codes.
 */
public class IT0900 extends MinorCodeStringifier {
    private static final String subsystem = "IT_OTS";
    /**
     * Reads the static tables declared below; they are set at class load, so their place after
     * this method has no effect.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244096, subsystem, exception_array, name_array);
    }
    /**
     * Order matters: entry i names the exception whose names sit in row i of name_array.
     */
    private static final String exception_array[] = {
        "INITIALIZE",
        "NO_IMPLEMENT",
        "BAD_PARAM",
        "MARSHAL",
        "INVALID_TRANSACTION",
        "TRANSACTION_MODE",
        "TRANSACTION_REQUIRED",
        "TRANSACTION_ROLLEDBACK",
        "INTERNAL"
    };
    /**
     * The BAD_PARAM row spans two source lines but is one row of thirteen names.
     * POLICY_REQUIRES_UNSHARED appears in two rows at different positions: index 1 under
     * TRANSACTION_MODE and index 2 under TRANSACTION_REQUIRED.
     */
    private static final String name_array[][] = {
     /*INITIALIZE*/{"DEPENDANT_PLUGIN_NOT_LOADED"},
     /*NO_IMPLEMENT*/{"INTERPOSE_NESTED","NULL_TRANSACTION_FACTORY","SINGLE_CALL_COMMIT_OPTIMIZATION","INTEROP_SERVER_SIDE_SHARED"},
     /*BAD_PARAM*/{"PROPAGATION_CONTEXT_NULL_COORDINATOR", "TRANSACTION_POLICY_COMPONENT","SERVER_REQUEST_DATA","SERVER_REQUEST_CALLBACK","CLIENT_REQUEST","REPLY_NOTIFIER",
     "CLIENT_REQUEST_HANDLER","NEXT_INTERCEPTOR","INTERCEPTOR_FACTORY","PROPAGATION_CONTEXT_READ_FAILED","PROPAGATION_CONTEXT","OTS_POLICY_COMPONENT","INV_POLICY_COMPONENT"},
     /*MARSHAL*/{"NIL_CONTEXT_LIST"},
     /*INVALID_TRANSACTION*/{"POLICY_ALLOWS_NONE", "FORBIDS_POLICY"},
     /*TRANSACTION_MODE*/{"POLICY_ALLOWS_UNSHARED","POLICY_REQUIRES_UNSHARED","POLICY_UNKNOWN","SYNCH_REQ_WITH_UNSHARED_POLICY","ASYNCH_REQ_WITH_SHARED_POLICY","INCOMPATIBLE_COMPONENTS"},
     /*TRANSACTION_REQUIRED*/{"NO_TX_ON_REQUEST","NO_TX_ON_REPLY", "POLICY_REQUIRES_UNSHARED", "POLICY_REQUIRES_SHARED","POLICY_REQUIRES_EITHER","REQUIRES_POLICY"},
     /*TRANSACTION_ROLLEDBACK*/{"TRANSACTIONAL_ONEWAY","OBJECT_NOT_EXIST_ON_COMMIT","not_assigned_yet","AUTO_COMMIT_FAILED","SERVER_SIDE_LAST_CALL_COMMIT_FAILED"},
     /*INTERNAL*/{"NO_SERVER_SIDE_CONTEXT_IN_REPLY"}
    };
}
