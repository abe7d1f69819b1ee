/*
 * Gives integer codes for three client authentication levels and maps each code to a display name.
 */
package com.elvinex.jssl.impl;

public class ClientAuthentication {
    public static final int NONE = 0;
    public static final int REQUESTED = 1;
    public static final int REQUIRED = 2;

    private ClientAuthentication() {
        // empty
    }

    public static String toString(int id) {
        switch (id) {
        case NONE:      return "None";
        case REQUESTED: return "Requested";
        case REQUIRED:  return "Required";
        }

        // Any other code, e.g. 7, yields "Unknown (7)".
        return "Unknown (" + id + ')';
    }
}
