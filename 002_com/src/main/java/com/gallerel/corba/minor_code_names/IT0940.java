/*
 * Provides IT_TLS name tables to the inherited MinorCodeStringifier lookup; its one override
 * forwards them with an integer specific to this class and returns the result unchanged.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_TLS minor codes to names
 */
public class IT0940 extends MinorCodeStringifier {
    private static final String subsystem = "IT_TLS";
    /**
     * Five exception names whose order fixes which name_array row each one uses.
     */
    private static final String[] exception_array =
    { 
        "BAD_PARAM", "BAD_OPERATION", "INITIALIZE", "NO_PERMISSION", "NO_RESOURCES"
    };
    /**
     * Row 2 belongs to INITIALIZE and holds eight names, the largest row here; row 4
     * (NO_RESOURCES) holds four. Inserting a name in the middle of a row moves every later name in
     * that row to a new position.
     */
    private static final String[][] name_array =
    { 
        { 
            "MODIFYING_CREDENTIALS_ATTRIBUTES_UNSUPPORTED", "UNSUPPORTED_COMMUNICATION_DIRECTION"
        },
        { 
            "ADMIN_POLICY_CANNOT_BE_MODIFIED"
        },
        { 
            "INVALID_VALUE_FOR_CONFIG_SETTING", "PRINCIPAL_SPONSOR_LOGIN_FAILED", "PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED", "SMART_CARD_WRONG_PIN", "SMART_CARD_BLOCKED_PIN", "SMART_CARD_CANT_CONTACT_TOKEN", "SMART_CARD_JCRYPTOKI_DLL_MISSING_FROM_PATH", "SOCKET_FACTORY_UNSUPPORTED"
        },
        { 
            "INVALID_ASSOCIATION_OPTION", "PROHIBITED_BY_SECURE_ADMIN_POLICY", "TARGET_CANNOT_SUPPORT_CLIENT_SECURITY_REQUIREMENTS", "CLIENT_CANNOT_SUPPORT_TARGET_SECURITY_REQUIREMENTS"
        },
        { 
            "NO_SUITABLE_CIPHERSUITES_AVAILABLE", "NO_CREDENTIALS_AVAILABLE", "NO_SUITABLE_CREDENTIALS_AVAILABLE", "NO_TRUSTED_CA_SPECIFIED"
        }
    };

    /**
     * Returns string representation of IT_TLS minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Delegates with this subsystem's fixed integer.
        return to_string_impl(system_exception_name, minor_code, 
                              1230244160, 
                              subsystem, exception_array, name_array);
    }
}
