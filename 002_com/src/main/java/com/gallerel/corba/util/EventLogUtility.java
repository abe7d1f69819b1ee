package com.gallerel.corba.util;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Turns log message strings into an array of CORBA Anys, one per string and in the same order, for
 * use as Log data parameters.
 */
public class EventLogUtility
{
    /**
     * This method returns an array of Anys each corresponding to
     * a string to be used as a Log data parameter array.
     *
     * @param orb The orb.
     * @param data_strings The Log message parameter list.
     * @return The array of Anys wrapping the message parameter strings.
     */
    public static Any[] create_event_parameters(ORB orb, String[] data_strings)
    {
        // Stays null if anything below throws, so callers must handle a null result as well as an
        // array.
        Any[] data_any = null;
        try {
            // A null data_strings throws here and is swallowed; the method then returns null.
            data_any = new Any[data_strings.length];
            for (int i=0; i < data_any.length; i++) {
                data_any[i] = orb.create_any();
                data_any[i].insert_string(data_strings[i]);
            }
        } catch (Exception e) {
            // Ignore.
        }
        return data_any;
    }
}
