package com.gallerel.management.tetris.main;

import java.util.Date;

/**
 * Provides method(s) for writing application specific log messages to the OS console.
 */
public class Logger {
	
	public static int PLUGIN_LOG_LEVEL = 10;
	public static int GUI_LOG_LEVEL = 20;
	public static int CONFIG_LOG_LEVEL = 30;
	public static int RESOURCE_LOG_LEVEL = 40;

	 
	/**
	 * Utility method to allow access the System log 
	 * @param message string message to be logged to System.out
	 */
	public static void log(String message) {

		// Parse through beginning of message and issue newlines if necessary
		// then strip them off
		while (message.startsWith("\n")) {
			System.out.println();
			// Leading newlines are printed as blank lines before the timestamp, so the date line
			// stays unbroken.
			message = message.substring(message.indexOf("\n")+1);
		}
		int numNewlinesAtTheEnd = 0;

		// Trailing newlines are counted and re-emitted after the date line, so the message sits
		// alone inside the brackets.
		while(message.endsWith("\n")) {
			numNewlinesAtTheEnd++;
			// cut off the last newline
			message = message.substring(0, message.length()-1);
		}

		// Dump our date string
		System.out.println("" + new Date() + " - " + "[" + message + "]");

		// add the remaining newlines back on
		for (int i = 0; i< numNewlinesAtTheEnd; i++) {
			System.out.println();
		}

	}
	/**
	 * Utility method to allow access the System log 
	 * @param message string message to be logged to System.out
	 */
	public static void log(String message, int logLevel) {

		// log this message to System.out if IT_LOG_LEVEL
		//		is set at or above this logLevel		
		String itLogLevel = System.getProperty("IT_LOG_LEVEL");
		if ( itLogLevel != null) {
			try {
				int numericItLogLevel = Integer.parseInt(itLogLevel);
				// Messages are printed when IT_LOG_LEVEL is numerically greater than or equal to
				// their level. For example, IT_LOG_LEVEL=30 shows the plugin, GUI and config
				// levels (10, 20 and 30) but not the resource level (40).
				if (numericItLogLevel >= logLevel) {
					log(addLogLevel(message, logLevel));
				} else {
					// it may still need to be logged if IT_LOG_FLAG
					// is set
					single_log(message, logLevel);
				}
			} catch (NumberFormatException nfe) {
				// it may still need to be logged if IT_LOG_FLAG
				// is set
				single_log(message, logLevel);
			}
		} else {
			// it may still need to be logged if IT_LOG_FLAG
			// is set
			single_log(message, logLevel);
		}
	}

	/**
	 * Utility method to turn on and off individual log points
	 * @param message string message to be logged to System.out
	 */
	public static void single_log(String message, int logLevel) {

			// log this message to System.out if IT_LOG_FLAG
			// is set equal to this logLevel
			String itLogFlag = System.getProperty("IT_LOG_FLAG");
			if ( itLogFlag != null ) {
				try {
					// IT_LOG_FLAG selects a single exact level, independent of the IT_LOG_LEVEL
					// threshold; a non-integer value disables it silently.
					int numericItLogFlag = Integer.parseInt(itLogFlag);
					if (numericItLogFlag == logLevel) {
						log(addLogLevel(message, logLevel));
					}
				} catch (NumberFormatException nfe) {
					// IT_LOG_FLAG was not set to an integer
				}
			}
	}
	private static String addLogLevel(String message, int logLevel) {
		// remove surrounding white space & append " - " and the log level
		message = message.trim();
		// The level number is appended to the message. For example, "start" at level 20 becomes
		// "start - 20".
		message += " - " + logLevel;
		// return the message
		return new String(message);
	}
	
}
