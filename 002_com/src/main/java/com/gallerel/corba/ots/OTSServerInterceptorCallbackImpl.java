package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.TargetContext;

/**
 * Wraps the server request callback so the transaction state manager is told when dispatch starts
 * and when the reply is being sent.
 */
public class OTSServerInterceptorCallbackImpl extends org.omg.CORBA.LocalObject 
                                     implements ServerRequestCallback 
{
    public OTSServerInterceptorCallbackImpl(OTSPerORBState per_orb_state, 
                                            ServerRequestCallback callback,
                                            ServerRequestData request_data, 
                                            short rh_selected, 
                                            int operation)
    {
        m_per_orb_state = per_orb_state;
        m_policy_value = rh_selected;
        m_tag = operation;
        m_callback = callback;
        m_request_data = request_data;
    }
  
    // ServerRequestCallback methods
    public void read_inputs(TargetContext targetCtx)
    {
        // Inputs are read before in_dispatch_thread is reported, so the state manager sees the
        // thread only after parameters are unmarshalled.
        m_callback.read_inputs(targetCtx);  // first read the operation params
    
        // tell the state manager that this thread is now in dispatch
        m_per_orb_state.ts_callback().in_dispatch_thread(m_request_data);
    }

    public void write_outputs(TargetContext targetCtx)
    {
        // The finally block ensures outputs are still written if either reply notification throws;
        // the reply is written after both notifications.
        try {
            m_per_orb_state.ts_callback().sending_reply_init(m_request_data, m_policy_value, m_tag);
            // tell the state manager that the reply is about to be sent
            m_per_orb_state.ts_callback().sending_reply_complete(m_request_data, m_policy_value, m_tag);
        } finally {
            m_callback.write_outputs(targetCtx);
        } 

    }

    public void complete()
    {
        m_callback.complete();
    }

    protected ServerRequestCallback m_callback;   // the ServerRequestCallback to pass all the methods through to
    protected ServerRequestData m_request_data;   // the Request data handed to the state manager callbacks
    protected short m_policy_value;               // policy value passed to the reply callbacks
    protected int m_tag;                          // tag passed to the reply callbacks
    protected OTSPerORBState m_per_orb_state;     // the per-ORB state to use for the callbacks
}
