package com.gallerel.cfg.configure.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * CfgMessage simply maps a key and a number of parameters into a formatted message.
 */

public class CfgMessage {

	/**
	 * The bundle is loaded once when the class initialises, so a missing properties file fails
	 * class loading rather than any single message lookup.
	 */
	private static ResourceBundle RESOURCES = ResourceBundle.getBundle(CfgMessage.class.getName());
	private static String UNKNOWN_MESSAGE = "Unknown Message";
	/**
	 * One handler is shared by the whole application; it stays null until setHandler is called.
	 */
	private static MessageHandler HANDLER;

	public static void setHandler(MessageHandler mh)
	{
	  HANDLER = mh;	
	}

	public static MessageHandler getMessageHandler()
	{
	  return HANDLER;
	}
	
	private String msg;
	private String [] params;
	
	/**
	 * Creates a new CfgMessage based on the supplied key
	 * @param key a key to the resources
	 */
	public CfgMessage (String key)
	{
		// The key is resolved at construction, so toString only formats and never touches the
		// bundle.
		msg = getMessage(key);
		// A null parameter array is handed unchanged to FormatHelper, which must accept it for
		// messages without parameters.
		params = null;
	}

	/**
	 * Creates a new CfgMessage based on the supplied key
	 * @param key a key to the resources
	 * @param param1 optional parameter to be substituted into the message
	 */
	public CfgMessage (String key, String param1)
	{
		msg = getMessage(key);
		params = new String [1];
		params [0] = param1;
	}

	/**
	 * Creates a new CfgMessage based on the supplied key
	 * @param key a key to the resources
	 * @param param1 optional parameter to be substituted into the message
	 * @param param2 optional parameter to be substituted into the message
	 */
	public CfgMessage (String key, String param1, String param2)
	{
		msg = getMessage(key);
		params = new String [2];
		params [0] = param1;
		params [1] = param2;
	}	
	
	/**
	 * Creates a new CfgMessage based on the supplied key
	 * @param key a key to the resources
	 * @param param1 optional parameter to be substituted into the message
	 * @param param2 optional parameter to be substituted into the message
	 * @param param3 optional parameter to be substituted into the message
	 */
	public CfgMessage (String key, String param1, String param2, String param3)
	{
		msg = getMessage(key);
		params = new String [3];
		params [0] = param1;
		params [1] = param2;
		params [2] = param3;
	}

	/**
	 * Creates a new CfgMessage based on the supplied key
	 * @param key a key to the resources
	 * @param param1 optional parameter to be substituted into the message
	 * @param param2 optional parameter to be substituted into the message
	 * @param param3 optional parameter to be substituted into the message
	 * @param param4 optional parameter to be substituted into the message
	 */
	public CfgMessage (String key, String param1, String param2, String param3, String param4)
	{
		msg = getMessage(key);
		params = new String [4];
		params [0] = param1;
		params [1] = param2;
		params [2] = param3;
		params [3] = param4;
	}

	/**
	 * Creates a new CfgMessage based on the supplied key
	 * @param key a key to the resources
	 * @param params an array of optional parameters to be substituted into the message
	 */
	public CfgMessage (String key, String[] params)
	{
		msg = getMessage(key);
		// The caller's array is kept by reference, so changing it later changes the formatted
		// text.
		this.params = params;
	}



	public String toString ()
	{
		return FormatHelper.formatMessage(msg, params);
	}

	/**
	 * Gets the requested message from the resources, or UNKNOWN_MESSAGE if not found
	 * @param key which key to use to find the message text
	 * @return the message text
	 */
	private String getMessage (String key)
	{
        String msg = null;

        try
        {
            // A null key makes getString throw NullPointerException, which the catch below does
            // not handle.
            msg = RESOURCES.getString(key);
        }
        catch (MissingResourceException ex)
        {
            // An unknown key yields a fixed text rather than an exception, so the parameters are
            // then never shown.
            msg = UNKNOWN_MESSAGE;
        }

        return msg;
	}
}
