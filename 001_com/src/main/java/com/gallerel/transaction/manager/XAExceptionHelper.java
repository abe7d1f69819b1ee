package com.gallerel.transaction.manager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.transaction.xa.XAException;

/**
 * Class used to provide users with text forms of the XAException.
 *
 */
public class XAExceptionHelper
{
    /**
     *
     * Create a string representation of an XAException.
     *
     *@param thrown The XAException to be interpreted.
     *
     *@return The XAException with text that describes the error code in
     *        more detail.
     *
     */
    public static String toString(XAException thrown)
    {
        // The bundle is looked up on every call. If it is missing, MissingResourceException
        // escapes to the caller.
        ResourceBundle rb =
            ResourceBundle.getBundle
            ("com.gallerel.transaction.manager.xa-errors");
        //Get the simple error code string
        String errorCode = String.valueOf(thrown.errorCode);
        String errorCodeText = null;
        try
        {
            //Lets get the readable equivalent
            errorCodeText = rb.getString(errorCode);
        }
        catch (MissingResourceException e)
        {
            //Lets return unknown error code with the reference
            try
            {
                // Key 666 holds the prefix for unknown codes, and the numeric code is appended to
                // it. If that key is also missing, the result shows "[null]".
                errorCodeText =
                    new StringBuffer(rb.getString
                                     (String.valueOf(666))).
                    append(errorCode).toString();
            }
            catch (MissingResourceException e1)
            {
            }
        }

        //Compose the string
        return
            new StringBuffer(thrown.toString()).append("[").
            append(errorCodeText).append("]").toString();
    }
}
