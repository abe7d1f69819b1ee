/*
 * Supplies the IT_IIOP_TLS tables to the inherited MinorCodeStringifier lookup through one
 * forwarding override.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_IIOP_TLS minor codes to names
 */
public class IT0a40 extends MinorCodeStringifier {
    private static final String subsystem = "IT_IIOP_TLS";
    /**
     * Six exceptions, in the order that name_array's rows follow.
     */
    private static final String[] exception_array =
    { 
        "TRANSIENT", "INITIALIZE", "NO_PERMISSION", "NO_RESOURCES", "INTERNAL", "INV_POLICY"
    };
    /**
     * In the TRANSIENT row the twelve empty entries fill positions 1 to 12, so HOST_LOOKUP_FAILED,
     * HOST_LOOKUP_TIMEOUT and CONNECTION_CREATION_TIMEOUT sit at positions 13, 14 and 15. Deleting
     * the empty entries would shift those three names to positions 1 to 3.
     */
    private static final String[][] name_array =
    { 
        { 
            "UNKNOWN_HOSTNAME", "", "", "", "", "", "", "", "", "", "", "", "", "HOST_LOOKUP_FAILED", "HOST_LOOKUP_TIMEOUT", "CONNECTION_CREATION_TIMEOUT"
        },
        { 
            "DEPENDANT_PLUGIN_NOT_LOADED", "PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED"
        },
        { 
            "INSECURE_REQUEST_RECEIVED", "SPECIFIED_POLICIES_INCOMPATIBLE"
        },
        { 
            "NO_SUITABLE_CIPHERSUITES_AVAILABLE"
        },
        { 
            "NO_VALID_COMPONENT", "NO_CONSTRAINTS", "SECURITY_POLICY_UNAVAILABLE"
        },
        { 
            "NO_CREDENTIALS_AVAILABLE"
        }
    };

    /**
     * Returns string representation of IT_IIOP_TLS minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Passes the tables through with the class-specific integer.
        return to_string_impl(system_exception_name, minor_code, 
                              1230244416, 
                              subsystem, exception_array, name_array);
    }
}
