package com.gallerel.slutil;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
* <p><dl>
* <dt><b>Purpose:</b>
* <dd>Using the error codes specified in the UtilLocalMessages class, UtilExceptions
* are thrown by the packetized objects from these classes.
* </dl><p>
*/
 
public class UtilException extends Exception
{
 private int reason;
 private UtilException nextException;
 private static UtilLocalMessages messages;

static
{
    // Loaded once per class. A missing bundle here fails class initialisation, and then no
    // UtilException can be built.
    java.util.ResourceBundle b = java.util.ResourceBundle
        .getBundle("com.gallerel.slutil.UtilLocal");
    messages = new UtilLocalMessages();
    messages.setResourceBundle(b);
}

/**
 * Constructs a UtilException object with a reason code for the error.
 * <p>
 *
 * @param reason The reason code for the error which uniquely specifies the
 * 	cause for the error.
 */

public UtilException(int reason)
{
    // The cast picks the String[] overload. A null args means the message is not run through
    // MessageFormat.
    super(getLocalizedReason(reason, (String[]) null));

    this.reason = reason;
    nextException = null;
}

public UtilException(int reason, String str)
{
    super(getLocalizedReason(reason, str));

    this.reason = reason;
    nextException = null;
}

public UtilException(int reason, String[] args)
{
    super(getLocalizedReason(reason, args));

    this.reason = reason;
    nextException = null;
}

/**
 * Constructs a UtilException object with a reason code for the error.
 * <p>
 *
 * @param reason The reason code for the error which uniquely specifies the
 * 	cause for the error.
 * @param ex A related exception which caused the UtilException to be thrown
 *	or the exception used to wrap the UtilException
 */

public UtilException(UtilException ex, int reason)
{
    super(getLocalizedReason(reason, (String[]) null));

    this.reason = reason;
    nextException = ex;
}

public UtilException(UtilException ex, int reason, String[] args)
{
    super(getLocalizedReason(reason, args));

    this.reason = reason;
    nextException = ex;
}

private static String getLocalizedReason(int reason, String str)
{
    return getLocalizedReason(reason, new String[] {
            str
        });
}

private static String getLocalizedReason(int reason, String[] args)
{
    String msg = "Utility Internal Error - "
        + "Could not load localized message for key: {0}";
    String strargs[] = args;

    try
    {
        msg = messages.getString(reason, args);
    }
    catch (Exception ex)
    {
        if (strargs == null)
        {
            strargs = new String[1];
        }
        strargs[0] = new String();
        strargs[0] = Integer.toString(reason);
    }

    // Placeholders are filled only when arguments exist, or after the fallback has supplied one.
    if (strargs != null)
    {
        msg = MessageFormat.format(msg, strargs);
    }

    return (msg);
}

/**
 * Returns the reason code for the error which uniquely specifies the
 * cause for the error.
 * 
 * @return the reason code for the error which uniquely specifies the
 *	cause for the error.
 */

public int getReason()
{
    return (reason);
}
}
