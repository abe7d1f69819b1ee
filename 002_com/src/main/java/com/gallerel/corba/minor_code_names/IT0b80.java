/*
 * Maps IT_EGMIOP minor codes to names through the shared MinorCodeStringifier logic, supplying
 * static tables from one forwarding override.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_EGMIOP minor codes to names
 */
public class IT0b80 extends MinorCodeStringifier {
    private static final String subsystem = "IT_EGMIOP";
    /**
     * Seven exceptions, ordered to match name_array's rows.
     */
    private static final String[] exception_array =
    { 
        "INITIALIZE", "BAD_PARAM", "BAD_INV_ORDER", "TRANSIENT", "COMM_FAILURE", "NO_IMPLEMENT", "TIMEOUT"
    };
    /**
     * For example TIMEOUT, the last exception, pairs with the final row, which holds only
     * MULTICAST_SEND_TIMEOUT; BAD_PARAM at index 1 pairs with four names beginning with
     * UNEXPECTED_NULL.
     */
    private static final String[][] name_array =
    { 
        { 
            "REQUIRED_PLUGIN_NOT_LOADED", "CANNOT_ACQUIRE_EXCLUSIVE_PORT", "EGMIOP_COMPONENT_NOT_LOADED"
        },
        { 
            "UNEXPECTED_NULL", "BAD_WELL_KNOWN_ADDRESS_FORMAT", "INVALID_BUFFER_SEGMENT_COUNT", "UNKNOWN_PROTOCOL_IN_WELL_KNOWN_ADDRESS"
        },
        { 
            "INVALID_INTERCEPTOR_FACTORY_ORDER", "INVALID_SERVER_SIDE_OPERATION"
        },
        { 
            "MULTICAST_ENDPOINT_CREATION_FAILED"
        },
        { 
            "MULTICAST_SEND_FAILED"
        },
        { 
            "ADDRESS_NOT_AVAILABLE"
        },
        { 
            "MULTICAST_SEND_TIMEOUT"
        }
    };

    /**
     * Returns string representation of IT_EGMIOP minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Passes the tables and this class's integer through unchanged.
        return to_string_impl(system_exception_name, minor_code, 
                              1230244736, 
                              subsystem, exception_array, name_array);
    }
}
