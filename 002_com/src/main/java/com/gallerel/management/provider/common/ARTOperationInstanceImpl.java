/*
 * A log-backed view of one operation on one server instance, created by the provider for each
 * replica and operation name. It filters log lines by server or client name, operation name and
 * date.
 */
package com.gallerel.management.provider.common;

import com.gallerel.management.provider.logging.ProviderLogger;

public class ARTOperationInstanceImpl extends EntityInstance
										implements ARTOperationInstance {

    private final String operationName;
	
    ARTOperationInstanceImpl(String serverName, String operationName, String logFilename, ProviderLogger logger)
    {
        super(serverName, logFilename, logger);
        this.operationName = operationName;
    }

    public String getServerName() {
        return super.getServerName();
    }
	
    public String getOperationName() {
        return operationName;
    }
	
    /**
     * Joins the server instance name and the operation with a slash, e.g. S-1/get, which matches
     * the keys in the provider's map.
     */
    public String getIdentifier() {
        return new StringBuffer()
            .append(getServerName())
            .append("/")
            .append(getOperationName())
            .toString();
    }
	
    /**
     * Lines containing status= are accepted for every operation if they are newer than the date.
     * Other lines need the server or client name plus this operation's name, and the same date
     * check.
     */
    public boolean isValidLine(String line, String firstValidDate) {
        if(isStatusLine(line) && after(firstValidDate, extractDateFromLogLine(line)))
            return true;
        return (isServerNameInLine(line)  || isClientNameInLine(line))&&  isOperationNameInLine (line) && after (firstValidDate, extractDateFromLogLine (line));
    }

    private boolean isOperationNameInLine (String logLine) {
	// The name must not be followed by a further name character, so "op" does not match lines for "opX".
	String key = "operation=" + getOperationName ();
	// Each hit restarts the search one character later. With key operation=get, a line holding
	// operation=getAll then operation=get; is accepted at the second hit, because ; is not a name
	// character.
	for (int i = logLine.indexOf (key); i >= 0; i = logLine.indexOf (key, i + 1)) {
	    int end = i + key.length ();
	    if (end == logLine.length ())
	        return true;
	    char c = logLine.charAt (end);
	    if (!Character.isLetterOrDigit (c) && c != '_' && c != '-')
	        return true;
	}
	return false;
    }
    
    private boolean isStatusLine(String logLine) {
        return logLine.indexOf ("status=") >= 0;
    }
}
