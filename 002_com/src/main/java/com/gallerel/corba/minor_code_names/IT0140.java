/*
 * Holds the configuration-repository minor code tables and forwards a prefix and minor code,
 * together with them and a fixed base value, to the inherited MinorCodeStringifier lookup.
 */
package com.gallerel.corba.minor_code_names;

public class IT0140 extends com.gallerel.corba.util.MinorCodeStringifier {

    private static final String subsystem = "IT_CONFIG_REP";
    private static final String exception_array[] = { 
        "INITIALIZE"    , "PERSIST_STORE", "TRANSIENT"   , "NO_IMPLEMENT"    , "BAD_OPERATION"
    };

    /**
     * Holds five rows, one for each of the five entries in exception_array and in the same order.
     * Each row here has at most four names, so row 2 (TRANSIENT) holds CFR_MASTER_UNAVAILABLE at
     * index 0.
     */
    private static final String name_array[][] = {
    {   
        "NO_CFR_MASTER_REFERENCE"                     , "SLAVE_DB_NOT_FULLY_INITIALIZED"  , "COULD_NOT_OPEN_BOOT_FILE_FOR_WRITING" , "COULD_NOT_DOWNLOAD_BOOT_CONFIG_FROM_MASTER"
    }, { 
	"SCOPE_NOT_FOUND_IN_MASTER"                   , "NAMESPACE_NOT_FOUND_IN_MASTER"
    }, { 
	"CFR_MASTER_UNAVAILABLE"                      , "DELEGATION_TO_MASTER_FAILED"
    }, { 
	"MASTER_ONLY_OPERATION"                       , "DEPRECATED_OPERATION"
    }, { 
	"NOT_A_SLAVE"                                 , "WRONG_MASTER_VERSION"
   }
    };

    protected String to_string_impl(String prefix, int minor_code) {	
	return to_string_impl(prefix,minor_code,0x49540140,subsystem,exception_array,name_array);
    }

} // class IT0140
