/*
 * Runs a performance query against server instances and prints the results. It checks the flags,
 * builds a console logger at the verbose level, and picks a provider factory. It then gathers
 * either every instance or those matching the server and optional operation, sets each one's time
 * window, and prints either aggregated metrics or one line per log entry. Every choice is driven
 * by option fields inherited from the info class. Setup failures become ProductException, while
 * log problems during aggregated printing go to standard error and the loop moves on.
 */
package com.gallerel.management.command;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.management.provider.common.ARTOperationProviderFactory;
import com.gallerel.management.provider.common.ARTServerInstance;
import com.gallerel.management.provider.common.ARTServerProvider;
import com.gallerel.management.provider.common.ARTServerProviderFactory;
import com.gallerel.management.provider.common.ConfigurationException;
import com.gallerel.management.provider.common.LogEntry;
import com.gallerel.management.provider.common.LogFileException;
import com.gallerel.management.provider.common.LogFileNotFound;
import com.gallerel.management.provider.common.NoMatchingEntries;
import com.gallerel.management.provider.common.ParsingException;
import com.gallerel.management.provider.common.ServerInstanceNotExist;
import com.gallerel.management.provider.logging.ProviderLogger;
import com.gallerel.management.provider.logging.ProviderLoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * The parser must set the option fields held in the superclass before execute is called.
 */
class ITServerPerfCommand extends ITServerPerfCommandInfo implements Command {

    /**
     * This is the method needed to execute the command parsed
     * by the CommandLineParser.  
     *
     */
    public void execute() throws ProductException {
    
    	// detect and crib at illegal combinations of flags
    	detectIllegalFlagCombinations();

    	ProviderLoggerFactory logFactory = new ProviderLoggerFactory();
    	
    	ProviderLogger logger = null;
   		List serverInstanceList = new ArrayList();
   		
    	// loggerClass is loaded on first use and cached in the static field, so later runs reuse
    	// the same Class.
    	logger = logFactory.createLogger(
			loggerClass == null ? loggerClass = loadClass("com.gallerel.management.command.ITServerPerfCommand") : loggerClass, 
			getLoggerProperties());
    	    
		try {
			ARTServerProvider serverProvider = getServerProvider(logger);

			// With no server flag, each instance name the provider lists is resolved. The flag
			// check above ensures an operation flag never reaches this point without a server.
			if (serverValue == null) {
				List serverInstanceNames = serverProvider.listAllArtServerInstances();
				addInstancesToList(serverProvider, serverInstanceList, serverInstanceNames);
			}
			else
				getServerInstances(serverProvider, serverInstanceList);

		} 
		catch (ConfigurationException ex) {
			// Every configuration failure reason produces the same message, naming the configured
			// file.
			switch (ex.getReason()) {
				case 0:
					throw new ProductException(CommandLineMessages.CONFIG_FILE_NOT_EXIST, configValue);
				default:
					throw new ProductException(CommandLineMessages.CONFIG_FILE_NOT_EXIST, configValue);
			}
		} 
		catch (ServerInstanceNotExist sne) {
			throw new ProductException(CommandLineMessages.SERVER_NOT_EXIST, 
									   serverValue,
									   configValue);
		}

		// The window is set on each instance before any of its data is read.
		Iterator iter = serverInstanceList.iterator();
		while (iter.hasNext()) {
			ARTServerInstance serverInstance = (ARTServerInstance) iter.next();
			setCycleTime(serverInstance);

			if (noaggregate)
				printNonAggregatedStats(serverInstance);
			else 
				printStats(serverInstance);
		}
		

    }
    	
	private void addInstancesToList(ARTServerProvider provider, List serverInstanceList, 
									List allInstancesList) throws ConfigurationException,
																  ServerInstanceNotExist {
		Iterator iter = allInstancesList.iterator();
		
		// Each name is resolved on its own, so a name that fails to resolve throws
		// ServerInstanceNotExist and abandons the whole collection.
		while (iter.hasNext())
			serverInstanceList.add(provider.getArtServerInstance((String) iter.next()));
	}

