package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventWrapper;

/**
 * Base abstract class for the classes which distribute the events according to
 * the constraints.
 * Object of this class should act on behalf of an event pipeline, which should
 * be referenced by the m_eventPipeline variable.
 */
public abstract class EventDistributor
{
	private EventPipeline m_eventPipeline = null;


	/* Constructor, stores the pipeline to act on behalf of */
	public EventDistributor( EventPipeline p_eventPipeline )
	{
		m_eventPipeline = p_eventPipeline;
	}

    
	/*
	 * Initialization, to be redefined with a proper function.
	 */
	public abstract boolean init();


	/*
	 * Delivering the event to the recipient
	 */
	public abstract void distributeEvent(
		EventWrapper p_eventWrapper );


	/*
	 * Accessor to the event pipeline
	 */
	public EventPipeline eventPipeline()
	{
		return m_eventPipeline;
	}
}
