/*
 * Supplies IT_NodeDaemon minor code names: five exception names and a matching row for each go to
 * the shared MinorCodeStringifier helper, together with a base number and the subsystem label.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_NodeDaemon
 * minor codes.
 */
public class IT0b40 extends MinorCodeStringifier {
    private static final String subsystem = "IT_NodeDaemon";
    /**
     * The order pairs each exception with the name_array row at the same index.
     */
    private static final String exception_array[] = {
        "INITIALIZE",
        "INTERNAL",
        "OBJ_ADAPTER",
        "BAD_PARAM",
        "NO_PERMISSION"
    };
    private static final String name_array[][] = {
     /*INITIALIZE*/{"BAD_INITIAL_REFERENCE", "MISSING_CONFIG","NODE_DAEMON_ALREADY_ACTIVE"},
     /*INTERNAL*/{"INVALID_IOR_TEMPLATE", "INVALID_ENDPOINT_STATE"},
     /*OBJ_ADAPTER*/{"ORB_NOT_FOUND"},
     /*BAD_PARAM*/{"INVALID_PROC_DYN_STATE"},
     /*NO_PERMISSION*/{"SHUTTING_DOWN"}
    };
    /**
     * Forwards its arguments unchanged, so the output depends only on the helper and these tables.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244672, subsystem, exception_array, name_array);
    }
}
