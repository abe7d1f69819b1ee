/*
 * Maps IT_POA_LOCATOR minor codes to names. to_string_impl passes its arguments to the static
 * MinorCodeStringifier helper, along with a base number, the subsystem label, ten exception names
 * and one row of names for each. The inline labels in name_array record which exception each row
 * belongs to, and both arrays must keep the same order. The class holds no instance state.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_POA_LOCATOR
 * minor codes.
 */
public class IT0c00 extends MinorCodeStringifier {
    private static final String subsystem = "IT_POA_LOCATOR";
    /**
     * Uses the tables declared after it; static fields are set at class load, so this order has no
     * effect.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244864, subsystem, exception_array, name_array);
    }
    /**
     * Ten entries, with UNKNOWN at index 0 and INITIALIZE at index 9, matching the first and last
     * rows of name_array.
     */
    private static final String exception_array[] = {
        "UNKNOWN",
        "BAD_PARAM",
        "BAD_OPERATION",
        "INV_OBJREF",
        "BAD_INV_ORDER",
        "OBJECT_NOT_EXIST",
        "TRANSIENT",
        "INTERNAL",
        "NO_IMPLEMENT",
        "INITIALIZE"
    };
    /**
     * Some names appear in two rows: MASTER_UNAVAIL under TRANSIENT (index 6) and INITIALIZE
     * (index 1), and ENDPOINT_ACTIVATION_FAILURE under OBJECT_NOT_EXIST and TRANSIENT. A name
     * alone therefore does not fix its exception, and inserting into a row shifts every later name
     * in it.
     */
    private static final String name_array[][] = {
     /*UNKNOWN*/{ "POA_LOC_INTERCEPTOR_EXCEPTION", "ENDPOINT_INTERCEPTOR_EXCEPTION" },
     /*BAD_PARAM*/{ "NO_ENDPOINT_NAME", "NO_NAMESPACE_NAME", "NO_ORB_NAME", "ORB_NAME_NON_EXISTENT", "TRANSIENT_WITH_ORB_NAME" },
     /*BAD_OPERATION*/{ "POA_NOT_PERSISTENT", "POA_HAS_MULTIPLE_REPLICAS" },
     /*INV_OBJREF*/{ "BAD_OBJECT_KEY", "NO_OBJECT_KEY" },
     /*BAD_INV_ORDER*/{ "ENDPOINT_ACTIVATOR_ALREADY_REGISTERED" },
     /*OBJECT_NOT_EXIST*/{ "ENDPOINT_INFO", "ENDPOINT_REGISTRY_NO_ENTRY", "ENDPOINT_NO_ORB", 
                           "SERVER_ENDPOINT_NON_EXISTENT", "NO_ENDPOINT_INFO_IMR_ENTRY", "ACTIVE_ENDPOINT_PERSIS_DATA",
                           "ENDPOINT_ACTIVATION_FAILURE","POA_ACTIVE_ORB","CACHED_POA" },
     /*TRANSIENT*/{ "SERVER_NOT_READY", "SERVER_START_FAILURE","ENDPOINT_ACTIVATION_FAILURE",
                    "ENDPOINT_NOT_REGISTERED","ENDPOINT_ACTIVATE_FAILURE","USER_EXCEPTION",
                    "MASTER_UNAVAIL" },
     /*INTERNAL*/{ "NAMESPACE_DATABASE", "ENDPOINT_DATABASE", "ORB_NAME_DATABASE",
                   "ACTIVE_ENDPOINT_CREATION", "ACTIVE_ORB_CREATION" },
     /*NO_IMPLEMENT*/{ "POA_IMR_DESTROY", "POA_IMR_REGISTER_OBSERVER",
                       "POA_IMR_UNREGISTER_OBSERVER", "ACTIVE_POA_REGISTER_OBSERVER",
                       "ACTIVE_POA_UNREGISTER_OBSERVER" },
     /*INITIALIZE*/{ "NO_ACTIVE_ORB_FOR_ENDPOINT", "MASTER_UNAVAIL" }
    };
}
