package com.gallerel.cfg.deploy;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Deployer message.
 *
 * Instances of this class represent messages from the Deployer. Messages
 * can either be informational or the result of an error. Each message has
 * a unique code and an array of parameters.
 */
public class DeployerMessage
{
    /** Localized resources. */
    private static final ResourceBundle RESOURCES =
        ResourceBundle.getBundle (DeployerMessage.class.getName ());

    /**
     * Code is a resource bundle key, not a number as in DeployerException.
     */
    private String code;
    private Object[] params;

    /**
     * Create a message.
     * Specifies the message code. The message contains no parameters.
     * @param messageCode the unique code that identifies this message.
     */
    public DeployerMessage (final String messageCode)
    {
        // params stays null; MessageFormat then leaves {n} placeholders unformatted.
        code = messageCode;
    }

    /**
     * Create a message.
     * Specifies the message code and parameters.
     * @param messageCode the unique code that identifies this message.
     * @param messageParams the parameters used to format the message.
     */
    public DeployerMessage (final String messageCode,
                            final Object[] messageParams)
    {
        code = messageCode;
        params = messageParams;
    }

    /**
     * Create a message.
     * Specifies the message code and one parameter.
     * @param messageCode the unique code that identifies this message.
     * @param messageParam the value for {0} in the resources message string.
     */
    public DeployerMessage (final String messageCode,
                            final Object messageParam)
    {
        code = messageCode;
        params = new Object[1];
        params[0] = messageParam;
    }

    /**
     * Create a message.
     * Specifies the message code and two parameters.
     * @param messageCode the unique code that identifies this message.
     * @param messageParam1 the value for {0} in the resources message string.
     * @param messageParam2 the value for {1} in the resources message string.
     */
    public DeployerMessage (final String messageCode,
                            final Object messageParam1,
                            final Object messageParam2)
    {
        code = messageCode;
        params = new Object[2];
        params[0] = messageParam1;
        params[1] = messageParam2;
    }

    /**
     * Create a message.
     * Specifies the message code and three parameters.
     * @param messageCode the unique code that identifies this message.
     * @param messageParam1 the value for {0} in the resources message string.
     * @param messageParam2 the value for {1} in the resources message string.
     * @param messageParam3 the value for {2} in the resources message string.
     */
    public DeployerMessage (final String messageCode,
                            final Object messageParam1,
                            final Object messageParam2,
                            final Object messageParam3)
    {
        code = messageCode;
        params = new Object[3];
        params[0] = messageParam1;
        params[1] = messageParam2;
        params[2] = messageParam3;
    }

    /**
     * Get the code.
     * @return the message code.
     */
    public String getCode ()
    {
        return code;
    }

    /**
     * Get the parameters.
     * @return the message parameters.
     */
    public final Object[] getParams ()
    {
        return params;
    }

    /**
     * Get the message.
     * The resource bundle resource identified by the message code
     * is formatted with the parameters and returned as a string.
     * @return the message string.
     */
    public String toString ()
    {
        // A code with no bundle entry throws MissingResourceException.
        MessageFormat mf = new MessageFormat (RESOURCES.getString (code));
        // MessageFormat treats single quotes as escapes, so literal apostrophes in the bundle must
        // be doubled.
        return mf.format (params);
    }
}
