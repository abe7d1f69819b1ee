package com.gallerel.management.provider.common;

/**
 * Provides access to various fields of a log entry
 * received from the ART log file.  Assumes the presence of the following
 * fields separated by blanks in the order listed with
 * these meanings:
 * (date) (time) (server) (client) (operation) (status) [service=WebService] [operation=sayHello]
 * [arrivetime=...] [starttime=...]
 * [endtime=...] [init=...] [min=...] [max=...] [avg=...] [count=...] [cpu=...]
 * [fail=...] (transient) (system) (corba) [arch=...]
 */
public interface LogEntry {

	/**
	 * Retrieve the date and time of the log entry.
	 * @see LogEntry
	 */
	public String getDateString();

	/**
	 * Retrieve the portion of the log line that is beyond the
	 * first two tokens.
	 */
	public String getOpaquePart();

	/**
	 * Retrieve whether the given fieldname is in the log line.
	 *
	 * @param fieldName Name of the field
	 * @see LogEntry
	 */
	public boolean hasFieldValue( String fieldName);

	/**
	 * Retrieve the value of the field as integer if it is found within the log
	 * line; throws an exception if a parsing error occurs.
	 *
	 * @param fieldName Name of the field
	 * @see LogEntry
	 */
	public int getFieldValueInt(String fieldName)
	throws ParsingException;

	/**
	 * Retrieve the value of the field as a string if it is found within the configured
	 * log line; otherwise return null.
	 *
	 * @param fieldName Name of the field
	 * @see LogEntry
	 */
	public String getFieldValueString(String fieldName);
}
