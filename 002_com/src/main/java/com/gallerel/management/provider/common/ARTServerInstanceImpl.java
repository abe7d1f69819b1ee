/*
 * A log-backed view of a whole server instance that accepts log lines naming the server or client
 * and newer than a given date.
 */
package com.gallerel.management.provider.common;

import com.gallerel.management.provider.logging.ProviderLogger;

class ARTServerInstanceImpl extends EntityInstance {
    
    ARTServerInstanceImpl(String serverName, String logFilename, ProviderLogger logger) {
        super(serverName, logFilename, logger);
        String methode = "ARTServerInstanceImpl(String serverName, String logFilename, ProviderLogger logger)";
        // The check follows super because Java requires the superclass call first, so the parent
        // has already received the logger.
        if(logger==null)
            throw new IllegalStateException("Provider Logger is null");
        logger.debugEntry(methode, new Object[]{serverName, logFilename, logger});
        logger.debugExit(methode);
    }
	
    public boolean isValidLine(String line, String firstValidDate) {
        return (isServerNameInLine(line)  || isClientNameInLine(line))&& 
            after (firstValidDate, extractDateFromLogLine (line));
    }
}
