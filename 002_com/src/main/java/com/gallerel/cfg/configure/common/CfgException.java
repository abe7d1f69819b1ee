/*
 * An exception whose message is a key into the CfgException resource bundle. getMessage looks the
 * key up and fills in the optional parameters through FormatHelper, and returns "Unknown
 * Exception" when the key is null or absent from the bundle. getKey returns the raw key.
 */
package com.gallerel.cfg.configure.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class CfgException extends Exception
{
    private static Logger logger = Logger.getLogger(CfgException.class.getName());

    private static ResourceBundle resource_bundle = 
        ResourceBundle.getBundle("com.gallerel.cfg.configure.common.CfgException");
    private static String UNKNOWN_EXCEPTION  = "Unknown Exception";
    /**
     * Stays null for the constructors that take no parameters.
     */
    private String[] params;

    public CfgException() {
        // A null key makes getMessage return "Unknown Exception".
        this(null);
    }

    public CfgException(String name) {
        super(name);
    }
    
    public CfgException(String name, String p1) {
        super(name);

        params = new String[1];
        params[0] = p1;
    }

    public CfgException(String name, String p1, String p2) {
        super(name);
	
	params = new String[2];
        params[0] = p1;
        params[1] = p2;
    }

    public CfgException(String name, String p1, String p2, String p3) {
        super(name);
	
	params = new String[3];
        params[0] = p1;
        params[1] = p2;
        params[2] = p3;
    }
    
    public CfgException(String name, String[] params) {
        super(name);
        this.params = params;
    }
    
    /**
     * Declared final, so every subclass shares this key lookup.
     */
    public final String getMessage() {
	String key = super.getMessage();
	String message = null;

	if (key == null) {
	    return UNKNOWN_EXCEPTION;
	}

	try {
	    message = resource_bundle.getString(key);
	} catch (MissingResourceException e) {
	    return UNKNOWN_EXCEPTION;
	}

	message = FormatHelper.formatMessage(message, params);

	return message;
    }
    
    public String getKey() {
        return super.getMessage();
    }
}
