/*
 * Extensor describing how to reach a JMS destination: destination style, JNDI provider URL,
 * initial context factory, connection factory name, destination name and message type, each kept
 * as a string property. Two static arrays list the allowed destination styles and message types.
 * The setters store whatever they are given, so a caller validates first with
 * isValidDestinationStyle or isValidMessageType.
 */
package com.gallerel.webservices.wsdl.ext.jms;

import com.gallerel.common.util.QName;

/*
 * This is a JMS address that can appear in a wsdl port
 * specification and contains the required information
 * needed to connect to, and interact with a JMS destination
 */

public class JMSAddressExtensor extends JMSExtensor 
{
    /**
     * Allowed values for the destinationStyle property, matched exactly by
     * isValidDestinationStyle.
     */
    static final String[] destinationStyles = { "queue", "topic" };
    /**
     * Allowed values for the messageType property, matched exactly by isValidMessageType.
     */
    static final String[] messageTypes = { "text", "binary" };

    public JMSAddressExtensor(QName type) 
    {
        super(type);
    }

    public void setDestinationStyle(String style) 
    {
        setProperty("destinationStyle", style);
    }

    public static String[] getValidDestinationStyles() 
    {
        return destinationStyles;
    }

    /**
     * Linear, case-sensitive search; "Queue" and null both return false, since equals with a null
     * argument is false.
     */
    public static boolean isValidDestinationStyle(String style) 
    {
        for (int i = 0; i < destinationStyles.length; i++) 
        {
            if (destinationStyles[i].equals(style)) return true;
        }
        return false;
    }

    public String getDestinationStyle() 
    {
        return getProperty("destinationStyle");
    }

    public void setJNDIProviderURL(String url) 
    {
        setProperty("jndiProviderURL", url);
    }

    public String getJNDIProviderURL() 
    {
        return getProperty("jndiProviderURL");
    }

    public void setInitialContextFactory(String factory) 
    {
        setProperty("initialContextFactory", factory);
    }

    public String getInitialContextFactory() 
    {
        return getProperty("initialContextFactory");
    }

    public void setJNDIConnectionFactoryName(String name) 
    {
        setProperty("jndiConnectionFactoryName", name);
    }

    public String getJNDIConnectionFactoryName() 
    {
        return getProperty("jndiConnectionFactoryName");
    }

    public void setJNDIDestinationName(String name) 
    {
        setProperty("jndiDestinationName", name);
    }

    public String getJNDIDestinationName() 
    {
        return getProperty("jndiDestinationName");
    }

    /**
     * The value is not checked against messageTypes here; an invalid string is stored as given.
     */
    public void setMessageType(String messyType) 
    {
        setProperty("messageType", messyType);
    }

    public static String[] getValidMessageTypes() 
    {
        return messageTypes;
    }

    /**
     * Same linear search over messageTypes, so only "text" or "binary" pass.
     */
    public static boolean isValidMessageType(String messyType) 
    {
        for (int i = 0; i < messageTypes.length; i++) 
        {
            if (messageTypes[i].equals(messyType)) return true;
        }
        return false;
    }

    public String getMessageType() 
    {
        return getProperty("messageType");
    }
}
