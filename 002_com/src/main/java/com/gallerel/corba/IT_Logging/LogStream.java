package com.gallerel.corba.IT_Logging;

import org.omg.CORBA.Any;

/**
 * A destination that the event log writes its events to.
 */
public interface LogStream extends org.omg.CORBA.LocalInterface
{
    /**
     * Reports one event whose payload is carried as an Any.
     */
    void report_event(String application, String subsystem, int event_id, short priority, int timestamp, Any event_data);

    /**
     * Reports a text description together with its Any parameters.
     */
    void report_message(String application, String subsystem, int event_id, short priority, int timestamp, String description, Any[] parameters);
} // interface LogStream
