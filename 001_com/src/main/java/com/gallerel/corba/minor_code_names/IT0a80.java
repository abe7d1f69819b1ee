/*
 * Supplies the IT_OPAL minor code table, one exception with one name, to the shared
 * MinorCodeStringifier helper.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_OPAL
 * minor codes.
 */
public class IT0a80 extends MinorCodeStringifier {
    private static final String subsystem = "IT_OPAL";
    private static final String exception_array[] = {
        "BAD_PARAM"
    };
    /**
     * A single row for the single BAD_PARAM entry, with UNEXPECTED_NULL at index 0.
     */
    private static final String name_array[][] = {
     /*BAD_PARAM*/{ "UNEXPECTED_NULL"}
     };
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244480, subsystem, exception_array, name_array);
    }
}
