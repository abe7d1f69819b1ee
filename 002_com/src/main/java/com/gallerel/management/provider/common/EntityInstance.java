package com.gallerel.management.provider.common;

import com.gallerel.management.provider.logging.ProviderLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class implements the functionality needed to provide
 * metrics of transport and service view computed from the ART log
 * file.
 */
abstract class EntityInstance
implements ARTServerInstance {

	/**
	 * The log field specifier for the average response time for
	 * operations of this server.
	 * The ART log data uses bracket delimiters for specifying
	 * field names.
	 */
	final static String AVG_RESPONSE_TIME = "avg";

	/**
	 * The log field specifier for the number of operations invoked
	 * on the server within in the time window.
	 * The ART log data uses bracket delimiters for specifying
	 * field names.
	 */
	final static String NUM_OPERATIONS = "count";

	/**
	 * The log field specifier for the minimum response time for
	 * operations of this server.
	 * The ART log data uses bracket delimiters for specifying
	 * field names.
	 */
	final static String MIN_RESPONSE_TIME = "min";

	/**
	 * The log field specifier for the maximum response time for
	 * operations of this server.
	 * The ART log data uses bracket delimiters for specifying
	 * field names.
	 */
	final static String MAX_RESPONSE_TIME = "max";

	/**
	 * The log field specifier for the average number of operations of this
	 * server per hour.
	 * The ART log data uses bracket delimiters for specifying
	 * field names.
	 */
	final static String OPS_PER_HOUR = "oph";

    /**
     * The string indicating a log entry contains the server status.
     */
    final static String SERVER_STATUS = "status";

    /**
     * The string indicating an unknown server status.
     */
    final static String UNKNOWN_STATUS = "unknown";

	/**
	 * Name of the server ,for use in debug and logging  messages.
	 * Attribute is mandatory.
	 */
	private String serverName;

	/**
	 * Name of the log file associated with this agent.
	 */
	private String logFileName;

	/**
	 * Number of milliseconds per cycle of execution,
	 */
	private long cycleTime;

	/**
	 * Cache the log entries.
	 */
	private List logEntries;

	/**
	 * Factory for creating log entries.
	 */
	private final LogEntryFactory logFactory = new LogEntryFactory();

	/**
	 * Logger associated with this class.
	 */
	private final ProviderLogger logger;

	/**
	 * Constructor simply assigns the values for the few data members
	 * of this bean agent.
	 */
	EntityInstance(String serverName, String logFilename,
			ProviderLogger logger ) {
		final String methode = "ARTServerInstanceImpl(String serverName, " +
			"String logFilename, " +
			"ProviderLogger logger)";

		if ( logger == null ) {
			throw new IllegalStateException("Provider Logger is null");
		}

		logger.debugEntry( methode,
			new Object[] { serverName, logFilename, logger} );
		this.serverName = serverName;
		this.logFileName = logFilename;
		this.logger = logger;
		this.logEntries = new LinkedList();
		logger.debugExit(methode);
	}

	/**
	 * Get the name of the server represented by this agent instance.
	 */
	protected String getServerName(){
		return this.serverName;
	}

	/**
	 * Get the name of the log file associated with this agent instance.
	 */
	protected String getLogFileName(){
		return this.logFileName;
	}

	/**
	 * Retrieve the server name that identifies this server instance.
	 */
	public String getIdentifier(){
		// Any references to the name of a server are the same as this
		// identifier, as well as the entity name.
		return getServerName();
	}

	public boolean isActive() {
		return true;
	}

	/**
	 * @return String the status of the server.
	 * @param now Current wall-clock time.
	 */
	public String getStatus( long now ) throws LogFileException {
		final String method = "getStatus(long now)";
		logger.debugEntry( method, new Object[] { new Long(now) } );
		LogEntry lastStatusEntry = null;

		// Look up log entries in cache
		if ( logEntries == null ){
			loadLogEntriesCache(now);
		}

		Iterator it = logEntries.iterator();
		while ( it.hasNext() ) {
			LogEntry entry = (LogEntry) it.next();
			// Entries are in file order, so the last status entry in the window wins.
			if ( entry.hasFieldValue( SERVER_STATUS) ) {
				lastStatusEntry = entry;
			}
		}
		String returnString;
		if ( lastStatusEntry != null ) {
			// parsing for value
			returnString = lastStatusEntry.getFieldValueString( SERVER_STATUS );
		}
		else {
			returnString = UNKNOWN_STATUS;
		}
		logger.debugExit( method, returnString );
		return returnString;
	}

	/**
	 * @return long Number of milliseconds per cycle of execution.
	 */
	public long getCycleTime(){
		return this.cycleTime;
	}

	/**
	 * Set number of milliseconds per cycle of execution.  Sets the cycle
	 * time and invalidates the cache.
	 * @param milliseconds Number of milliseconds per cycle of execution.
	 */
	public void setCycleTime( long milliseconds ) {
		final String method = "setCycleTime(long milliseconds)";
		logger.debugEntry( method, new Object[] { new Long(milliseconds) } );
		// the current time is read but not used
		long now = System.currentTimeMillis();
		this.cycleTime = milliseconds;
		// invalidate internal cache, log entries will be reloaded
		this.logEntries = null;
		logger.debugExit(method);
	}

	/**
	 * Load and cache the log entries
	 */
	public void loadLogEntriesCache( long now )
	throws LogFileException{
		final String method = "loadLogEntriesCache(long now)";
		logger.debugEntry( method, new Object[] { new Long(now) } );
		// Retrieve log entries from log file, trimmed
		this.logEntries = getValidLogEntries( now - cycleTime );
		logger.debugExit( method );
	}


	/**
	 * Computes minimum value of the response time.
	 */
	public long getMinResponseTime( long now )
	throws LogFileException {
		Sigma min = new SigmaMin();
		return
			getAvgForField( MIN_RESPONSE_TIME, now, new RegularComputer(min, MIN_RESPONSE_TIME) );
	}

	/**
	 * Computes maximum value of the response time.
	 */
	public long getMaxResponseTime( long now )
	throws LogFileException {
		Sigma max = new SigmaMax();
		return
			getAvgForField( MAX_RESPONSE_TIME, now, new RegularComputer(max, MAX_RESPONSE_TIME) );
	}

	public long getAvgResponseTime( long now )
	throws LogFileException {
		Sigma averager	 = new SigmaWeightedMean();
		return
			getAvgForField( AVG_RESPONSE_TIME, now, new RegularComputer(averager, AVG_RESPONSE_TIME ) );
    }

	public long getNumInvocations( long now )
	throws LogFileException {
		Sigma averager	 = new SigmaSum();
		return
			getAvgForField(
				NUM_OPERATIONS, now, new RegularComputer(averager, NUM_OPERATIONS ) );
    }


	/**
	 * Determine the	 average number of operation invocations this server
	 * instance is receiving using the data from the server's log file.
	 */
	public long getOpsPerHour( long now )
	throws LogFileException {
		return getAvgForField( OPS_PER_HOUR, now, new OphComputer() );
	}

	/**
	 * Returns the log data for this server instance
	 */
	public List getLoggedData( long now )
	throws LogFileException {
		// Look up log entries in cache
		if ( logEntries == null ){
			loadLogEntriesCache(now);
		}
		return this.logEntries;
	}


	/**
	 * Looks through all cached log entries and accumulates the field of
	 * <code>fieldName</code> into a summarizing value using <code>computer</code>.
	 */
	private long getAvgForField( String fieldName, long now, Computer computer)
	throws LogFileException {
		final String method = "getAvgForField(String fieldName, long now, Sigma computer)";

		logger.debugEntry( method, new Object[] { fieldName, new Long(now), computer } );

		int retval = 0;

		// Look up log entries in cache
		if ( logEntries == null ){
			loadLogEntriesCache(now);
		}
		// An empty window raises NoMatchingEntries rather than returning 0, so callers can tell
		// "no data" apart from a true zero.
		if ( logEntries.isEmpty() ){
			NoMatchingEntries exc = new NoMatchingEntries();
			logger.warning( method, exc );
			throw exc;
		}

		int denominator = 0;
		Iterator iter  = logEntries.iterator();
		while ( iter.hasNext() ) {
			LogEntry e = (LogEntry) iter.next();

			// Skip status entries; only entries carrying both the requested
			// field and a count contribute.
			if (   !(e.hasFieldValue( SERVER_STATUS) )
			&&  e.hasFieldValue( fieldName )
			&& 	e.hasFieldValue( NUM_OPERATIONS ) ) {
				denominator++;

				// combine into retval
				computer.addEntry(e);
			}
		}

		// The denominator counts only contributing entries and may be 0 when none carries the
		// field; each Computer must handle that.
		retval = computer.computeFinalSum(denominator);
		logger.debugExit(method, new Integer(retval) );


		return retval;
	}


	/**
	 * Retrieve all log entries from the configured log file that this
	 * instance accepts, starting at the first entry whose timestamp is not
	 * earlier than <code>timeForFirstEntry</code>.
	 *
	 * @param timeForFirstEntry milliseconds at which the time window begins
	 */
	private List getValidLogEntries( long timeForFirstEntry)
	throws LogFileNotFound, NoMatchingEntries {
		final String method = "getValidLogEntries(long timeForFirstEntry)";

		logger.debugEntry(method, new Object[] { new Long(timeForFirstEntry) } );

		LinkedList retval = new LinkedList();

		//Determine whether the log file exists and make a
		//BufferedReader for it if so.
		File logFile = new File( getLogFileName() );
		if ( !logFile.exists() ) {
			LogFileNotFound exc = new LogFileNotFound(getServerName(), getLogFileName());
			logger.error( method, exc );
			throw exc;
		}

		BufferedReader logFileReader = null;
		try {
			logFileReader =
				new BufferedReader(new FileReader(logFile));

			//Read the first line from the log file
			String line = logFileReader.readLine();

			// Retrieve the portions of the log entries
			// pertaining to date and time
			String firstValidDate = getFirstValidDateString(timeForFirstEntry);

			// skip entries older than the first valid date
			boolean found = false;
			while ( line != null ) {
				// The comparison relies on zero-padded "YYYY-MM-DD HH:MM:SS" strings, where string
				// order matches time order; both sides use local time from Calendar.
				if ( after(firstValidDate, extractDateFromLogLine(line) ) ) {
					found = true;
					break;
				}
				line = logFileReader.readLine();
			}
			// No line is at or after the window start, so an empty list is returned;
			// getAvgForField then raises NoMatchingEntries.
			if ( !found ) {
				return retval;
			}

			// Iterate through all the lines in the service's log file
			while ( line != null ) {
				// Once the window starts, every later line is assumed to be in the window; lines
				// are expected in time order.
				if ( isValidLine(line, firstValidDate) ) {
					retval.addLast( logFactory.create(line) );
				}
				line = logFileReader.readLine();
			}
		} catch (FileNotFoundException fex) {
			logger.error(method, fex);
			throw new LogFileNotFound();
		} catch (IOException ex) {
			logger.error(method, ex);
			throw new NoMatchingEntries();
		} finally {
			if ( logFileReader != null ) {
				try {
					logFileReader.close();
				} catch (IOException cex) {
					logger.error(method, cex);
				}
			}
		}
		logger.debugExit(method, retval);
		return retval;
	}

	/**
	 * Is this log line one that pertains to this service?
	 */
	public abstract boolean isValidLine( String line, String firstValidDate );


	/**
	 * @return boolean whether the name of the server that this ARTServerInstanceImpl
	 * represents does occur in the supplied <code>line</code>.
	 *
	 */
	protected boolean isServerNameInLine(String line){
		// fixed log format
		return (line.indexOf("server="+getServerName())) >= 0;
	}

	/**
	 * @return boolean whether the name of the server that this ARTServerInstanceImpl
	 * represents does occur in the supplied <code>line</code> as the client
	 * field.
	 */
	protected boolean isClientNameInLine(String line){
		// fixed log format
		return (line.indexOf("client="+getServerName())) >= 0;
	}

	/**
	 * Extract the portions of the log entry containing the time
	 * and date.
	 */
	protected String extractDateFromLogLine( String logLine ){
		// Each line must have at least two tokens; a shorter line makes nextToken throw
		// NoSuchElementException, which is not caught here.
		StringTokenizer tokenizer = new StringTokenizer(logLine);
		StringBuffer dateTime = new StringBuffer( tokenizer.nextToken() );
		dateTime.append( ' ' );
		dateTime.append( tokenizer.nextToken() );
		return dateTime.toString();
	}

	/**
	 * Determine if date2 is not earlier than date1, presuming the dates are
	 * in the format
	 * YYYY-MM-DD HH:MM:SS.
	 */
	protected boolean after(String date1, String date2) {
		// The name is inverted: the result is true when date1 is at or before date2. For example,
		// "2001-01-01 00:00:00" against "2001-01-01 00:00:05" gives true.
		return date1.compareTo(date2) <= 0;
	}






	/**
	 * Get the date and the time that will be used as the least value
	 * within <code>getLoggedData()</code>, formatted as
	 * YYYY-MM-DD HH:MM:SS.
	 */
	private String getFirstValidDateString( long beginningOfCycle ) {
		Calendar caltime = Calendar.getInstance();
		caltime.setTime( new Date( beginningOfCycle ) );

		StringBuffer retval = new StringBuffer();
		retval.append( Integer.toString( caltime.get( Calendar.YEAR ) ) );
		retval.append( "-" );
		// Calendar.MONTH is zero-based, so January is 0 and adding 1 gives 1. Each field is
		// zero-padded to two digits so string comparison matches time order.
		int t = caltime.get( Calendar.MONTH ) + 1;
		if ( t < 10)
		retval.append("0");
		retval.append(Integer.toString(t));
		retval.append("-");
		t = caltime.get( Calendar.DAY_OF_MONTH);
		if (t < 10)
		retval.append("0");
		retval.append(Integer.toString(t));
		retval.append(" ");
		t = caltime.get( Calendar.HOUR_OF_DAY );
		if ( t < 10 )
		retval.append("0");
		retval.append(Integer.toString(t));
		retval.append(":");
		t = caltime.get( Calendar.MINUTE );
		if ( t < 10 )
		retval.append("0");
		retval.append(Integer.toString(t));
		retval.append(":");
		t = caltime.get( Calendar.SECOND );
		if ( t < 10 )
		retval.append("0");
		retval.append(Integer.toString(t));
		return retval.toString();
	}

	public String getLogfile() throws LogFileException {
		return logFileName;
	}
}
