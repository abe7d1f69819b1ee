package com.gallerel.corba.giop_snoop;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;

import org.omg.CORBA.LocalObject;
import org.omg.GIOP.VersionHolder;
import org.omg.TimeBase.UtcT;

/**
 * GIOPSnoopOutInterceptor forwards most calls to the underlying outgoing
 * interceptor except for send_message where it calls the proper GIOP Snoop
 * methods for logging
 */
class GIOPSnoopOutInterceptor extends LocalObject
    implements OutMessageInterceptor
{
    /* the per-ORB state for the GIOP Snoop plugin */
    private GIOPSnoopPerORBState    m_orb_state;

    /* the sister GIOP Snoop incoming interceptor */
    private GIOPSnoopInInterceptor    m_in_interceptor;

    /* next interceptor reference */
    private OutMessageInterceptor m_next_interceptor;

    /**
     * Not assigned anywhere here; the endpoint id used for logging comes from the sister incoming
     * interceptor.
     */
    private int                      m_endpoint_id;

     /* the current verbosity level */
    private int            m_level;

    /* true until the first message has been displayed */
    private boolean         m_initial_message;

    /* GIOPSnoopMessage instance for displaying outgoing messages */
    private GIOPSnoopMessage m_message;

    /**
     * name of the GIOP Snoop interceptor
     */
    private static final String GIOP_SNOOP_INTERCEPTOR_NAME = "GIOP_SNOOP";

    /**
     * Constructor
     */
    GIOPSnoopOutInterceptor(GIOPSnoopPerORBState            orbState,
                            OutMessageInterceptor       out_interceptor,
                            GIOPSnoopInInterceptor    in_interceptor)
    {
        m_orb_state = orbState;
        m_next_interceptor = out_interceptor;
        m_in_interceptor = in_interceptor;

        m_level = m_orb_state.config_verbosity();
        m_initial_message = true;

        // Shares the endpoint id of the incoming interceptor so both directions of a connection
        // are tagged alike; false marks the outgoing direction.
        m_message = new GIOPSnoopMessage(m_orb_state.orb(), false,
                                         (m_in_interceptor).endpoint_id());
        m_message.log_file(m_orb_state.log_file(),
                           m_orb_state.log_to_stderr());
    }

    /**
     * Returns the next client interceptor
     */
    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }

    /**
     * Returns if the call has been collocated
     */
    public boolean collocated()
    {
        // Only this method guards against a null next interceptor; the other forwarding methods
        // assume one is set.
        if (m_next_interceptor != null)
            return (m_next_interceptor).collocated();
        return false;
    }

    /**
     * Returns the name of this interceptor
     */
    public String name()
    {
        return GIOP_SNOOP_INTERCEPTOR_NAME;
    }

    /*************************
     ** OutMessageInterceptor
     *************************/

    public Buffer get_message_buffer(boolean isRequest,
                                     UtcT timeout)
    {
        return m_next_interceptor.get_message_buffer(isRequest, timeout);
    }

    public void return_message_buffer(Buffer buf,  boolean isRequest)
    {
        m_next_interceptor.return_message_buffer(buf, isRequest);
    }

    /**
     * @param buffer for the outgoing messages
     * @param a bit mask of the flags
     * @param boolean flag indicating end of request
     * @param boolean flag indicating that the buffer is first transmission
     * @param boolean synchronous
     */
    public void send_message(
        Buffer                      io_message,
        int                 flags,
        boolean                             last_for_request,
        boolean                             first_send,
        boolean                             synchronous)
        throws Rebind, Retry
    {
        /* Lock the client Snoop interceptor to get debug output in the log file */
        synchronized (m_message)
        {
            m_message.log_file(m_orb_state.log_file(),
                               m_orb_state.log_to_stderr());

            m_message.display(m_level, m_initial_message, io_message);
            m_initial_message = false;
        }

        /* send message down to the next interceptor for handling */
        m_next_interceptor.send_message(io_message, flags,
                                       last_for_request,
                                       first_send, synchronous);
    }

    public void populate_thread_context(ThreadContext    thread_context)
    {
        m_next_interceptor.populate_thread_context(thread_context);
    }

    /**
     * Places the snoop incoming interceptor between the transport and the real incoming chain.
     */
    public void register_interceptor(InMessageInterceptor    in_message_interceptor)
    {
 	    /* The Snoop plugin is between the Snoop incoming and the
	     * next interceptor */
        m_in_interceptor.next_interceptor(in_message_interceptor);
    }

    /**
     * No unregistration is done because the incoming interceptor keeps its first next interceptor
     * for its lifetime.
     */
    public void unregister_interceptor(InMessageInterceptor    in_message_interceptor)
    {
        /* nothing to do */
    }

    /**
     * searches the client interceptor chain returns the last
     * client specific interceptor
     */
    public TransportInterceptor last_interceptor()
    {
        return m_next_interceptor.last_interceptor();
    }

    public boolean version(ObjectKeyProfile    profile,
                           VersionHolder       version_of_rebind)
    {
        return m_next_interceptor.version(profile, version_of_rebind);
    }

    /**
     * returns the request id associated with the client interceptor
     */
    public int request_id()
    {
        return m_next_interceptor.request_id();
    }

    /**
     * @return returns true if connection oriented
     */
    public boolean connection_oriented()
    {
        return m_next_interceptor.connection_oriented();
    }

    /**
     * @return returns the protocol name
     */
    public String protocol_name()
    {
        // Always reports giop, whatever the underlying protocol name.
        return "giop";
    }

    /**
     * returns the string address of the local address
     */
    public String local_address_literal()
    {
        // The transport interceptor at the end of the chain holds the addresses.
        TransportInterceptor next_intc_or_sist_intc = last_interceptor();
        return next_intc_or_sist_intc.local_address_literal();
    }

    /**
     * returns the string address of the remote address
     */
    public String remote_address_literal()
    {
        TransportInterceptor next_intc_or_sist_intc = last_interceptor();
        return next_intc_or_sist_intc.remote_address_literal();
    }

    public org.omg.CORBA.Object local_address()
    {
        TransportInterceptor next_intc_or_sist_intc = last_interceptor();
        return next_intc_or_sist_intc.local_address();
    }

    public org.omg.CORBA.Object remote_address()
    {
        TransportInterceptor next_intc_or_sist_intc = last_interceptor();
        return next_intc_or_sist_intc.remote_address();
    }

    /**
     * completes the sister Client and Server chains back pointers
     *
     */
    public void _complete_back_link()
    {
        // Makes the underlying chain deliver incoming messages to the snoop incoming interceptor
        // rather than directly to the next one.
        m_next_interceptor.register_interceptor(m_in_interceptor);
    }

    public String toString()
    {
        return "GIOPSnoopOutInterceptor";
    }
} /* end class GIOPSnoopOutInterceptor */