	private void printNonAggregatedStats(ARTServerInstance serverInstance) throws ProductException {

		List logEntries = null;
			
		try {
			// NoMatchingEntries is only a notice on standard error and ends this instance, while
			// any other log failure stops the command with ERROR_PARSING_LOGS.
			logEntries = serverInstance.getLoggedData(System.currentTimeMillis());
		} catch (LogFileException ex) {
			if (!(ex instanceof NoMatchingEntries)) {
				String [] errArgs = {serverInstance.getIdentifier()};
				throw new ProductException(CommandLineMessages.ERROR_PARSING_LOGS,
										   errArgs);
			}
			else {
				System.err.println(CommandLineMessages.
						NO_PERFORMANCE_DATA_FOUND.getLocalMessage());
				return;
			}
		}		

		Iterator iter = logEntries.iterator();

		try {
			while (iter.hasNext()) {
				LogEntry logEntry = (LogEntry) iter.next();

				// Entries with no opaque part are skipped. A printed line is the date, the
				// optional server, the bracketed opaque part and the selected metrics, e.g.
				// "<date> server=s1  [op] avg=12 ".
				if (logEntry.getOpaquePart() != null) {
					System.out.print(logEntry.getDateString() + " ");
					if (servername)
						formattedPrint("server", 
										logEntry.getFieldValueString("server"));
					System.out.print(" [" + logEntry.getOpaquePart() + "] ");

					// A metric prints when allAttributes is set or its own flag is set, and the
					// same test repeats for all five metrics.
					if (allAttributes || count)
						formattedPrint("count",
									   logEntry.getFieldValueInt("count"));

					if (allAttributes || avg)
						formattedPrint("avg",
									   logEntry.getFieldValueInt("avg"));

					if (allAttributes || max)
						formattedPrint("max",
									   logEntry.getFieldValueInt("max"));

					if (allAttributes || min)
						formattedPrint("min",
									   logEntry.getFieldValueInt("min"));

					if (allAttributes || oph)
						formattedPrint("oph",
									   logEntry.getFieldValueInt("oph"));

					System.out.println();
				}
			}
		} 
		catch (ParsingException pe) {
			// A ParsingException stops output partway through, and the lines already printed stay
			// on standard output.
			String [] errArgs = {serverInstance.getIdentifier()};
			throw new ProductException(CommandLineMessages.ERROR_PARSING_LOGS,
									   errArgs);
		}
	}

    private void printStats(ARTServerInstance serverInstance) throws ProductException {

    	// In list mode the colon is left out because no metrics follow, so the line is just the
    	// name plus the status if it was asked for.
    	if (servername) {
    		String [] errArgs = {serverInstance.getIdentifier()};
    		System.out.print(serverInstance.getIdentifier());
			if (!listValue)
		    	System.out.print(": ");
    	}

		try {
			
			// Status is printed even in list mode.
			if (statusValue)
				formattedPrint("status",
							   serverInstance.getStatus(System.currentTimeMillis()));

			if (!listValue) {
				
				if (allAttributes || count)
					formattedPrint("count",
								   serverInstance.getNumInvocations(System.currentTimeMillis()));

				if (allAttributes || avg)
					formattedPrint("avg",
								   serverInstance.getAvgResponseTime(System.currentTimeMillis()));

				if (allAttributes || max)
					formattedPrint("max",
								   serverInstance.getMaxResponseTime(System.currentTimeMillis()));

				if (allAttributes || min)
					formattedPrint("min",
								   serverInstance.getMinResponseTime(System.currentTimeMillis()));

				if (allAttributes || oph)
					formattedPrint("oph",
								   serverInstance.getOpsPerHour(System.currentTimeMillis()));

			}

			// This newline also ends list-mode lines, so each instance gets a line of its own.
			System.out.println();

		} catch (LogFileException ex) {
			// These failures are not rethrown, so execute goes on to the next instance. A line cut
			// short by the exception gets no newline.
			if (ex instanceof NoMatchingEntries) {
				System.err.println(CommandLineMessages.
						NO_PERFORMANCE_DATA_FOUND.getLocalMessage());
			}
			else if (ex instanceof LogFileNotFound) {
				// The missing-log message names both the file and the server.
				String [] errArgs = {((LogFileNotFound) ex).getLogFileName(),
									 ((LogFileNotFound) ex).getServerName()};
				System.err.println(CommandLineMessages.
						NO_LOG_FILE_FOUND.getLocalMessage(errArgs));
			}
			else {
				String [] errArgs = {serverInstance.getIdentifier()};
				System.err.println(CommandLineMessages.
						ERROR_PARSING_LOGS.getLocalMessage(errArgs));
			}
		}

    }

