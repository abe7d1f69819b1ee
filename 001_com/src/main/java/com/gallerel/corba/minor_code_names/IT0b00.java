/*
 * Maps IT_LOCATOR minor codes to names. to_string_impl hands the exception name and minor code to
 * the static MinorCodeStringifier helper, along with a base number, the subsystem label, eight
 * exception names and one row of names for each. Row i of name_array belongs to entry i of
 * exception_array, as the inline labels mark. Rows range from one name (TRANSIENT, BAD_OPERATION)
 * to fourteen (INITIALIZE).
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_LOCATOR
 * minor codes.
 */
public class IT0b00 extends MinorCodeStringifier {
    private static final String subsystem = "IT_LOCATOR";
    /**
     * Reads the static tables declared below it; static initialization finishes before any
     * instance method runs.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244608, subsystem, exception_array, name_array);
    }
    /**
     * Eight entries, whose order must match the rows of name_array.
     */
    private static final String exception_array[] = {
        "BAD_PARAM",
        "INTERNAL",
        "INITIALIZE",
        "OBJECT_NOT_EXIST",
        "TRANSIENT",
        "NO_IMPLEMENT",
        "NO_PERMISSION",
        "BAD_OPERATION"
    };
    /**
     * The trailing comma that closes the INTERNAL row adds no element, so that row has twelve
     * names. MASTER_UNAVAIL and NO_ENTERPRISE_LICENSE each appear in two rows, so a name by itself
     * does not identify its exception.
     */
    private static final String name_array[][] = {
     /*BAD_PARAM*/ {"NO_ACTIVATOR_NAME", "NO_ACTIVATOR_INFO", "ACTIVATOR_REG_NO_NAME", 
                    "ACTIVATOR_REG_NO_REF","ACTIVATOR_UNREG_NO_NAME","UNEXPECTED_NULL","PROCESS_NOT_EXIST"
                    },
     /*INTERNAL*/{"PROCESS_DYNAMIC_INFO_CREATE",
                  "PROCESS_MONITOR_CREATE",
                  "PROCESS_STATIC_CREATE_FAILED",
                  "ITLOCTOOL_OA_REPOSITORY_REGISTRY",
                  "ITLOCTOOL_POA_IMR",
                  "ITLOCTOOL_POA_IMR_NARROW",
                  "ITLOCTOOL_POA_LOC",
                  "ITLOCTOOL_POA_LOC_NARROW",
                  "PROCESS_DATABASE",
                  "PROCESS_STATE_DATABASE",
                  "ORB_NAME_DATABASE",
                  "PROCESS_MONITOR_BAD_EVENT",},
     /*INITIALIZE*/{"NOT_OA_LOC_PLUGIN", "BAD_INITIAL_REFERENCE", "UNKNOWN", "LOCATOR_NO_OA_PLUGIN_LIST","LOCATOR_PLUGIN_FAILED","CIRCULAR_DEPENDENCY",
                     "PI_MGR_NOT_REGISTERED","PI_MGR_ALREADY_REG","LOCATOR_MISSING_CONFIG","COULD_NOT_LOAD_ACTIVE_NODE_DAEMON_DB","MASTER_REF_NOT_FOUND",
                     "BAD_MASTER_REF","MASTER_UNAVAIL", "NO_ENTERPRISE_LICENSE"
                    },
     /*OBJECT_NOT_EXIST*/{"ORB_INFO", "PROCESS_INFO", "ACTIVE_PROCESS"},
     /*TRANSIENT*/{"MASTER_UNAVAIL"},
     /*NO_IMPLEMENT*/{"PROC_INFO_REG_OBSERVER", "PROC_INFO_UNREG_OBSERVER", "ORB_INFO_REG_OBSERVER", "ORB_INFO_UNREG_OBSERVER","ACTIVE_PROC_REG_OBSERVER", 
     "ACTIVE_PROC_UNREG_OBSERVER", "ACTIVE_ORB_REG_OBSERVER", "ACTIVE_ORB_UNREG_OBSERVER", "IMR_DESTROY"},
     /*NO_PERMISSION*/{"PROCESS_IN_DIFFERENT_NODE_DAEMON", "NO_ENTERPRISE_LICENSE"},
     /*BAD_OPERATION*/{"NOT_A_SLAVE"}
    };
}
