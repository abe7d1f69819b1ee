package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventWrapper;
import com.gallerel.management.JMXRemote.RemoteNotification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class contains a buffer for keeping the event history.
 * Optionally, it is possible to save the history to a persistent storage.
 */

public class EventHistory
{
	/*
	 * Constructor
	 */
	public EventHistory()
	{
	}
	public EventHistory( EventProcessor p_eventProcessor )
	{
		m_eventProcessor = p_eventProcessor;
	}


	/*
	 * Initialization
	 */
	synchronized boolean init()
	{
		// Temporary storage for the application manager
		AppManagerInterface appManager = m_eventProcessor.appManager();

		// Store a time-stamp for the history events
		m_sequenceBase = currentDateTimeString();
		m_sequenceOffset = 0;
        
		// Get the persistent filename and capacity
		if ( m_config == null )
			m_config = new EventHistoryConfiguration( appManager );
		m_persistentFile = m_config.getPersistentFile();
		if ( m_persistentFile != null ) {
			// Open, create or repair the file
			initPersistentFile();

			// Trace
			appManager.reportMessage( ManagementEvents.DATA_FOUND, new Object[] {
				"number of history events",
				new Integer( m_container.size() ) } );
		}
		// Capacity is read only after the file is loaded, so a loaded history may be larger until
		// the first trim.
		m_capacity = m_config.getCapacity();
		m_trimInterval = m_config.getTrimInterval();

		// Start the trimming thread
		setupTrimThread();
		return true;
	}

	/*
	 * Instantiate the trim thread and start it
	 */
	private void setupTrimThread()
	{
		// Setup the thread for trimming the history file
		m_trimThread = new TrimThread( this, m_trimInterval );
		m_trimThread.start();
	}


	/*
	 * Cleaning up
	 */
	synchronized void cleanUp()
	{
		// Ensure closing the object output stream
		try {
			if ( m_objectOutputStream != null ) {
				m_objectOutputStream.close();
				m_objectOutputStream = null;
			}
		}
		catch ( Exception ex ) {
			ManagementUtil.traceException( ex );
		}

		// Terminate the trim thread
		try {
			// Waits at most 3 seconds for the trim thread, then only warns if it is still running.
			m_trimThread.join( 3000 );
		}
		catch ( Exception ex ) {
			// Nothing needs to be done
		}
		if ( m_trimThread.isAlive() ) {
			// Push a warning
			m_eventProcessor.appManager().reportMessage(
				ManagementEvents.THREAD_UNTERMINATED,
				new Object[] { m_trimThread.getName() } );
		}
	}


	/*
	 * Adds an event to the history
	 */
	public synchronized void add(
		RemoteNotification remoteNotification )
	{
		// Creates a HistoryItem for this remote notification
		HistoryItem historyItem = new HistoryItem( remoteNotification, m_eventProcessor.appManager().mainORB() );

		// Save the history item to the persistent storage
		saveHistoryItem( historyItem );

		// Add the history item to the container
		historyItem.setAllowDuplicatesWhenSaving( true );
		m_container.add( historyItem );
	}


	/*
	 * Getters
	 */
	public synchronized EventWrapper getFirst()
	{
		int size = m_container.size();
		if ( size <= 0 )
			return null;
		HistoryItem historyItem = (HistoryItem) m_container.get( 0 );
		return EventWrapperFactory.newInstance( historyItem, m_sequenceBase, m_sequenceOffset );
	}
	public synchronized EventWrapper getLast()
	{
		int size = m_container.size();
		if ( size <= 0 )
			return null;
		HistoryItem historyItem = (HistoryItem)
			m_container.get( size - 1 );
		// Sequence numbers are m_sequenceOffset plus the index in the container; they stay stable
		// while trimming raises the offset.
		return EventWrapperFactory.newInstance(
			historyItem, m_sequenceBase, m_sequenceOffset + size - 1 );
	}
	public synchronized EventWrapper getNext(
		long p_sequenceNumber )
	{
		return get( p_sequenceNumber + 1 );
	}
	public synchronized EventWrapper getPrevious(
		long p_sequenceNumber )
	{
		return get( p_sequenceNumber - 1 );
	}


