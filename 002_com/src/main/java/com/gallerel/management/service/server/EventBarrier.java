package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventWrapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.omg.CORBA.StringHolder;

/**
 * Class providing the blocking functionality, based on the severity of each
 * notification and the threshold set by the user.
 */
public class EventBarrier
{
	// Constructor
	public EventBarrier( EventPipeline p_pipeline )
	{
		// The pipeline may be null here; init() then returns false instead of failing.
		m_eventPipeline = p_pipeline;
	}


	/*
	 * Initialization
	 */
	boolean init()
	{
		// Each link to the application manager is checked in turn, so a partially built pipeline
		// makes init() return false without throwing.
		if ( m_eventPipeline == null )
			return false;
		if ( m_eventPipeline.eventProcessor() == null )
			return false;

		AppManagerInterface appManager = m_eventPipeline.eventProcessor().appManager();
		if ( appManager == null )
			return false;
		String persFilename = null;

		// Find out the persistent file for the threshold
		boolean persFilenameIsOk = false;
		try {
			// Any exception from the configuration lookup is swallowed and treated the same as a
			// missing key, which leaves persistence disabled.
			StringHolder persFilenameHolder = new StringHolder();
			if ( appManager.configuration().get_string(
				PERS_KEY, persFilenameHolder ) )
			{
				persFilename = persFilenameHolder.value.trim();
				persFilenameIsOk = true;
			}
		}
		catch ( Exception ex ) {}
		if ( !persFilenameIsOk ) {
			if ( m_eventPipeline.isLogfile() ) {
				appManager.reportMessage( ManagementEvents.CONFIG_INCOMPLETE, new Object[] { PERS_KEY,
					"disabling feature" } );
				appManager.reportMessage( ManagementEvents.FEATURE_DISABLED, new Object[] {
					"persistency of event thresholds" } );
			}
		}
		else if ( persFilename != null && persFilename.length() > 0 ) {
			if ( m_eventPipeline.isLogfile() ) {
				appManager.reportMessage(
					ManagementEvents.CONFIG_VALUE,
					new Object[] {
						"persistent filename base of thresholds",
						persFilename } );
			}
			// Append with "_" and the event pipeline's name to make it unique
			String filenamePlus
				= new StringBuffer().append( persFilename ).append( "_" ).append( m_eventPipeline.name() ).toString();
			m_persistentFile = new File( filenamePlus );
		}
		else {
			if ( m_eventPipeline.isLogfile() ) {
				appManager.reportMessage( ManagementEvents.CONFIG_INVALID, new Object[] { PERS_KEY,
					"empty", "disabling feature" } );
				appManager.reportMessage( ManagementEvents.FEATURE_DISABLED, new Object[] {
					"persistency of event thresholds" } );
			}
		}

		// Load contents
		if ( m_persistentFile != null )
			loadContents();

		// Trace
		appManager.reportMessage(
			ManagementEvents.DATA_FOUND,
			new Object[] {
				"threshold of " + m_eventPipeline.name(),
				new Integer( m_threshold ) } );
		return true;
	}


	/*
	 * Checks if this notification can go.
	 */
	public synchronized boolean isAllowed( EventWrapper eventWrapper )
	{
		/* Check the current severity with the set threshold */
		return ( eventWrapper.severity < m_threshold );
	}


	/*
	 * Accessors and mutators
	 */
	public synchronized short getThreshold()
	{
		return m_threshold;
	}
	public synchronized void setThreshold( short p_threshold )
	{
		// Values outside 0..4 are ignored silently, leaving both the threshold and the file
		// unchanged.
		if ( p_threshold >= 0 && p_threshold <= 4 ) {
			m_threshold = p_threshold;
			saveContents();
		}
	}
	public EventPipeline eventPipeline()
	{
		return m_eventPipeline;
	}


	/*
	 * Persistent contents management
	 */
	private void saveContents()
	{
		// Check access to the application manager
		if ( m_persistentFile == null )
			return;
		if ( m_eventPipeline == null )
			return;
		if ( m_eventPipeline.eventProcessor() == null )
			return;
		if ( m_eventPipeline.eventProcessor().appManager() == null )
			return;

		// Perform saving
		try {
			File temporaryFile = new File(
				new StringBuffer().append( m_persistentFile.getPath() ).append( ".tmp" ).toString() );
			FileOutputStream fos = new FileOutputStream( temporaryFile );
			DataOutputStream dos = new DataOutputStream( fos );
			dos.writeShort( m_threshold );
			dos.close();

			// Replace the original with the new, if possible
			m_persistentFile.delete();
			if ( temporaryFile.renameTo( m_persistentFile ) ) {
				// Do nothing
			} else {
				// Do nothing
			}
		}
		catch ( Exception ex ) {
			ManagementUtil.traceException( ex );
		}
	}
	private void loadContents()
	{
		// Check access to the application manager
		if ( m_persistentFile == null )
			return;
		if ( m_eventPipeline == null )
			return;
		if ( m_eventPipeline.eventProcessor() == null )
			return;
		if ( m_eventPipeline.eventProcessor().appManager() == null )
			return;

		// Try to read a file and return what we got
		try {
			if ( m_persistentFile.exists() ) {
				FileInputStream fis = new FileInputStream( m_persistentFile );
				DataInputStream dis = new DataInputStream( fis );
				short threshold = dis.readShort();
				dis.close();
				// An out-of-range stored value is ignored, so a corrupt file cannot set a
				// threshold the setter would reject.
				if ( threshold >= 0 && threshold <= 4 )
					m_threshold = threshold;
			}
		}
		catch ( Exception ex ) {
			ManagementUtil.traceException( ex );
		}
	}


	/*
	 * Attributes
	 */
	private EventPipeline m_eventPipeline = null;
	/**
	 * Valid thresholds are 0..4; the default 4 lets every severity below 4 through.
	 */
	private short m_threshold = 4;
	private File m_persistentFile = null;

	/*
	 * Constants
	 */
	private final static String PERS_KEY
		= "event_barrier:persistent_filename";
}
