package com.gallerel.corba.giop_snoop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptorHolder;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;

import java.util.Hashtable;

/*
 * This class will map the incoming interceptors to the underlying outgoing
 * interceptors and vice versa
 */
class GIOPSnoopInterceptorMap
{

    /**
     * One map per ORB holds every snoop interceptor pair for that ORB.
     */
    private GIOPSnoopPerORBState                m_orb_state;

    /* GIOP Snoop incoming interceptors keyed by transport interceptor */
    private Hashtable m_in_interceptors;

    /* GIOP Snoop outgoing interceptors keyed by underlying outgoing interceptor */
    private Hashtable m_out_interceptors;

    /**
     * Counts upward from 0, so the first connection gets endpoint id 1; ids are never reused after
     * a connection closes.
     */
    int m_endpoint_id;


    /*
     * Constructor
     */
    public GIOPSnoopInterceptorMap(GIOPSnoopPerORBState orbState)
    {
        m_orb_state = orbState;
        m_endpoint_id = 0;
        m_in_interceptors = new Hashtable();
        m_out_interceptors = new Hashtable();

    }


    /**
     * finds or creates the GIOP Snoop interceptors for the underlying
     * outgoing interceptor and stores the outgoing one in out_holder
     */
    public synchronized boolean
        interceptor_binding(OutMessageInterceptor underlying_out_interceptor,
                            OutMessageInterceptorHolder out_holder)
    {
        /* get outgoing transport interceptor for the incoming interceptor map */
        TransportInterceptor    transport_interceptor =
            underlying_out_interceptor.last_interceptor();

        GIOPSnoopInInterceptor in_interceptor;

        // One incoming snoop interceptor per transport, so all outgoing interceptors sharing a
        // connection feed the same incoming one.
        in_interceptor = (GIOPSnoopInInterceptor)m_in_interceptors.get(transport_interceptor);
        if (in_interceptor == null)
        {
            in_interceptor = new GIOPSnoopInInterceptor(m_orb_state,
                                                            transport_interceptor,
                                                            ++m_endpoint_id);
                m_in_interceptors.put(transport_interceptor, in_interceptor);
        }

        /* look up unique m_out_interceptors */
        out_holder.value = (GIOPSnoopOutInterceptor)m_out_interceptors.get(underlying_out_interceptor);

        // Wrapping happens once per underlying outgoing interceptor; later lookups return the
        // cached wrapper.
        if (out_holder.value == null)
        {
            GIOPSnoopOutInterceptor out_interceptor = new GIOPSnoopOutInterceptor(
                m_orb_state,
                underlying_out_interceptor,
                in_interceptor);
            out_holder.value = out_interceptor;
            // The wrapper is stored before the back link is made, so the incoming side can find it
            // through the map during registration.
            m_out_interceptors.put(underlying_out_interceptor, out_holder.value);
            // Registers the incoming snoop interceptor below so replies are routed through the
            // snoop layer.
            out_interceptor._complete_back_link();
        }
        /* always reports false */
        return false;
    }

    /**************************
     ** standard public Methods
     **************************/

    /**
     * @return String describing the ORB
     */
    public String toString()
    {
        return "GIOPSnoopPerORBState for ORB: " +
            m_orb_state.orb().toString();
    }

    /********************
     ** public access methods
     ********************/

    public Hashtable in_interceptors()
    {
        return m_in_interceptors;
    }

    public Hashtable out_interceptors()
    {
        return m_out_interceptors;
    }

}  /* end class GIOPSnoopInterceptorMap */
