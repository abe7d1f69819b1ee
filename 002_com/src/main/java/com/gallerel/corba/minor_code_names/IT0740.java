/*
 * Gives the shared minor-code stringifier the IT_TELECOM_LOGGING tables so minor codes of
 * INITIALIZE and PERSIST_STORE exceptions can be shown as names.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_TELECOM_LOGGING minor codes to names
 */
public class IT0740 extends MinorCodeStringifier {
    private static final String subsystem = "IT_TELECOM_LOGGING";
    /**
     * Two entries, paired by index with the two rows of name_array.
     */
    private static final String[] exception_array =
    { 
        "INITIALIZE", "PERSIST_STORE"
    };
    /**
     * Both rows begin with UNKNOWN at position 0; the same name may recur because each row is read
     * for its own exception.
     */
    private static final String[][] name_array =
    { 
        { 
            "UNKNOWN", "DB_NOT_CONFIGURED", "INVALID_DB_CONFIGURATION", "LICENSE_UNAVAILABLE", "INVALID_LOCATOR_REF_IN_CFG", "INVALID_PLAIN_TEXT_KEY_FORWARDER_REF_IN_CFG", "PLAIN_TEXT_KEY_NOT_REGISTERED", "NO_POA_REGISTRY_IN_IMR"
        },
        { 
            "UNKNOWN", "INVALID_DB_VERSION", "INVALID_DB_TYPE", "INVALID_DB"
        }
    };

    /**
     * Returns string representation of IT_TELECOM_LOGGING minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Passes the class-specific integer and the static tables straight through.
        return to_string_impl(system_exception_name, minor_code, 
                              1230243648, 
                              subsystem, exception_array, name_array);
    }
}