	/*
	 * Trims the event history, so that its contents does not exceed m_capacity.
	 */
	public synchronized void trim()
	{
		// Check if there is something to do
		if ( m_container.size() <= m_capacity )
			return;

		AppManagerInterface appManager = m_eventProcessor.appManager();
        
		// Trim the container of HistoryItem objects
		int difference = m_container.size() - m_capacity;
		for ( int i = 0; i < difference; i++ )
			m_container.remove( 0 );
		m_sequenceOffset += difference;
		if ( m_objectOutputStream != null ) {
			// Rewrite the persistent file through a temporary file
			try {
				File temporaryFile = new File( new StringBuffer().append( m_persistentFile.getPath() ).append( ".tmp" ).toString() );
				FileOutputStream fos = new FileOutputStream( temporaryFile );
				ObjectOutputStream oos = new ObjectOutputStream( fos );
				oos.writeObject( m_sequenceBase );
				oos.writeLong( m_sequenceOffset );
				boolean isOk = true;
				for ( int i = 0; i < m_container.size(); i++ ) {
					// The rewrite stops on shutdown and the temporary file is discarded, leaving
					// the old file and its stream in place.
					if ( appManager.isShuttingDown() ) {
						isOk = false;
						break;
					}
					( (HistoryItem) m_container.get( i )
						).writeObject( oos );
				}
				oos.close();
				if ( isOk ) {
					// Close current stream
					m_objectOutputStream.close();
					// Delete the file, if necessary
					m_persistentFile.delete();
					// Rename the temporary file
					if ( temporaryFile.renameTo( m_persistentFile ) ) {
						// Do nothing
					}
					else {
						throw new IOException( new StringBuffer().append( "Could not rename the file "
							).append( temporaryFile.getPath() ).toString() );
					}
					// Create new ObjectOutputStream and parameterize it
					fos = new FileOutputStream(
						m_persistentFile.getPath(), true );
					// The appending stream goes through HistoryOutputStream, enabled after the
					// ObjectOutputStream writes its header, so the file should keep a single
					// header.
					HistoryOutputStream hos = new HistoryOutputStream( fos );
					m_objectOutputStream = new ObjectOutputStream( hos );
					hos.enable();
					m_objectOutputStream.reset();
				}
				else {
					// Delete the temporary file
					temporaryFile.delete();
				}
			}
			catch ( Exception ex ) {
				ex.printStackTrace();
				ManagementUtil.traceException( ex );
				appManager.printError( new StringBuffer().append( "Could not trim the file "
					).append( m_persistentFile.getPath() ).toString() );
				appManager.reportMessage(
					ManagementEvents.RESOURCE_UNAVAILABLE,
					new Object[] { new StringBuffer().append( "could not trim the file "
						).append( m_persistentFile.getPath() ).toString() } );
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter( sw );
				ex.printStackTrace( pw );
				String stackTrace = sw.toString();
				appManager.reportMessage( ManagementEvents.EXCEPTION_RAISED, new Object[] {
					"Trimming event history", stackTrace } );
				appManager.reportMessage( ManagementEvents.FEATURE_DISABLED, new Object[] {
					"persistency of events" } );
				// After a failed trim, persistence stays off for the rest of the run.
				m_objectOutputStream = null;
			}
		}
	}

	
	/*
	 * Accessors and mutators
	 */
	public EventProcessor eventProcessor()
	{
		return (EventProcessor) m_eventProcessor;
	}
	public String sequenceBase()
	{
		return m_sequenceBase;
	}


