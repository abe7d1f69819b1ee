/*
 * Maps minor codes of the IT_EGMIOP_Component subsystem to names. Its only logic is a two-argument
 * to_string_impl that forwards the caller's arguments, plus this class's static tables, to the
 * six-argument overload inherited from MinorCodeStringifier.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** A class that converts minor codes from the
  * IT_EGMIOP_Component range to their
  * corresponding names.
  */
public class IT0c80
    extends MinorCodeStringifier
{
    private static final String subsystem = "IT_EGMIOP_Component";

    private static final String[] exception_array =
    {
        "INV_OBJREF"
    };

    /**
     * Has one row for each entry of exception_array, in the same position, so INV_OBJREF sits
     * beside this single-name row.
     */
    private static final String[][] name_array =
    {
        {
            "TRAILING_COMPONENT_DATA"
        }
    };

    private static final int first_code = 1230244992;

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
