/*
 * Appends each event as one tab-separated line (event name, severity, managed MBean name, write
 * time, description) to a text file whose name is a configured base plus "." plus the current date
 * as ddMMyyyy. init reads the base from configuration and opens that day's file. distributeEvent
 * first calls updateFile, which rotates to a new file when the date differs from that of the open
 * file. init returns true even when writing is disabled. A missing or empty base keeps
 * m_filenameBase null, and nothing is written.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventWrapper;
import com.gallerel.management.JMXRemote.RemoteNotification;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.omg.CORBA.StringHolder;

/**
 * An event distributor which saves the events into a file.
 * The base file name is defined by the
 * event_log:filename_base value, and is given a suffix corresponding to
 * the current date (ddMMyyyy).
 * The file is rotated every day.
 */
public class EventDistributorWithFile extends EventDistributor
{
	public EventDistributorWithFile( EventPipeline p_eventPipeline )
	{
		super( p_eventPipeline );
	}
	

	/*
	 * Initialization
	 */
	public boolean init()
	{
		// Temporary store for the application manager
		AppManagerInterface appManager = eventPipeline().eventProcessor().appManager();
        
		// Get the filename prefix
		String filenameBase = null;
		boolean filenameBaseIsOk = false;
		try {
			StringHolder filenameBaseHolder = new StringHolder();
			// The key counts as found only when get_string returns true; a false return or any
			// exception leaves filenameBaseIsOk false.
			if ( appManager.configuration().get_string(
				LOG_KEY, filenameBaseHolder ) )
			{
				filenameBase = filenameBaseHolder.value.trim();
				filenameBaseIsOk = true;
			}
		}
		catch ( Exception ex ) {}
		// There are three outcomes: key absent, key set to a non-empty value, or key set to a
		// value that trims to empty, such as "   ".
		if ( !filenameBaseIsOk ) {
			appManager.reportMessage( ManagementEvents.CONFIG_INCOMPLETE, new Object[] {
				LOG_KEY, "disabling feature" } );
			appManager.reportMessage( ManagementEvents.FEATURE_DISABLED, new Object[] {
				"writing of the event logfile" } );
		}
		else if ( filenameBase != null && filenameBase.length() > 0 ) {
			appManager.reportMessage( ManagementEvents.CONFIG_VALUE, new Object[] {
				"event log filename base", filenameBase } );
			m_filenameBase = filenameBase;
		}
		else {
			appManager.reportMessage( ManagementEvents.CONFIG_INVALID, new Object[] {
				LOG_KEY, "empty", "disabling feature" } );
			appManager.reportMessage( ManagementEvents.FEATURE_DISABLED, new Object[] {
				"writing of the event logfile" } );
		}

		// Open the current file with logging
		if ( m_filenameBase != null ) {
			// The date string is recorded only when a base is configured, so updateFile's null
			// check stays true while the feature is disabled.
			m_dateString = currentDateString();
			String filename
				= new String( new StringBuffer().append( m_filenameBase ).append( "."
					).append( m_dateString ).toString() );
			try {
				// Append mode keeps lines already written to the same day's file, for example
				// after a restart on the same date.
				FileWriter fileWriter = new FileWriter( filename, true );
				m_printWriter = new PrintWriter( fileWriter );
			}
			catch ( Exception ex ) {
				appManager.printError(
					new StringBuffer().append( "Exception: "
						).append( ex.getMessage() ).toString() );
				ManagementUtil.traceException( ex );
				appManager.reportMessage(
					ManagementEvents.RESOURCE_UNAVAILABLE,
					new Object[] {
						new StringBuffer().append( "could not open the file "
							).append( filename ).toString() } );
				appManager.reportMessage( ManagementEvents.FEATURE_DISABLED, new Object[] {
					"writing of the event logfile" } );
				// Even after a failed open, m_filenameBase and m_dateString stay set, so
				// updateFile tries to open the next day's file.
				m_printWriter = null;
			}
		}
        
		// Successfully done
		return true;
	}


	/*
	 * Function which writes the event to the log file.
	 */
	public void distributeEvent(
		EventWrapper eventWrapper )
	{
		// Update the file
		updateFile();

		// Write to file
		if ( m_printWriter != null ) {
			try {
				RemoteNotification event = eventWrapper.notification;
				m_printWriter.print( new StringBuffer().append( event.event_name
					).append( "\t" ).toString() );
				m_printWriter.print( new StringBuffer().append( eventWrapper.severity
					).append( "\t" ).toString() );
				m_printWriter.print( new StringBuffer().append( event.managed_mbean_name
					).append( "\t" ).toString() );
				Date date = new Date();
				// This timestamp is the time of writing, not a time carried by the notification.
				DateFormat dateFormat = new SimpleDateFormat(
					"yyyy.MM.dd HH:mm:ss" );
				m_printWriter.print( new StringBuffer().append( dateFormat.format( date )
					).append( "\t" ).toString() );
				m_printWriter.println( event.event_description );
				// Flushing after each event puts the line in the file at once instead of leaving
				// it in the writer's buffer.
				m_printWriter.flush();
			}
			catch ( Exception ex ) {
				ManagementUtil.traceException( ex );
			}
		}
	}


	/*
	 * Updates the opened file, ensuring that the name is up-to-date
	 */
	private void updateFile()
	{
		String dateString = null;
        
		// Compute the current date
		try {
			// This returns early when no base is configured, and also when init has not run.
			if ( m_filenameBase == null || m_dateString == null )
				return;
			dateString = currentDateString();
			// The file is rotated only when an event arrives, so a day with no events creates no
			// file.
			if ( m_dateString.equals( dateString ) )
				return;

			// Close the file, if any
			if ( m_printWriter != null )
				m_printWriter.close();
		}
		catch ( Exception ex ) {
			ManagementUtil.traceException( ex );
		}

		// Open a new file
		String filename = null;
		try {
			// The new date is stored before the open, so if the open fails, no retry happens until
			// the date changes again.
			m_dateString = dateString;
			filename = new String( new StringBuffer().append( m_filenameBase ).append( "."
				).append( m_dateString ).toString() );
			FileWriter fileWriter = new FileWriter( filename, true );
			m_printWriter = new PrintWriter( fileWriter );
		}
		catch ( Exception ex ) {
			AppManagerInterface appManager = eventPipeline().eventProcessor().appManager();
			ManagementUtil.traceException( ex );
			appManager.reportMessage(
				ManagementEvents.RESOURCE_UNAVAILABLE,
				new Object[] { new StringBuffer().append( "could not open the file "
					).append( filename ).toString() } );
			appManager.reportMessage( ManagementEvents.FEATURE_DISABLED, new Object[] {
				"writing of the event logfile" } );
			m_printWriter = null;
		}
	}


	/*
	 * Returns the current date in the form "ddMMyyyy"
	 */
	private String currentDateString()
	{
		Date date = new Date();
		// The date is formatted in the JVM's default time zone, so the rotation boundary follows
		// local midnight.
		DateFormat dateFormat = new SimpleDateFormat( "ddMMyyyy" );
		return dateFormat.format( date );
	}


	/*
	 * Attributes
	 */
	private String m_filenameBase = null;
	/**
	 * Holds the date of the currently open file, or null when logging is not configured.
	 */
	private String m_dateString = null;
	/**
	 * Null when writing is disabled or the last open failed; distributeEvent skips writing in that
	 * case.
	 */
	private PrintWriter m_printWriter = null;

	/*
	 * Constants
	 */
	private static final String LOG_KEY = "event_log:filename_base";
}
