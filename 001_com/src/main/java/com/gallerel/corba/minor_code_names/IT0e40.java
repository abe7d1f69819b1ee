/*
 * Maps minor codes of the IT_JTA subsystem to names. to_string_impl adds first_code, the subsystem
 * label and both tables to the caller's exception name and minor code, then delegates to the
 * inherited MinorCodeStringifier overload.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** A class that converts minor codes from the
  * IT_JTA range to their
  * corresponding names.
  */
public class IT0e40
    extends MinorCodeStringifier
{
    private static final String subsystem = "IT_JTA";

    private static final String[] exception_array =
    {
        "INITIALIZE", "INTERNAL", "OBJECT_NOT_EXIST"
    };

    /**
     * The rows follow exception_array by position (INITIALIZE, INTERNAL, OBJECT_NOT_EXIST).
     * DEPENDANT_PLUGIN_NOT_LOADED appears in both of the first two rows, so a name alone does not
     * tell which exception it belongs to.
     */
    private static final String[][] name_array =
    {
        {
            "DEPENDANT_PLUGIN_NOT_LOADED"
        }, 
        {
            "CANNOT_CREATE_POA", "CANNOT_SET_DEFAULT_POA_SERVANT", "UNEXPECTED_XA_ERROR", 
            "UNABLE_TO_OBTAIN_OBJECT_ID", "DEPENDANT_PLUGIN_NOT_LOADED", 
            "CANNOT_CREATE_RESOURCE_REF"
        }, 
        {
            "NO_SUCH_XID"
        }
    };

    private static final int first_code = 1230245440;

    protected String to_string_impl( String system_exception_name,
                                     int minor_code )
    {
        return to_string_impl( system_exception_name,
                               minor_code,
                               first_code,
                               subsystem,
                               exception_array,
                               name_array );
    }
}
