/*
 * Supplies IT_OTS_Lite minor code names through a forwarding override, which passes seven
 * exception names and their parallel rows to MinorCodeStringifier along with a base number and the
 * subsystem label.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_OTS_Lite
 * minor codes.
 */
public class IT0a00 extends MinorCodeStringifier {
    private static final String subsystem = "IT_OTS_Lite";
    /**
     * The static arrays declared after this method are set at class load, before it can be called.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244352, subsystem, exception_array, name_array);
    }
    private static final String exception_array[] = {
        "INITIALIZE",
        "IMP_LIMIT",
        "NO_IMPLEMENT",
        "BAD_PARAM",
        "INVALID_TRANSACTION",
        "TRANSACTION_ROLLEDBACK",
        "BAD_INV_ORDER"
    };
    /**
     * Most rows hold a single name; TRANSACTION_ROLLEDBACK holds three, with TIMEDOUT at index 0.
     */
    private static final String name_array[][] = {
     /*INITIALIZE*/{"DEPENDANT_PLUGIN_NOT_LOADED"},
     /*IMP_LIMIT*/{"SINGLE_RESOURCE_ALREADY_REGISTERED"},
     /*NO_IMPLEMENT*/{ "RECREATE_NESTED" },
     /*BAD_PARAM*/{"PROPAGATION_CONTEXT"},
     /*INVALID_TRANSACTION*/{"POLICY_ALLOWS_NONE"},
     /*TRANSACTION_ROLLEDBACK*/{  "TIMEDOUT", "COMMIT_FAILED", "MARKED_ROLLBACK"},
     /*BAD_INV_ORDER*/{"COMPLETION_IN_PROGRESS"}
    };
}