	/*
	 * Utility private functions
	 */
	private EventWrapper get(
		long p_sequenceNumber )
	{
		// Numbers below the offset have been trimmed, and numbers past the end do not exist yet;
		// both give null.
		if ( p_sequenceNumber < m_sequenceOffset )
			return null;
		int index = (int) ( p_sequenceNumber - m_sequenceOffset );
		if ( index >= m_container.size() )
			return null;
		HistoryItem historyItem = (HistoryItem)
			m_container.get( index );
		return EventWrapperFactory.newInstance(
			historyItem, m_sequenceBase, m_sequenceOffset + index );
	}
	private String currentDateTimeString()
	{
		Date date = new Date();
		DateFormat dateFormat = new SimpleDateFormat(
			"yyyy.MM.dd HH:mm:ss" );
		return dateFormat.format( date );
	}
	private void initPersistentFile()
	{
		if ( m_persistentFile == null )
			return;

		AppManagerInterface appManager = m_eventProcessor.appManager();
        
		/* Open, create or repair the file */
		try {
			// Check if the file exists
			boolean fileExists = m_persistentFile.exists();

			// Load contents, if any
			if ( fileExists ) {
				FileInputStream fis = new FileInputStream(
					m_persistentFile );
				ObjectInputStream ois = new ObjectInputStream( fis );
				m_sequenceBase = (String) ois.readObject();
				m_sequenceOffset = ois.readLong();
				try {
					try {
						// Reading stops at the first IOException, which is taken as the end of the
						// stored history.
						while ( true ) {
							HistoryItem historyItem = new HistoryItem( m_eventProcessor.appManager().mainORB() );
							historyItem.readObject( ois );
							m_container.add( historyItem );
						}
					}
					catch ( IOException ex ) {
						// End of the stored history
						ois.close();
					}
				}
				catch ( Exception ex ) {
					// This file is corrupted
					ex.printStackTrace();
					try {
						ois.close();
					}
					catch ( Exception ex2 ) {
					}
					ManagementUtil.traceException( ex );
					appManager.printError(
						new StringBuffer().append(
							"Corrupted contents found in file "
						).append( m_persistentFile.getPath() ).toString() );
					appManager.reportMessage(
						ManagementEvents.DATA_CORRUPTED,
						new Object[] {
							m_persistentFile.getPath(),
							"removed entire history" } );
					m_persistentFile.delete();
					fileExists = false;
				}
			}

			// Create the object output stream
			if ( fileExists ) {
				// Prepare object output stream
				FileOutputStream fos = new FileOutputStream(
					m_persistentFile.getPath(), true );
				HistoryOutputStream hos = new HistoryOutputStream( fos );
				m_objectOutputStream = new ObjectOutputStream( hos );
				hos.enable();
				m_objectOutputStream.reset();
			}
			else {
				// Create file and prepare object output stream
				FileOutputStream fileOutputStream
					= new FileOutputStream( m_persistentFile );
				m_objectOutputStream = new ObjectOutputStream( fileOutputStream );

				// Write the first object, which gives the sequence base
				m_objectOutputStream.writeObject( m_sequenceBase );

				// Write the sequence offset as a primitive type
				m_objectOutputStream.writeLong( m_sequenceOffset );
				m_objectOutputStream.flush();
			}
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
			ManagementUtil.traceException( ex );
			appManager.printError( new StringBuffer().append( "Could not open the file "
				).append( m_persistentFile.getPath() ).toString() );
			appManager.reportMessage(
				ManagementEvents.RESOURCE_UNAVAILABLE,
				new Object[] { new StringBuffer().append( "could not open the file "
					).append( m_persistentFile.getPath() ).toString() } );
			appManager.reportMessage(
				ManagementEvents.FEATURE_DISABLED,
				new Object[] { "persistency of events" } );
			m_objectOutputStream = null;
		}
	}
	private void saveHistoryItem(
		HistoryItem p_historyItem )
	{
		// Check if the file is writable
		if ( m_objectOutputStream == null )
			return;

		// Writing the history item to the output stream
		try {
			p_historyItem.writeObject( m_objectOutputStream );
			// Flushed after each item so that a crash loses at most the item being written; write
			// errors are traced and the item stays only in memory.
			m_objectOutputStream.flush();
		}
		catch ( Exception ex ) {
			ManagementUtil.traceException( ex );
		}
	}
    

    /*
     * Accessors and mutators for the history state and configuration
     */
	int getCapacity()
	{
		return m_capacity;
	}
	void setCapacity( int newCapacity )
	{
		m_capacity = newCapacity;
	}
	int getNumberOfEventsInContainer()
	{
		return m_container.size();
	}
	public void setEventProcessor( EventProcessor processor )
	{
		m_eventProcessor = processor;
	}
	void setEventHistoryConfiguration( EventHistoryConfigurationInterface config )
	{
		m_config = config;
	}
	boolean isPersistenceEnabled()
	{
		return ( m_objectOutputStream != null );
	}
    

	/*
	 * Attributes
	 */
	private EventHistoryConfigurationInterface m_config = null;
	private EventProcessorInterface m_eventProcessor = null;
	private String m_sequenceBase = null;
	private ArrayList m_container = new ArrayList();
	private File m_persistentFile = null;
	private ObjectOutputStream m_objectOutputStream = null;
	private long m_sequenceOffset = 0;
	private int m_capacity = 1000;
	private TrimThread m_trimThread = null;
	private int m_trimInterval = 600;
}
