/*
 * Supplies IT_IIOP_TLS minor code names to the shared MinorCodeStringifier helper from two
 * exceptions and their rows.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_IIOP_TLS
 * minor codes.
 */
public class IT0a40 extends MinorCodeStringifier {
    private static final String subsystem = "IT_IIOP_TLS";
    private static final String exception_array[] = {
        "TRANSIENT",
        "INITIALIZE"
    };
    /**
     * The TRANSIENT row has 17 entries, with UNKNOWN_HOSTNAME at index 0 and HOST_LOOKUP_FAILED at
     * index 14. Removing any entry between them would move every later name.
     */
    private static final String name_array[][] = {
     /*TRANSIENT*/{ "UNKNOWN_HOSTNAME", "", "", "", "", "", "", "", "","", "", "","","","HOST_LOOKUP_FAILED","HOST_LOOKUP_TIMEOUT","CONNECTION_CREATION_TIMEOUT"},
     /*INITIALIZE*/{ "DEPENDANT_PLUGIN_NOT_LOADED","PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED"}
     };
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244416, subsystem, exception_array, name_array);
    }
}
