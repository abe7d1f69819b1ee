/*
 * Supplies IT_EGMIOP minor code names. Its one override passes seven exception names, a parallel
 * table of rows, the subsystem label and a base number to the static MinorCodeStringifier helper.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_EGMIOP
 * minor codes.
 */
public class IT0b80 extends MinorCodeStringifier {
    private static final String subsystem = "IT_EGMIOP";
    /**
     * Seven entries, each tied by its index to a name_array row.
     */
    private static final String exception_array[] = {
        "INITIALIZE",
        "BAD_PARAM",
        "BAD_INV_ORDER",
        "TRANSIENT",
        "COMM_FAILURE",
        "NO_IMPLEMENT",
        "TIMEOUT"
    };
    /**
     * BAD_PARAM is the longest row, with four names. Names keep their positions, so
     * UNKNOWN_PROTOCOL_IN_WELL_KNOWN_ADDRESS is index 3.
     */
    private static final String name_array[][] = {
     /*INITIALIZE*/{"REQUIRED_PLUGIN_NOT_LOADED", "CANNOT_ACQUIRE_EXCLUSIVE_PORT", "EGMIOP_COMPONENT_NOT_LOADED"},
     /*BAD_PARAM*/{ "UNEXPECTED_NULL", "BAD_WELL_KNOWN_ADDRESS_FORMAT", "INVALID_BUFFER_SEGMENT_COUNT", "UNKNOWN_PROTOCOL_IN_WELL_KNOWN_ADDRESS" },
     /*BAD_INV_ORDER*/{"INVALID_INTERCEPTOR_FACTORY_ORDER", "INVALID_SERVER_SIDE_OPERATION"},
     /*TRANSIENT*/{"MULTICAST_ENDPOINT_CREATION_FAILED"},
     /*COMM_FAILURE*/{"MULTICAST_SEND_FAILED"},
     /*NO_IMPLEMENT*/{"ADDRESS_NOT_AVAILABLE"},  
     /*TIMEOUT*/{"MULTICAST_SEND_TIMEOUT"}
    };
    /**
     * The base number passed here differs from the one each sibling class passes.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244736, subsystem, exception_array, name_array);
    }
}
