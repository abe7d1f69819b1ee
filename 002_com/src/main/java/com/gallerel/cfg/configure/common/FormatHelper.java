package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.deploy.platform.LinkSecuritySettings;

import java.util.StringTokenizer;

/**
* Perform processing and formatting of simple values.
*/
public class FormatHelper {

    /**
    * Convert a port string (and associated range) to a integer value.
    */
    public static int getPort(String value) throws CfgException {
        int portInt = -1;
        if (value == null || value.length() == 0) {
            throw new CfgException("PORT_NULL");
        }
        try {
            portInt = new Integer(value).intValue();
        } catch (NumberFormatException e) {
            throw new CfgException("PORT_INVALID", value);
        }
        if (portInt < 0 || portInt > 65535) {
            throw new CfgException("PORT_OUT_OF_RANGE", value);
        }
        return portInt;
    }

    /**
    * Extract credentials from a string. The string takes the format:
    * 
    * username=xxx,password_file=d:\xxx,domain=xxx
    */
    public static LinkSecuritySettings getCredentials(String value) throws CfgException {
        StringTokenizer tokenizer = new StringTokenizer(value, ",");
        String username = null;
        String passwordFile = null;
        String domain = null;
	while (tokenizer.hasMoreTokens()) {
	    String token = tokenizer.nextToken();
	    if (token.startsWith("username=")) {
	        username = token.substring("username=".length());
	    } else if (token.startsWith("password_file=")) {
	        passwordFile = token.substring("password_file=".length());
	    } else if (token.startsWith("domain=")) {
	        domain = token.substring("domain=".length());
	    }
	}
	if (username == null || passwordFile == null || domain == null) {
	    throw new CfgException("CREDENTIALS_FORMAT_ERROR", value);
  	} else {
	    LinkSecuritySettings credentials = new LinkSecuritySettings(username, null, domain,
						passwordFile, null, null, null);
        return credentials;
	}
    }
    
    /**
    * Format an error message for internationalization. Add parameters defined in the errorParams array to the error
    * message using the convention: %<param index> where param index counts from 0. Example:
    * 
    * BEFORE - "Service %0 has invalid run mode %1" PARAMETERS - {"tns", "indirect_persistent"} AFTER - "Service tns
    * has invalid run mode indirect_persistent"
    */
    public static String formatMessage(String errorMessage, String[] errorParams) {
        // Placeholders are replaced in order, and substitution stops at the first missing one. The
        // search resumes after the inserted text, so a parameter that contains "%n" is not
        // expanded again. Null parameters become "?".
        StringBuffer message = new StringBuffer(errorMessage);
        if (errorParams != null) {
            int fromIndex = 0;
            for (int i = 0; i < errorParams.length; i++) {
                String paramDef = "%" + i;
                int index = message.toString().indexOf(paramDef, fromIndex);
                if (index < 0) {
                    break;
                }
                int paramDefLength = paramDef.length();
                String param = errorParams[i] != null ? errorParams[i] : "?";
                message = message.replace(index, index + paramDefLength, param);
                fromIndex = index + param.length();
            }
        }
        return message.toString();
    }

    /**
     * Format a message.
     * @param format The format of the message.
     * @param pram The value to use in the message.
     * @return The formatted message.
     */
    public static String formatMessage(String format, String pram) {
        String[] params = {pram};
        return formatMessage(format,params);
    }

}
