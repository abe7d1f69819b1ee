/*
 * Maps IT_NOTIFICATION minor codes to names by passing the exception name and minor code to the
 * static MinorCodeStringifier helper, along with this subsystem's base number, its label and two
 * parallel tables. exception_array lists eight exceptions, and name_array holds one row for each
 * in the same order, as the inline labels show. The override adds no logic, so any change in
 * output comes from editing these tables or the helper.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_NOTIFICATION
 * minor codes.
 */
public class IT0840 extends MinorCodeStringifier {
    private static final String subsystem = "IT_NOTIFICATION";
    /**
     * The static tables declared below are ready before this runs, because class initialization
     * finishes before any instance exists.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230243904, subsystem, exception_array, name_array);
    }
    /**
     * This index order decides which name_array row belongs to each exception, so the two arrays
     * must change together.
     */
    private static final String exception_array[] = {
        "BAD_PARAM",
        "BAD_QOS",
        "IMP_LIMIT",
        "INITIALIZE",
        "INTERNAL",
        "INV_OBJREF",
        "NO_IMPLEMENT",
        "PERSIST_STORE"
    };
    /**
     * Row lengths vary from two names (BAD_PARAM) to six (several others). A name's index is its
     * position in its row, so inserting a name shifts every later name in that row.
     */
    private static final String name_array[][] = {
     /*BAD_PARAM */{"NIL_CALLBACK_IOR","INVALID_DATA_TYPE"},
     /*BAD_QOS */{"BAD_PRIORITY_VALUE", "BAD_STOPTIME_VALUE","BAD_STARTTIME_VALUE","BAD_TIMEOUT_VALUE", 
                    "BAD_EVENTRELIABILITY_VALUE","STARTTIME_STOPTIME_MISMATCH"},
     /*IMP_LIMIT*/{"CHANNEL_QUEUE_OVERFLOW","OS_IMPOSED_THREAD_LIMIT","MAX_CHANNELS_EXCEEDED"},
     /*INITIALIZE*/{ "UNKNOWN", "DB_NOT_CONFIGURED", "INVALID_DB_CONFIGURATION", "LICENSE_UNAVAILABLE",
                     "INVALID_LOCATOR_REF_IN_CFG","NO_POA_REGISTRY_IN_IMR"
                   },
     /* INTERNAL*/{"CHANNEL_CREATION_FAILURE","UNKNOWN_FL_IDENTCNT_FAILURE","UNKNOWN_FL_ALLOCIDENT_FAILURE","UNKNOWN_FL_IDENTLOAD_FAILURE","UNKNOWN_FL_COPYIDENT_FAILURE","UNKNOWN_INVALID_CONSTRAINT_FAILURE"},
     /*INV_OBJREF*/{"CHANNEL_BEING_DESTROYED","FILTER_BEING_DESTROYED"},
     /*NO_IMPLEMENT*/{"CHANNEL_MANAGER_CREATE_TYPED","CHANNEL_MANAGER_FIND_TYPED","CHANNEL_MANAGER_FIND_BY_REF_TYPED","CHANNEL_MANAGER_LIST_TYPED","CHANNEL_MANAGER_FIND_BY_REF","QUENCH_NOT_ENABLED"},
     /*PERSIST_STORE*/{"FILTER_FACTORY_ALREADY_EXIST", "FILTER_FACTORY_CREATE"}
    };
}
