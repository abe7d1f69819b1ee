package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** Minor code names for the IT General sub-system relating to
 *  IT Naming
 */
public class IT0f00 extends MinorCodeStringifier {
	
	// Array of all exception names
    private static final String[]   exception_array = {
	"INITIALIZE",
	"BAD_INV_ORDER",
    "TRANSIENT",
	"NO_PERMISSION",
	"OBJECT_NOT_EXIST",
	"BAD_PARAM",
	"BAD_OPERATION",
	"PERSIST_STORE",
        };
	    
	// Two dimensional array of minor code names.  The first index
	// corresponds to the exception name array and the second index
	// corresponds to a set of corresponding minor code names.
	private static final String[][] name_array = {
		
		// INITIALIZE
		{
		"INITIAL_REFERENCE_NOT_FOUND",
		"DB_NOT_CONFIGURED",
		"NO_MASTER_REFERENCE_SPECIFIED",
		"SLAVE_DATABASE_NOT_READY",
		},
	
		// BAD_INV_ORDER
		{
		"PLUGIN_CALL_REENTERED",
		},
		
		// TRANSIENT
		{
		"MASTER_NAMING_SERVICE_UNAVAILABLE",
		"DELEGATION_TO_MASTER_FAILED",
		},
		
		// NO_PERMISSION
		{
		"DESTRUCTIVE_METHODS_DISABLED",
		},
		
		// OBJECT_NOT_EXIST
		{
		"NAMING_CONTEXT_ID_NOT_FOUND",
		"OBJECT_GROUP_ID_NOT_FOUND",
		"OG_FACTORY_ID_NOT_FOUND",
		},
		
		// BAD_PARAM
		{
		"OBJECT_IS_NIL",
		},

		// BAD_OPERATION
		{
		"CANNOT_DESTROY_INITIAL_NC",
		"DOES_NOT_SUPPORT_IONA_EXT",
		"NOT_A_SLAVE",
		"NOT_THE_MASTER",
		},

		// PERSIST_STORE
		{
		"OBJECT_GROUP_DB_ENTRY_CORRUPT",
		},
		
	};

	/**
	 * The subsystem label passed with the code base for the naming block.
	 */
	private static final String subsystem = "IT_NAMING";

	/**
	 * Delegates to the shared stringifier with this subsystem's base and tables.
	 */
	protected String to_string_impl(String prefix, int minor_code) {
		// The base is 0x49540000 | 0x0f00 = 0x49540f00. There are eight exceptions and eight name
		// rows, matched by index. The order here differs from the other subsystems, so each row
		// must follow this file's own exception_array order.
		return to_string_impl(prefix, minor_code,
				      (0x49540000 | 0x0f00),
				      subsystem,
				      exception_array,
				      name_array);
	}

}
