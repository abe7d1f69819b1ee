package com.gallerel.management.service.server;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.management.IT_ManagementService.EventListener;
import com.gallerel.management.IT_ManagementService.EventWrapper;

import org.omg.CORBA.IntHolder;

/**
 * An event distributor reporting the events to the listener object, if
 * configured. If the event processor cannot reach the event listener, after
 * MAX_RETRY attempts, the listener is suspended.
 */

public class EventDistributorWithListener extends EventDistributor
{
	/**
	 * Suspends the listener after too many consecutive push failures.
	 */
	public EventDistributorWithListener( EventPipeline p_eventPipeline )
	{
		super( p_eventPipeline );
	}


	/*
	 * Initialization
	 */
	public boolean init()
	{
		// Retrieving the max_retry property value
		Configuration config = eventPipeline().eventProcessor().appManager().configuration();
		IntHolder maxRetryHolder = new IntHolder();
		try {
			// get_long fills an int holder; a missing key or a lookup error falls back to 4
			// failures.
			if ( config.get_long(
				EVENTPROCESSOR_MAX_RETRY_KEY, maxRetryHolder ) )
			{
				m_max_consecutive_failures = maxRetryHolder.value;
			}
			else {
				m_max_consecutive_failures = DEFAULT_EVENTPROCESSOR_MAX_RETRY;
			}
		}
		catch ( Exception ex ) {
			m_max_consecutive_failures = DEFAULT_EVENTPROCESSOR_MAX_RETRY;
		}
        
		// Successfully done
		return true;
	}


	/*
	 * Function which really sends the event to the
	 * event listener.
	 */
	public void distributeEvent(
		EventWrapper eventWrapper )
	{
		// Check the validity of the listener reference
		EventListener eventListener = eventPipeline().eventListener();
		if ( eventListener != null ) {
			try {
				// Send it !
				eventListener.push_notification( eventWrapper );

				// Set to 0 if success
				m_consecutive_failures = 0;
			}
			catch ( Exception ex ) {
				/*
				 * If failure(s has/have already happened), increment the number
				 * of consecutive failures.
				 * If limit is reached disable
				 * the forwarding, and also update the persistent file.
				 */
				if ( ++m_consecutive_failures >= m_max_consecutive_failures ) {
					// Get name of this pipeline, before it is disabled
					AppManagerInterface appManager = eventPipeline().eventProcessor().appManager();
					// The name is read before the listener is cleared, for the report; the
					// processor's persistent file then records the suspension.
					String name = eventPipeline().name();
					eventPipeline().setEventListener( null );
					appManager.reportMessage( ManagementEvents.DEAD_LISTENER_REMOVED, new Object[] { name } );
					eventPipeline().eventProcessor().updatePersistentFile();
				}
			}
		}
	}


	/*
	 * Attributes
	 */
	private int m_consecutive_failures = 0;
	private int m_max_consecutive_failures = 0;

	/*
	 * Constants
	 */
	private static final String EVENTPROCESSOR_MAX_RETRY_KEY = "event_processor:max_retry";
	private static final int DEFAULT_EVENTPROCESSOR_MAX_RETRY = 4;
}
