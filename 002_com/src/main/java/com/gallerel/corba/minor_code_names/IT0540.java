/*
 * Supplies the IT_PortableInterceptor name tables to the shared minor-code stringifier, so names
 * for that subsystem come from the inherited lookup rather than from code in this class.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_PortableInterceptor minor codes to names
 */
public class IT0540 extends MinorCodeStringifier {
    private static final String subsystem = "IT_PortableInterceptor";
    /**
     * Four exceptions, matched by index to the four rows of name_array.
     */
    private static final String[] exception_array =
    { 
        "NO_IMPLEMENT", "UNKNOWN", "BAD_PARAM", "NO_MEMORY"
    };
    /**
     * Row 0 belongs to NO_IMPLEMENT and row 3 to NO_MEMORY; within a row, the order sets each
     * name's position.
     */
    private static final String[][] name_array =
    { 
        { 
            "ADAPTER_ID", "OBJECT_ID", "ARGUMENTS", "TARGET_IS_A", "TARGET_MDI"
        },
        { 
            "ILLEGAL_INTERCEPTOR_EXCEPTION"
        },
        { 
            "UNKNOWN_REQUEST_STREAM", "REQUESTING_PRINCIPAL_NOT_SET", "NO_REQUESTING_PRINCIPAL_RECEIVED"
        },
        { 
            "PROFILE_DATA"
        }
    };

    /**
     * Returns string representation of IT_PortableInterceptor minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        // Delegates with this class's own integer argument; the result is whatever the inherited
        // overload returns.
        return to_string_impl(system_exception_name, minor_code, 
                              1230243136, 
                              subsystem, exception_array, name_array);
    }
}
