package com.gallerel.corba.util;

import org.omg.CORBA.SystemException;

/**
 * Helper class to assist in calling toString on SystemExceptions in such a
 * way that the minor code name is used.
 */
public class SystemExceptionDisplayHelper {
    public static String toString(SystemException se) {
        // Strips the package, because the minor code tables are keyed by the short exception name,
        // such as INITIALIZE.
        String nm = se.getClass().getName();
        nm = nm.substring(nm.lastIndexOf('.') + 1);
        String minorName = MinorCodeStringifier.to_string(nm, se.minor);

        // Appends the decoded "subsystem:name" in parentheses after the standard text.
        return se.toString() + "  (" + minorName + ")";
    }
}
