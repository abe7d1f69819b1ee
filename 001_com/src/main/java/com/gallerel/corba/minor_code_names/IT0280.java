/*
 * Holds the three exception names and their matching name rows for this subsystem and passes them,
 * with the base value 1230242432, to the shared MinorCodeStringifier helper that forms the string.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

public class IT0280 extends MinorCodeStringifier
{
    private static final String subsystem = "IT_CodeSet";
    private static final String[] exception_array = {"DATA_CONVERSION", "INITIALIZE", "NO_IMPLEMENT"};
    /**
     * Row order follows exception_array: DATA_CONVERSION first, then INITIALIZE, then
     * NO_IMPLEMENT, so the rows hold two, one and two names.
     */
    private static final String[][] name_array = {{"CODESET_CONVERSION_ERROR", "CONVERTOR_INITIALIZE_ERROR"},
                                                {"DEPENDANT_PLUGIN_NOT_LOADED"},
                                                {"MULTIBYTE_NOT_SUPPORTED", "IS_BYTE_ORIENTED"}};

    protected String to_string_impl(String guid,int minor)
    {
        // minor code base of this subsystem (0x49540280)
        return MinorCodeStringifier.to_string_impl(guid, minor,
                                                   1230242432,
                                                   subsystem,
                                                   exception_array,
                                                   name_array);
    }
}
