package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;

import org.omg.CORBA.LocalObject;

/**
 * An implementation of the fIT_Logging module's
 * FilterObserverRegistration interface.
 * <p>
 * Instances are not intended to be created directly by application
 * developers.  Instead, an instance is handed out when a filter observer
 * is registered with the event log.
 */
public final class FilterObserverRegistrationImpl
    extends LocalObject
    implements FilterObserverRegistration {

    /**
     * (package private) Constructor, used internally
     */
    FilterObserverRegistrationImpl(
        final String subsystem,
        final FilterObserver observer,
        final EventLogImpl event_log) {

        // The three references are stored as passed and never reassigned afterwards, so each
        // registration is tied to one subsystem, observer and log for its lifetime.
        m_subsystem = subsystem;
        m_observer = observer;
        m_event_log = event_log;

    }

    /**
     * Returns a formatted name containing the subsystem identifier
     * (see fIT_Logging.idl) that the registration was made for.
     */
    public final String toString() {

        // The subsystem is used as given; a null subsystem prints as "null" rather than failing.
        return "FilterObserverRegistration for " + m_subsystem;

    }


    /**
     * Private data
     */
    private String m_subsystem;
    private FilterObserver m_observer;
    private EventLogImpl m_event_log;


    /* --- IDL FilterObserverRegistration interface operations --- */


    /**
     * The subsystem for which a call has been registered to observe filter
     * changes
     */
    public final String subsystem() {

        return m_subsystem;
    }


    /**
     * The observer provided by the caller.
     */
    public final FilterObserver observer() {

        return m_observer;
    }


    /**
     * Unregisters the event log filter observer represented by this object.
     * The observer will no longer receive notification of changes to event log
     * filters for the subsystem.
     */
    public final void unregister() {

        // Removal goes through the event log that issued this object, so the registration itself
        // keeps no state about whether it is still active; calling this twice simply asks the log
        // again.
        m_event_log.unregister_filter_observer(this);
    }
}
