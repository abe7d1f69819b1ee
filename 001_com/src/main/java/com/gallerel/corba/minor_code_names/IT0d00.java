/*
 * Maps minor codes of the IT_ACTIVATOR subsystem to names by forwarding them, together with this
 * class's static tables, to the six-argument to_string_impl inherited from MinorCodeStringifier.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** A class that converts minor codes from the
  * IT_ACTIVATOR range to their
  * corresponding names.
  */
public class IT0d00
    extends MinorCodeStringifier
{
    private static final String subsystem = "IT_ACTIVATOR";

    private static final String[] exception_array =
    {
        "INITIALIZE", "BAD_PARAM"
    };

    /**
     * The two rows line up with exception_array position for position: the four-name row sits
     * beside INITIALIZE and the single-name row beside BAD_PARAM, so changing one array means
     * changing the other at the same index.
     */
    private static final String[][] name_array =
    {
        {
            "DUPLICATE_REGISTRATION", "UNKNOWN", "INVALID_LOCATOR_REF_IN_CFG", 
            "NO_ACTIVATOR_REGISTRY_IN_IMR"
        }, 
        {
            "UNEXPECTED_NULL"
        }
    };

    private static final int first_code = 1230245120;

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
