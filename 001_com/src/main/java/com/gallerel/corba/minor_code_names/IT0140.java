/*
 * Supplies the naming tables for one subsystem's minor codes and hands them, with the subsystem's
 * base value, to the shared static to_string_impl in MinorCodeStringifier, which builds the
 * string; the class keeps no state of its own.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

public class IT0140 extends MinorCodeStringifier
{
    private static final String subsystem = "IT_CONFIG_REP";
    private static final String[] exception_array = {"INITIALIZE", "PERSIST_STORE", "TRANSIENT", "NO_IMPLEMENT", "BAD_OPERATION"};
    /**
     * Five rows pair by position with the five entries of exception_array, so row 2 belongs to
     * TRANSIENT; adding an exception needs a matching row at the same index.
     */
    private static final String[][] name_array = {{"NO_CFR_MASTER_REFERENCE", "SLAVE_DB_NOT_FULLY_INITIALIZED", "COULD_NOT_OPEN_BOOT_FILE_FOR_WRITING", "COULD_NOT_DOWNLOAD_BOOT_CONFIG_FROM_MASTER"},
                                                {"SCOPE_NOT_FOUND_IN_MASTER", "NAMESPACE_NOT_FOUND_IN_MASTER"},
                                                {"CFR_MASTER_UNAVAILABLE", "DELEGATION_TO_MASTER_FAILED"},
                                                {"MASTER_ONLY_OPERATION", "DEPRECATED_OPERATION"},
                                                {"NOT_A_SLAVE"}};

    protected String to_string_impl(String guid,int minor)
    {
        // minor code base of this subsystem (0x49540140)
        return MinorCodeStringifier.to_string_impl(guid, minor,
                                                   1230242112,
                                                   subsystem,
                                                   exception_array,
                                                   name_array);
    }
}
