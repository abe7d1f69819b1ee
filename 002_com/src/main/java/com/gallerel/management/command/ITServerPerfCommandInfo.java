package com.gallerel.management.command;

/**
 * Holds the parsed command-line options that ITServerPerfCommand acts on.
 */
class ITServerPerfCommandInfo {

	// Verbose option choices
	static final String VERBOSE_DEBUG = "DEBUG";
	static final String VERBOSE_INFO = "INFO";
	static final String VERBOSE_WARN = "WARN";
	static final String VERBOSE_ERRO = "ERROR";
	static final String VERBOSE_FATAL = "FATAL";
	static final String VERBOSE_DEFAULT = VERBOSE_FATAL;

	/**
	 * These are the accepted values for verboseValue, used directly as logger levels.
	 */
	static final String [] VERBOSE_OPTIONS = {VERBOSE_DEBUG,
											  VERBOSE_INFO,
											  VERBOSE_WARN,
											  VERBOSE_ERRO,
											  VERBOSE_FATAL
											  };

	String configValue = null;
	String serverValue = null;
	boolean alloperations = false;
	String operationValue = null;
	boolean listValue = false;
	boolean statusValue = false;
	/**
	 * These three values are added together into one cycle time in milliseconds.
	 */
	long hoursValue = 0;
	long minutesValue = 0;
	long secondsValue = 0;
	
	// allAttributes flag is needed so that instead of default=true, further
	// options given can turn it off and allow only those named attributes
	// to be printed.
	boolean allAttributes = true;

	// fields to be printed
	boolean avg = false;
	boolean min = false;
	boolean max = false;
	boolean count = false;
	boolean oph = false;
	
	// fields to be printed for non aggregated data
	// defaults to true
	boolean fieldname = true;
	boolean servername = true;
	boolean operation = true;

	// to fetch non-aggregated stats
	boolean noaggregate = false;
	
	// Verbose option
	String verboseValue = VERBOSE_DEFAULT;

}
