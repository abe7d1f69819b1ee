/*
 * Formats an XAException as its toString followed by a bracketed message taken from the xa-errors
 * resource bundle, keyed by the decimal error code.
 */
package com.gallerel.transaction.manager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.transaction.xa.XAException;

public class XAExceptionHelper {
    public static String toString(XAException xae) {
        // If the bundle itself is missing, getBundle throws MissingResourceException, which this
        // method does not catch.
        ResourceBundle mb = ResourceBundle
                .getBundle("com.gallerel.transaction.manager.xa-errors");

        String code = String.valueOf(xae.errorCode);
        String sMsg = null;

        try {
            sMsg = mb.getString(code);
        } catch (MissingResourceException m) {
            try {
                // fall back to the generic message for unknown error codes
                sMsg = mb.getString(String
                        .valueOf(666))
                        + code;
            }
            catch (MissingResourceException m2) {

            }
        }

        // If the code is missing, the generic message followed by the code is used, so code 100
        // becomes that text plus "100"; if both keys are missing, sMsg stays null and the output
        // ends in "[null]".
        String msg = xae.toString() + "[" + sMsg + "]";

        return msg;
    }
}
