/*
 * Turns minor codes of the POA locator subsystem into readable names by pairing two static tables
 * and handing them, with a fixed base value, to the inherited stringifier. exception_array lists
 * ten system exception names, and name_array holds ten rows in the same order, so row i gives the
 * minor code names for exception_array[i]. Adding or reordering an exception without moving its
 * row shifts every later lookup. Some names, such as ENDPOINT_ACTIVATION_FAILURE and
 * MASTER_UNAVAIL, appear in two rows, so a name by itself does not identify one code; its row
 * does.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** Minor code names for the IT General sub-system relating to
 *  POA_LOCATOR
 */
public class IT0c00 extends MinorCodeStringifier {
    
    // Array of all exception names
    private static final String[]   exception_array = {
        "UNKNOWN",
        "BAD_PARAM",
        "BAD_OPERATION",
        "INV_OBJREF",
        "BAD_INV_ORDER",		    
        "OBJECT_NOT_EXIST",
        "TRANSIENT",
        "INTERNAL",
        "NO_IMPLEMENT",
        "INITIALIZE",
        };

    // Two dimensional array of minor code names.  The first index
    // corresponds to the exception name array and the second index
    // corresponds to a set of corresponding minor code names.
    private static final String[][] name_array = {
        
        // UNKNOWN
        {
        "POA_LOC_INTERCEPTOR_EXCEPTION",
        "ENDPOINT_INTERCEPTOR_EXCEPTION",
        },

        // BAD_PARAM
        {
        "NO_ENDPOINT_NAME",
        "NO_NAMESPACE_NAME",
        "NO_ORB_NAME",
        "ORB_NAME_NON_EXISTENT",
        "TRANSIENT_WITH_ORB_NAME",
        },

        // BAD_OPERATION
        {
        "POA_NOT_PERSISTENT",
        "POA_HAS_MULTIPLE_REPLICAS",
        },

        // INV_OBJREF
        {
        "BAD_OBJECT_KEY",
        "NO_OBJECT_KEY",
        },

        // BAD_INV_ORDER
        {
        "ENDPOINT_ACTIVATOR_ALREADY_REGISTERED"	
        },
				
    	// OBJECT_NOT_EXIST
        {
        "ENDPOINT_INFO",
        "ENDPOINT_REGISTRY_NO_ENTRY",
        "ENDPOINT_NO_ORB",
        "SERVER_ENDPOINT_NON_EXISTENT",
        "NO_ENDPOINT_INFO_IMR_ENTRY",
        "ACTIVE_ENDPOINT_PERSIS_DATA",
        "ENDPOINT_ACTIVATION_FAILURE",
        "POA_ACTIVE_ORB",
        "CACHED_POA",
        },
        
 		// TRANSIENT
        {
        "SERVER_NOT_READY",
        "SERVER_START_FAILURE",
        "ENDPOINT_ACTIVATION_FAILURE",
        "ENDPOINT_NOT_REGISTERED",
        "ENDPOINT_ACTIVATE_FAILURE",
        "USER_EXCEPTION",
        "MASTER_UNAVAIL",
        },
        
        // INTERNAL
        {
        "NAMESPACE_DATABASE",
        "ENDPOINT_DATABASE",
        "ORB_NAME_DATABASE",
        "ACTIVE_ENDPOINT_CREATION",
        "ACTIVE_ORB_CREATION",
        "CURRENT_ACCESSED_OUTSIDE_POA_CONTEXT",
        "UNKNOWN_REPLICA_LIST_STATUS",
        },

        // NO_IMPLEMENT
        {
        "POA_IMR_DESTROY",
        "POA_IMR_REGISTER_OBSERVER",
        "POA_IMR_UNREGISTER_OBSERVER",
        "ACTIVE_POA_REGISTER_OBSERVER",
        "ACTIVE_POA_UNREGISTER_OBSERVER",
        },

        // INITIALIZE
        {
        "NO_ACTIVE_ORB_FOR_ENDPOINT",
        "MASTER_UNAVAIL",
        "SEC_CONSTRAINTS_AUTHENTICATION_UNAVAIL",
	"INVALID_NAME_SEC_CONSTRAINTS_AUTHENTICATION",
        },
    };
        
    /**
     * Subsystem label passed to the inherited formatter along with both tables and the base value.
     */
    private static final String subsystem = "IT_POA_LOCATOR";
    
    /**
     * Fills in this class's fixed arguments and returns whatever the inherited six-argument
     * overload builds from the caller's prefix and minor code. No lookup or range check happens
     * here.
     */
    protected String to_string_impl(String prefix, int minor_code) {
        // The base value is 0x49540000 | 0x0c00 = 0x49540C00. The low block 0x0c00 is what sets
        // this class apart from the sibling IT tables, which OR in 0x0c40, 0x0c80, 0x0d00, 0x0e40
        // or 0x0f00 instead.
        return to_string_impl(prefix, minor_code, 
                              (0x49540000 | 0x0c00), 
                              subsystem, 
                              exception_array, 
                              name_array);
    }

}
