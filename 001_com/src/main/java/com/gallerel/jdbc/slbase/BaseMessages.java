package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Builds driver messages by looking each ID up first in the driver's own bundle, then in the
 * shared base bundle, and prefixing the driver name.
 */
public final class BaseMessages {

    // Driver specific messages for driverName
    private BaseLocalMessages implLocalMessages;
    private String            driverName;

    /**
     * Shared by every instance; loaded once when the class is first used, so a missing base bundle
     * fails class initialisation.
     */
    private static BaseLocalMessages baseLocalMessages;

    /////////////////////////////////////////////////////////////////////////
    //
    // static init
    //
    /////////////////////////////////////////////////////////////////////////
    static
    {   
        ResourceBundle r =
        ResourceBundle.getBundle("com.gallerel.jdbc.slbase.BaseLocal");
        baseLocalMessages = new BaseLocalMessages();
        baseLocalMessages.setResourceBundle(r);
    }
        

    /////////////////////////////////////////////////////////////////////////
    //
    // BaseMessages
    //
    /////////////////////////////////////////////////////////////////////////

    public BaseMessages(String driverName) throws SQLException
    {
        this.driverName = driverName;
        // Fails the constructor with SQLException when the driver bundle or its message class
        // cannot be loaded.
        loadImplLocalMessages();
    }

    protected String formatMessage(String msg, String parms[], boolean log)
    {
        // The prefix goes through MessageFormat too, so a driver name containing braces or quotes
        // would be read as format syntax.
        String s = "[DataDirect][" + driverName + " JDBC Driver]";

        /*
        ** Append the message and format any parameterized parts.
        */
        if (log)
            s += "[" + driverName + "]" + msg;
        else
            s += msg;

        if (parms != null)
        {
            // Formatting happens only when parms is non-null, so a message with literal braces or
            // quotes survives unchanged when no parms are given.
            s = MessageFormat.format(s,parms);
        }
        return s;
    }

    public final BaseLocalMessages getImplLocalMessages() {
        return implLocalMessages;
    }

    /**
     * Procedure for getting a driver message from the resource bundle and
     * formatting it.
     *
     * @param msgID ID for message in bundle
     * @param parms optional parms to be formatted with message
     * @param log true if message is intended for logging; false otherwise
     * @return a formatted message
     */
    public String getMessage(int msgID, String parms[], boolean log)
    {
        String ret = null;

        // A message missing from the driver bundle falls through to the base bundle rather than
        // failing.
        if (this.implLocalMessages != null)
            try {
                ret = implLocalMessages.getString(msgID, parms);
            } catch (MissingResourceException e) {}

        if (ret == null)
            try {
                ret = baseLocalMessages.getString(msgID, parms);
            } catch (MissingResourceException e)
            {
                ret = "(Internal Error) Message not found.";
                // The placeholder text has no arguments, so parms are dropped to keep it from
                // being formatted.
                parms = null;
            }

        return formatMessage(ret, parms, log);
    }

    private void loadImplLocalMessages()  throws SQLException
    {
        // Get the resource bundle for driverName
        StringBuffer bundleName = new StringBuffer("com.gallerel.jdbc.");
            // For driver name "Foo" the bundle is com.gallerel.jdbc.foo.FooLocal and the class is
            // com.gallerel.jdbc.foo.FooLocalMessages.
            bundleName.append(driverName.toLowerCase());
            bundleName.append(".");
            bundleName.append(driverName);
            bundleName.append("Local");
        try
        {
            ResourceBundle r =
                ResourceBundle.getBundle(bundleName.toString());
            // The class name is the bundle name plus "Messages", so this must come after the
            // bundle lookup.
            bundleName.append("Messages");
            implLocalMessages =
                (BaseLocalMessages) Class.forName(bundleName.toString()).newInstance();
            implLocalMessages.setResourceBundle(r);
        } catch(Exception e){
            // Only the message survives; the original exception type and cause are lost.
            throw new SQLException(e.getMessage());
        }
    }
}
