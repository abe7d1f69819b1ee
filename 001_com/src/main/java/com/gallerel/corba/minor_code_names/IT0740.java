/*
 * Supplies IT_TELECOM_LOGGING minor code names to the shared MinorCodeStringifier helper through a
 * single forwarding override, using two exception names and their matching rows.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_TELECOM_LOGGING
 * minor codes.
 */
public class IT0740 extends MinorCodeStringifier {
    private static final String subsystem = "IT_TELECOM_LOGGING";
    /**
     * This method comes before the arrays it reads, which does no harm: static final fields are
     * set when the class loads, before any instance method can run.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230243648, subsystem, exception_array, name_array);
    }
    private static final String exception_array[] = {
        "INITIALIZE",
        "PERSIST_STORE"
    };
    /**
     * UNKNOWN opens both rows, so that name can belong to either INITIALIZE or PERSIST_STORE.
     */
    private static final String name_array[][] = {
     /*INITIALIZE*/{ "UNKNOWN", "DB_NOT_CONFIGURED", "INVALID_DB_CONFIGURATION", "LICENSE_UNAVAILABLE",
                     "INVALID_LOCATOR_REF_IN_CFG", "INVALID_PLAIN_TEXT_KEY_FORWARDER_REF_IN_CFG",
                     "PLAIN_TEXT_KEY_NOT_REGISTERED","NO_POA_REGISTRY_IN_IMR"
                   },
     /*PERSIST_STORE*/{ "UNKNOWN", "INVALID_DB_VERSION",  "INVALID_DB_TYPE", "INVALID_DB"}
    };
}
