/*
 * Wraps the next ServerRequestCallback so the transaction service sees a dispatched request at two
 * points. After the inputs are read, the service is told the request is in the dispatching thread.
 * Before the outputs are written, the service processes the reply in an init step and then a
 * complete step, using the policy value and tag saved at construction. Each call is forwarded to
 * the wrapped callback.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.TargetContext;

import org.omg.CORBA.LocalObject;

public class OTSServerInterceptorCallbackImpl extends LocalObject
    implements ServerRequestCallback
{
    //
    // Interface Methods
    //

    public void complete()
    {
        m_callback.complete();
    }

    public void read_inputs(TargetContext target_context)
    {
        // The inputs are read first; if this call throws, the transaction service is never told
        // about the dispatch.
        m_callback.read_inputs(target_context);

        // Tell the transaction service the request is in the dispatching thread
        m_per_orb_state.ts_callback().in_dispatch_thread(m_request_data);
    }
    
    public void write_outputs(TargetContext target_context)
    {
        try {
            // Let the transaction service process the reply before it is written.
            m_per_orb_state.ts_callback().sending_reply_init(m_request_data, m_policy_value, m_tag);
            
            m_per_orb_state.ts_callback().sending_reply_complete(m_request_data, m_policy_value, m_tag);
        }
        finally {
            // This runs in finally, so the reply is still written when either transaction-service
            // step throws; that exception then propagates after the write.
            m_callback.write_outputs(target_context);
        }
    }
    
    //
    // Implementation Methods
    //
    
    public OTSServerInterceptorCallbackImpl(
        OTSPerORBState               per_orb_state,
        ServerRequestCallback        callback,
        ServerRequestData            request_data,
        short                        policy_value,
        int                          tag)
    {
        m_per_orb_state = per_orb_state;
        m_policy_value  = policy_value;
        m_tag           = tag;
        m_callback      = callback;
        m_request_data  = request_data;
    }
    
    //
    // Implementation Data
    //
    
    protected ServerRequestCallback        m_callback      = null;
    protected ServerRequestData            m_request_data  = null;
    protected short                        m_policy_value  = 0;
    protected int                          m_tag           = 0;
    protected OTSPerORBState               m_per_orb_state = null;
}
