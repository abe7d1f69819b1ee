package com.gallerel.corba.atli2.ip;

import com.gallerel.corba.IT_Buffer.BufferManager;
import com.gallerel.corba.IT_Buffer.BufferManagerHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;
import com.gallerel.corba.OrbixWeb;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;

/**
 * Per-ORB state of the ATLI2 IP plug-in.  It resolves the ORB services
 * it needs, and creates and registers the transport supplied by a
 * subclass.
 **/
public abstract class PerORBStateImplBase extends LocalObject
                                          implements PerORBState
{
    /**
     * Default constructor.
     **/
    public PerORBStateImplBase()
    {
    }


    /**
     * Creates the transport object and registers it as an initial reference.
     *
     * @param orb the ORB this state belongs to.
     */
    public PerORBStateImplBase(ORB orb)
    {
        m_orb = orb;

        // Each lookup failure is swallowed and leaves its field null. Code that uses a missing
        // service then gets a NullPointerException, such as the event log on the next step.
        try
        {
            m_buffer_manager = BufferManagerHelper.narrow
                (m_orb.resolve_initial_references
                   ("IT_BufferManager"));
        }
        catch (InvalidName e){}
        catch (SystemException e){}

        try
        {
            m_work_queue = WorkQueueHelper.narrow
                (m_orb.resolve_initial_references
                   ("IT_MultipleThreadWorkQueue"));
        }
        catch (InvalidName e){}
        catch (SystemException e){}

        try
        {
            m_event_log = EventLogHelper.narrow
                (m_orb.resolve_initial_references
                   ("IT_EventLog"));
        }
        catch (InvalidName e){}
        catch (SystemException e){}

        // The filter is cached so log_message can test bits without calling the event log. The
        // observer below keeps the cache current.
        m_subsystem_filter = m_event_log.get_filter("IT_ATLI2_IP");

        m_filter_observer_registration =
            m_event_log.register_filter_observer
                            (
                                "IT_ATLI2_IP", 
                                new FilterObserverImpl(this)
                            );

        // The transport is created only after the log and services are resolved, because the
        // subclass factory may use them through this object.
        m_transport = create_transport();

        try
        {
            // The third argument is passed as true. A BAD_PARAM, for example for a name that is
            // already registered, is passed on to the caller and ends construction.
            OrbixWeb.ORB(m_orb).it_register_initial_reference(TRANSPORT_NAME, 
                                                              m_transport, 
                                                              true);
        }
        catch (BAD_PARAM p)
        {
            throw p;
        }
    }


    /**
     * Generate a string representation of the per-ORB state object.
     *
     * @return The string representation.
     **/
    public String toString()
    {
        return "PerORBStateImplBase[transport=" + m_transport + "]";
    }


    /**
     * Method used by other ATLI2 objects owned by a particular ORB to retrieve
     * the per-ORB <code>BufferManager</code> for that ORB.
     *
     * @return the ORB's <code>BufferManager</code> instance.
     **/
    public BufferManager buffer_manager()
    {
        return m_buffer_manager;
    }


    /**
     * Method used by other ATLI2 objects owned by a particular ORB to retrieve
     * the per-ORB <code>EventLog</code> for that ORB.
     *
     * @return the ORB's <code>EventLog</code> instance.
     **/
    public EventLog event_log()
    {
        return m_event_log;
    }


    /**
     * Generate access to the <code>ORB</code> which owns this
     * per-ORB state object.
     *
     * @return The ORB.
     **/
    public ORB orb()
    {
        return m_orb;
    }


    /**
     * Nothing to do when ORB initialization completes.
     **/
    public void init_complete()
    {
    }


    /**
     * @return always false.
     **/
    public boolean in_invocation_context()
    {
        return false;
    }


    /**
     * The filter is cleared, but the observer stays registered until shutdown_complete, so a later
     * filter change can turn logging back on.
     */
    public void shutdown_server()
    {
        // Clearing the filter stops all further messages from this subsystem.
        m_subsystem_filter = 0;
    }


    public void shutdown_client()
    {
    }


    public void shutdown_complete()
    {
        m_filter_observer_registration.unregister();
    }


    /**
     * Log this message to the log.
     * @param severity See <code>com.gallerel.corba.IT_Logging.EventLog</code> 
     *        for more details.
     * @param filter_bit The value of the bit in the filter specific 
     *        to this message.
     * @param message the name of the event, defined in the EventMessages class.
     **/
    public final void log_message(int severity, short filter_bit,
                                  String message)
    {
        // A message is logged only if its filter_bit is set in the subsystem filter. For example,
        // filter 0x60 lets bit 32 through but not bit 8.
        if ((m_subsystem_filter & filter_bit) != 0)
            report_message(severity, filter_bit, message, NO_EVENT_PARAMS);
    }


    /**
     * Overloaded convenience <code>log_message()</code> method which allows
     * a single parameter to be specified.
     *
     * @param severity See <code>com.gallerel.corba.IT_Logging.EventLog</code> 
     *        for more details.
     * @param filter_bit The value of the bit in the filter specific 
     *        to this message.
     * @param message The name of the event, defined in the EventMessages class.
     * @param param1 the first parameter required by the <code>message</code>.
     **/
    public final void log_message(int severity, short filter_bit,
                                  String message,
                                  String param1)
    {
        // The Any parameters are built only after the filter check, so suppressed messages cost no
        // allocation.
        if ((m_subsystem_filter & filter_bit) != 0)
        {
            Any[] params = new Any[1];

            params[0] = m_orb.create_any();
            params[0].insert_string(param1);

            report_message(severity, filter_bit, message, params); 
        }
    }


    /**
     * Overloaded convenience <code>log_message</code> which allows
     * two parameters to be specified, whereas,
     * {@link #log_message(int, short, String, String)} allows a single
     * parameter to be entered, and {@link #log_message(int, short, String)}
     * all by itself.
     *
     * @param severity See <code>com.gallerel.corba.IT_Logging.EventLog</code> 
     *        for more details.
     * @param filter_bit The value of the bit in the filter specific 
     *        to this message.
     * @param message The name of the event, defined in the EventMessages class.
     * @param param1 the first parameter required by the <code>message</code>.
     * @param param2 the second parameter required by the <code>message</code>.
     **/
    public final void log_message(int severity, short filter_bit,
                                  String message,
                                  String param1,
                                  String param2)
    {
        if ((m_subsystem_filter & filter_bit) != 0)
        {
            Any[] params = new Any[2];

            params[0] = m_orb.create_any();
            params[0].insert_string(param1);

            params[1] = m_orb.create_any();
            params[1].insert_string(param2);

            report_message(severity, filter_bit, message, params); 
        }
    }


    private void report_message(int severity, short filter_bit,
                                String message,
                                Any[] params)
    {
        m_event_log.report_message("IT_ATLI2_IP", 
                                   severity, filter_bit,
                                   message, params);
    }

    /**
     * Factory method creating the transport instance of this ORB.
     *
     * @return the transport instance.
     **/
    protected abstract IPTransportImplBase create_transport();

	/**
	 * One shared empty array is used for messages that take no parameters.
	 */
	private static final Any[] NO_EVENT_PARAMS = new Any[0];

    private ORB m_orb;

    private BufferManager m_buffer_manager;

    private WorkQueue m_work_queue;
    private EventLog m_event_log;

    private IPTransportImplBase m_transport;

    private static final String TRANSPORT_NAME = "IT_IPTransport";

    /**
     * volatile because the observer callback writes it on another thread while log_message reads
     * it without locking.
     */
    private volatile short m_subsystem_filter;

    private FilterObserverRegistration m_filter_observer_registration;

    /**
     * Observer that updates the cached filter of the ATLI2 subsystem
     * when it changes.
     *
     * @see com.gallerel.corba.IT_Logging.EventLog
     **/
    private static class FilterObserverImpl extends LocalObject
                                            implements FilterObserver
    {
        private final PerORBStateImplBase owner;

        private FilterObserverImpl(PerORBStateImplBase owner)
        {
            this.owner = owner;
        }

        /**
         * Replaces the whole cached filter, including after shutdown_server has cleared it.
         */
        public void notify_change(String subsystem_name, short filter)
        {
            owner.m_subsystem_filter = filter;
        }
    }
}