    /**
     * With fieldname on, this prints "count=42 ", and with it off just "42 "; the trailing space
     * separates the values.
     */
    private void formattedPrint(String fieldName, long metric) { 
    	if (fieldname)
    		System.out.print(fieldName + "=");
    	System.out.print(metric + " ");
    }

    private void formattedPrint(String fieldName, String fieldValue) { 
    	if (fieldname)
    		System.out.print(fieldName + "=");
    	System.out.print(fieldValue + " ");
    }

    private void getServerInstances(ARTServerProvider provider, List serverInstanceList) 
    															throws ServerInstanceNotExist,
												   							   ConfigurationException {

		// For server "s1" and operation "op" the query is "s1/op". Every replica returned is
		// appended in the order the provider gives.
		String serverOpQuery = serverValue;
		
		if (operationValue != null)
			serverOpQuery = serverValue + "/" + operationValue;

		ARTServerInstance [] replicas = provider.getArtServerInstances(serverOpQuery);

		if (replicas.length > 0) {
			for (int i=0; i<replicas.length; i++)
				serverInstanceList.add(replicas[i]);
		}
    }

    private void setCycleTime(ARTServerInstance serverInstance) { 
		// The result is one window in milliseconds, e.g. 1h 30m 15s gives 3600000 + 1800000 +
		// 15000 = 5415000. The fields are long, so the products are computed as long and not int.
		serverInstance.setCycleTime((hoursValue * 60 * 60 * 1000) + 
									(minutesValue * 60 * 1000) + 
									(secondsValue * 1000));
    }

    private Properties getLoggerProperties() { 
    	Properties logProp = new Properties();
    
    	// The level comes from the verbose option and defaults to FATAL. The other keys send
    	// output to the console through log4j, with timestamp, thread, level and category.
    	logProp.setProperty("logger.level", verboseValue);
		logProp.setProperty("logger.appender", 
							"org.apache.log4j.ConsoleAppender");
		logProp.setProperty("logger.appender.layout", 
							"org.apache.log4j.PatternLayout");
		logProp.setProperty("logger.appender.layout.ConversionPattern",
							"%d [%t] %-5p %c - %m%n");
		    	
        return logProp;
    }

	private ARTServerProvider getServerProvider(ProviderLogger logger) throws ConfigurationException {

		ARTServerProvider retval;

 		// The operation-aware factory is used when either operation flag is given, and the plain
 		// server factory otherwise.
 		if (alloperations || operationValue != null)
			retval = new ARTOperationProviderFactory().create(configValue, logger);
 		else
			retval = new ARTServerProviderFactory().create(configValue, logger);
		
		 return retval;
	}

    // detect and crib on illegal combinations of flags
    private void detectIllegalFlagCombinations() throws ProductException {
    
   		// An operation only narrows a named server's query, so giving it alone is rejected before
   		// any logger or provider is created.
   		if (operationValue != null && serverValue == null) {
   			throw new ProductException(CommandLineMessages.CANT_USE_OPERATION_FLAG_WITHOUT_SERVER_FLAG);
    	}
    }

    static Class loggerClass;

	/**
	 * A missing class is turned into the unchecked NoClassDefFoundError, so callers need no
	 * checked handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
