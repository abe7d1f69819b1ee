package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * Stringifier class to convert IT_OPAL minor codes to names
 */
public class IT0a80 extends MinorCodeStringifier {
    private static final String subsystem = "IT_OPAL";
    /**
     * Only BAD_PARAM is covered, so name_array has exactly one row.
     */
    private static final String[] exception_array =
    { 
        "BAD_PARAM"
    };
    /**
     * A single name at position 0. New names must be appended after it.
     */
    private static final String[][] name_array =
    { 
        { 
            "UNEXPECTED_NULL"
        }
    };

    /**
     * Returns string representation of IT_OPAL minor codes
     */
    protected String to_string_impl(String system_exception_name, int minor_code)
    {
        return to_string_impl(system_exception_name, minor_code, 
                              1230244480, 
                              subsystem, exception_array, name_array);
    }
}
