/*
 * A server-side interceptor that checks each incoming request's transaction context against one
 * policy value and then passes the request down the chain. The tag and policy value come from the
 * key it was built from: tag 31 selects the OTS policy check, and any other tag selects the
 * transaction policy check. After the check, it reports the request to the transaction service. It
 * then wraps either the stream request or the callback, so the service also sees the reply. Locate
 * requests pass straight through.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

public class OTSServerRequestInterceptorImpl extends LocalObject
    implements ServerRequestInterceptor
{
    private static final String OTS_INTERCEPTOR_NAME = new String("ots");
    
    //
    // Interface Methods
    //
    
    public void invoke(ServerRequestData     request,
                       ServerRequestCallback callback)
    {
        // A null request fails here, before operation() would be called on it.
        if(request == null) {
            throw new BAD_PARAM( 1230244098, CompletionStatus.COMPLETED_NO);
        }        

        // Built-in object operations go straight to the next interceptor
        String op_name = request.operation();

        // These built-in operations skip both the context check and the transaction service. They
        // are allowed even with a null callback, because that check only comes afterwards.
        if( op_name.equals("_is_a")            || 
            op_name.equals("_interface")       ||
            op_name.equals("_non_existent")    ||
            op_name.equals("_get_domain_managers")) {

            m_next_interceptor.invoke(request, callback);
            return;
        }
        
        if(callback == null) {
            throw new BAD_PARAM( 1230244099, CompletionStatus.COMPLETED_NO);
        }
        
        //
        // Check for compatability of caller context with policies.
        //   
        boolean has_context =   m_per_orb_state.ts_callback().in_transaction_server_side( request);
                   
        // The checks throw TRANSACTION_REQUIRED, INVALID_TRANSACTION or TRANSACTION_MODE, so a
        // rejected request never reaches received_request or the next interceptor.
        if( m_tag ==  31) {
            OTSPolicyUtils.ots_policy_check( has_context, m_policy_value );
        }
        else {             
            OTSPolicyUtils.transaction_policy_check( has_context, m_policy_value);
        }
                
        // Propagate the request over to the TS for further processing
        m_per_orb_state.ts_callback().received_request(request, m_policy_value, m_tag);
        
        //
        // Filter request/callback as necessary and dispatch to next interceptor
        //
        
        ServerRequestData request2 = null;
        ServerRequestCallback filtered_callback = null;
        // A stream request gets an OTSServerStreamRequestImpl that serves as both the request and
        // the callback passed on. Other requests keep their original data and get an
        // OTSServerInterceptorCallbackImpl wrapper.
        if(request instanceof ServerStreamRequestData) {           
            request2 = new OTSServerStreamRequestImpl(m_per_orb_state, 
                                                      callback, 
                                                      (ServerStreamRequestData) request, 
                                                      m_policy_value, 
                                                      m_tag);
            filtered_callback = (ServerRequestCallback) request2;
        }
        else {
            request2 = request;
            filtered_callback = new OTSServerInterceptorCallbackImpl(m_per_orb_state, callback, request, m_policy_value, m_tag);
        }
        
        // Propagate request to next interceptor
        m_next_interceptor.invoke(request2, filtered_callback);
 
    }

    public void locate(ServerLocateRequestData request,
            ServerRequestCallback callback)
    {
        // no action by this interceptor, but need to call next interceptor
        m_next_interceptor.locate(request, callback);
    }

    public String name()
    {
        return OTS_INTERCEPTOR_NAME;
    }
    
    //
    // Implementation Methods
    //

    // NOT_I_IDL
    public OTSServerRequestInterceptorImpl(
        OTSServerRequestInterceptorKey key)
    {
        m_per_orb_state    = key.per_orb_state();
        m_next_interceptor = key.next_interceptor();
        m_tag              = key.tag();
        m_policy_value     = key.policy_value();
    }
    
    public ServerRequestInterceptor             next_interceptor()
    {
        return m_next_interceptor;
    }

    //
    // Implementation Data
    //
    
    private OTSPerORBState                  m_per_orb_state;

    private short                        m_policy_value;

    private ServerRequestInterceptor             m_next_interceptor;

    private int                          m_tag;
}
