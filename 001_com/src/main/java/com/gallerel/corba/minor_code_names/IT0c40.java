/*
 * Maps minor codes of the IT_KDM subsystem to names by handing fixed tables to
 * MinorCodeStringifier. The two-argument to_string_impl passes the caller's exception name and
 * minor code, with first_code, the subsystem label and both arrays, to the six-argument overload
 * inherited from that base class.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** A class that converts minor codes from the
  * IT_KDM range to their
  * corresponding names.
  */
public class IT0c40
    extends MinorCodeStringifier
{
    private static final String subsystem = "IT_KDM";

    private static final String[] exception_array =
    {
        "INITIALIZE"
    };

    private static final String[][] name_array =
    {
        {
            "KDM_DATABASE_CORRUPT"
        }
    };

    private static final int first_code = 1230244928;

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
