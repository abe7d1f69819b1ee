/*
 * Supplies IT_PortableInterceptor minor code names: to_string_impl forwards the exception name and
 * minor code to the shared MinorCodeStringifier helper, together with a fixed base number, the
 * subsystem label and two parallel tables.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_PortableInterceptor
 * minor codes.
 */
public class IT0540 extends MinorCodeStringifier {
    private static final String subsystem = "IT_PortableInterceptor";
    private static final String exception_array[] = {
        "NO_IMPLEMENT",
        "UNKNOWN",
        "BAD_PARAM"
    };
    /**
     * The trailing comma after the last row adds no element, so the table still has three rows,
     * matching exception_array.
     */
    private static final String name_array[][] = {
        /*NO_IMPLEMENT*/{"ADAPTER_ID", "OBJECT_ID", "ARGUMENTS", "TARGET_IS_A", "TARGET_MDI"},
        /* UNKNOWN*/{"ILLEGAL_INTERCEPTOR_EXCEPTION"},
        /*BAD_PARAM*/{"UNKNOWN_REQUEST_STREAM", "REQUESTING_PRINCIPAL_NOT_SET", "NO_REQUESTING_PRINCIPAL_RECEIVED"},
    };
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230243136, subsystem, exception_array, name_array);
    }
}
