package com.gallerel.corba.giop_snoop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_WorkQueue.WorkItem;

import org.omg.CORBA.LocalObject;

/**
 * incoming interceptor for the giop_snoop plugin
 */
class GIOPSnoopInInterceptor extends LocalObject
    implements InMessageInterceptor
{
    /* per-ORB plugin state */
    private GIOPSnoopPerORBState        m_orb_state;

    /* transport interceptor this incoming interceptor is bound to */
    private TransportInterceptor                m_transport_interceptor;

    /* next interceptor reference */
    private InMessageInterceptor                m_next_interceptor;
    /**
     * Verbosity is read once at construction, so a later configuration change does not affect this
     * interceptor.
     */
    private int             m_level;
    /**
     * True only until the first message is displayed, so the first message can be shown
     * differently from later ones.
     */
    private boolean                     m_initial_message;
    private GIOPSnoopMessage            m_message;

    /**
     * Shared with the sister outgoing interceptor so both directions of one connection log under
     * the same id.
     */
    private int                         m_endpoint_id;

    /**
     * name of the GIOP Snoop interceptor
     */
    private static final String GIOP_SNOOP_INTERCEPTOR_NAME = "GIOP_SNOOP";

    /**
     * Constructor
     */
    GIOPSnoopInInterceptor(GIOPSnoopPerORBState         orbState,
                               TransportInterceptor        transport_interceptor,
                               int                         endpoint_id)
    {
        m_orb_state = orbState;
        m_transport_interceptor = transport_interceptor;
        m_endpoint_id = endpoint_id;

        m_initial_message = true;
        // Reading the verbosity here requires load_configuration to have already run in the
        // per-ORB state.
        m_level = m_orb_state.config_verbosity();
        // The true flag marks this message logger as the incoming direction; the outgoing
        // interceptor passes false.
        m_message = new GIOPSnoopMessage(m_orb_state.orb(), true, m_endpoint_id);
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());
    }

    /*************************
     ** InMessageInterceptor
     *************************/

    /**
     * @param io_buffer buffer holding the incoming message
     * @param data the flags passed with the message
     * @param next_interceptor the outgoing interceptor
     * @return the WorkItem returned by the next interceptor
     */
    public WorkItem recv_message(
        Buffer                      io_buffer,
        int                 data,
        OutMessageInterceptor    next_interceptor)
    {
        // The log stream is fetched again on every call so a rolling file name follows the current
        // date and a failed open falls back to stderr.
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());
        m_message.display(m_level, m_initial_message, io_buffer);

        // Cleared after the display so only the very first message on this connection is treated
        // as initial.
        m_initial_message = false;

        // Swaps the passed outgoing interceptor for its snoop wrapper so replies flow back through
        // the snoop layer; an unmapped one is logged as a bad binding and forwarded as null.
        next_interceptor = (OutMessageInterceptor)
            m_orb_state.maps().out_interceptors().get(next_interceptor);
        if (next_interceptor == null)
        {
            m_message.bad_binding();
        }

        /* forward the call */
        return m_next_interceptor.recv_message(io_buffer, data,
                                               next_interceptor);
    }

    /**
     * @param close_state state in which the connection was closed
     */
    public void closed(CloseState close_state)
    {
        // Logging the closure comes first so the close is recorded even if a later step throws.
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());
        m_message.closure(close_state);

        /* remove transport interceptor / in binding from map */
        m_orb_state.maps().in_interceptors().remove(
            m_transport_interceptor);

        // The map entry is removed before forwarding, so a new binding on the same transport after
        // this point gets a fresh snoop interceptor.
        m_next_interceptor.closed(close_state);

        /* notify the server factory that connection closed */
        m_orb_state.server_factory().connection_closed(
            m_transport_interceptor);
    }

    /**
     * logs the protocol error and forwards it
     */
    public void protocol_error()
    {
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());
        m_message.protocol_error();
        m_next_interceptor.protocol_error();
    }

    /**
     * @param error_number the transport error
     */
    public void transport_error(int             error_number)
    {
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());
        m_message.transport_error(error_number);
        m_next_interceptor.transport_error(error_number);
    }

    /**
     * Refreshes the log stream only; unbind is not passed on to the next interceptor.
     */
    public void unbind()
    {
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());
    }

    public void reap()
    {
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());
        m_message.reap();
        m_next_interceptor.reap();
    }

    /**
     * @param endpoint_state the new endpoint state
     */
    public void endpoint_state(EndpointState endpoint_state)
    {
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());

        m_message.endpoint_state(endpoint_state);
        m_next_interceptor.endpoint_state(endpoint_state);
    }

    /**
     * @return returns true if the next interceptor is still operational
     */
    public boolean operational()
    {
        // Depends on next_interceptor having been set by register_interceptor; before that this
        // call fails on null.
        return m_next_interceptor.operational();
    }

    /**
     * sets the next interceptor, only the first one set is kept
     */
    public void next_interceptor(InMessageInterceptor    next_interceptor)
    {
        // First registration wins, so a second register_interceptor through another outgoing
        // interceptor on the same transport does not replace the chain.
        if (m_next_interceptor != null)
        {
            return;
        }
        m_next_interceptor = next_interceptor;
    }

    /**
     * @return the endpoint id of this interceptor
     */
    public int endpoint_id()
    {
        return m_endpoint_id;
    }

    /**
     * @return name of the interceptor
     */
    public String name()
    {
        return GIOP_SNOOP_INTERCEPTOR_NAME;
    }

    /**
     * @return the class name
     */
    public String toString()
    {
        return "GIOPSnoopInInterceptor";
    }

}    /* end class GIOPSnoopInInterceptor */
