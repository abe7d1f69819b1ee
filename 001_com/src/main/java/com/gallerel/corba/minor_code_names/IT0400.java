/*
 * Gives this subsystem's two exception names and two name rows, aligned by index, to the shared
 * static to_string_impl together with base 0x49540400.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

public class IT0400 extends MinorCodeStringifier
{
    private static final String subsystem = "IT_IIOP_Profile";
    private static final String[] exception_array = {"INV_OBJREF", "BAD_PARAM"};
    /**
     * The twelve empty strings fill positions 8 through 19, so NO_ADDRESSING_INFO stays at index
     * 20 and NO_OBJECT_KEY at 21 in the INV_OBJREF row; removing them would move those two names
     * down.
     */
    private static final String[][] name_array = {{"EXTRA_DATA_IN_PROFILE", "OBJECT_KEY_TOO_SHORT", "ILL_FORMED_ENDPOINT_ID_POSITION", "ILL_FORMED_ADDRESS", "ILL_FORMED_VERSION", "UNSUPPORTED_VERSION", "ILL_FORMED_PORT", "EXTRA_DATA_IN_COMPONENT", "", "", "", "", "", "", "", "", "", "", "", "", "NO_ADDRESSING_INFO", "NO_OBJECT_KEY"},
                                                {"UNSUPPORTED_VERSION"}};

    protected String to_string_impl(String guid,int minor)
    {
        // minor code base of this subsystem (0x49540400)
        return MinorCodeStringifier.to_string_impl(guid, minor,
                                                   1230242816,
                                                   subsystem,
                                                   exception_array,
                                                   name_array);
    }
}
