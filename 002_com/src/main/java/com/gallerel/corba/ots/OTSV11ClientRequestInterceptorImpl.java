package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;

import java.util.WeakHashMap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/**
 * OTS protocol implementation to support v1.1 protocol invocations.
 */
public class OTSV11ClientRequestInterceptorImpl
    extends LocalObject 
    implements ClientStreamRequestInterceptor
{    
    /**
     * Constants
     */
    private static final String OTS_INTERCEPTOR_NAME = 
        new String("OTS");
    
    private OTSClientInterceptorFactoryImpl m_factory;
    private ClientStreamRequestInterceptor m_next_interceptor;
    private short m_inv_policy_value;
    private short m_nontx_policy_value;
    private short m_ots_policy_value;    
    
    /**
     * A cache to store whether an object is transactional or not.
     */
    private WeakHashMap m_transactional_object_map;
    
    //
    // Constructor
    //
    public OTSV11ClientRequestInterceptorImpl(
        OTSClientInterceptorFactoryImpl factory,
        OTSV11ClientInterceptorKey client_request_interceptor_key)
    {
        m_factory = factory;
        m_next_interceptor = (ClientStreamRequestInterceptor)
            client_request_interceptor_key.next_interceptor();
        m_inv_policy_value = 
            client_request_interceptor_key.inv_policy_value();
        m_nontx_policy_value = 
            client_request_interceptor_key.nontx_policy_value();
        // Read once at construction; later configuration changes are not seen by this instance.
        m_ots_policy_value = m_factory.per_orb_state().config().ots_v11_policy();
        
        // the weak map should automatically remove garbage collected objects
        m_transactional_object_map = new WeakHashMap();
    }
    
    /** 
     * ClientRequestInterceptor interface
     */    
    //
    // invoke
    //
    public void invoke(ClientRequest client_request)
        throws LocationForward,
               Rebind,
               Retry
    {
        // Rejects a null request before any factory or policy call touches it.
        if (null == client_request)
        {
            throw new BAD_PARAM(
                1230244100,
                CompletionStatus.COMPLETED_YES);            
        }    
            
        //
        // Requests recognised by the factory are passed straight on without
        // policy processing.
        //
        if (m_factory.is_a_request(client_request))
        {                
            m_next_interceptor.invoke(client_request);
            return;
        }
        
        boolean supports_default_ots_policy = false;
        // Legacy transactional targets keep the configured v1.1 policy; only other targets may
        // take the domain default.
        short ots_policy_value = m_ots_policy_value;
        
        // is this a legacy transactional object
        boolean legacy_transactional_object 
            = isLegacyTransactional(client_request);
        
        if (!legacy_transactional_object)
        {
            // does the domain support a default OTS policy
            supports_default_ots_policy = 
                m_factory.per_orb_state().config().supports_default_ots_policy();
            
            if (supports_default_ots_policy) 
            {
                ots_policy_value = 
                    m_factory.per_orb_state().config().default_ots_policy();
            }   
                   
        }
        
        // check if a thread transaction context exists and therefore is 
        // associated with an invocation
        boolean in_client_transaction_context 
            = m_factory.per_orb_state().ts_callback()
                .in_transaction_client_side(client_request.thread_context());
        
        // Runs before the bypass checks, so an invalid invocation policy fails even for
        // non-transactional targets.
        OTSPolicyUtils.invocation_policy_check(
            m_inv_policy_value, true);
         
        //
        // Avoid protocol processing when the target is not transactional
        // and no default OTS policy is configured.
        //
        if (!supports_default_ots_policy && !legacy_transactional_object)
        {
            // Neither a legacy transactional target nor a domain default, so no transaction
            // callbacks are made.
            m_next_interceptor.invoke(client_request);
            return;
        }
       
        if (supports_default_ots_policy)
        {
            // default policy value 2 with non-transactional policy value 1
            // also bypasses protocol processing
            if (ots_policy_value == 2
                && m_nontx_policy_value == 1)
            {
                // Bypass applies only with a domain default, e.g. default policy 2 with
                // non-transactional value 1 skips both callbacks.
                m_next_interceptor.invoke(client_request);
                return;
            }
        }
        
        // check the OTS policy against the client's transaction state
        OTSPolicyUtils.ots_policy_check(
            in_client_transaction_context, ots_policy_value);
        
        // Must follow ots_policy_check so no request is sent in a state the policy forbids.
        m_factory.per_orb_state().ts_callback().sending_request(
            client_request,
            ots_policy_value,
            31);
        
        // Invoke the next interceptor in the chain
        m_next_interceptor.invoke(client_request);
        
        // Callback after reply from target object
        m_factory.per_orb_state().ts_callback().received_reply(
            client_request,
            ots_policy_value,
            31);        
    }
     
    /** 
     * ClientStreamRequestInterceptor interface
     */    
    //
    // stream_pre_invoke
    //
    public OutStream stream_pre_invoke(ClientStreamRequest client_stream)
    {        
        //
        // Requests recognised by the factory are passed straight on without
        // policy processing.
        //
        if (m_factory.is_a_request(client_stream))
        {            
            // Only sending happens here; the reply callback comes from stream_invoke.
            return m_next_interceptor.stream_pre_invoke(client_stream);
        }
        
        boolean supports_default_ots_policy = false;
        // Same policy choice as invoke, so both request paths treat a target alike.
        short ots_policy_value = m_ots_policy_value;
        
        // is this a legacy transactional object
        boolean legacy_transactional_object 
            = isLegacyTransactional(client_stream);
        
        if (!legacy_transactional_object)
        {
            // does the domain support a default OTS policy
            supports_default_ots_policy = 
                m_factory.per_orb_state().config().supports_default_ots_policy();
            
            if (supports_default_ots_policy) 
            {
                ots_policy_value = 
                    m_factory.per_orb_state().config().default_ots_policy();
            }   
                   
        }
        
        // check if a thread transaction context exists and therefore is 
        // associated with an invocation
        boolean in_client_transaction_context 
            = m_factory.per_orb_state().ts_callback()
                .in_transaction_client_side(client_stream.thread_context());
        
        OTSPolicyUtils.invocation_policy_check(
            m_inv_policy_value, true);
         
        //
        // Avoid protocol processing when the target is not transactional
        // and no default OTS policy is configured.
        //
        if (!supports_default_ots_policy && !legacy_transactional_object)
        {
            return m_next_interceptor.stream_pre_invoke(client_stream);
        }
       
        if (supports_default_ots_policy)
        {
            // default policy value 2 with non-transactional policy value 1
            // also bypasses protocol processing
            if (ots_policy_value == 2
                && m_nontx_policy_value == 1)
            {
                return m_next_interceptor.stream_pre_invoke(client_stream);
            }
        }
        
        // check the OTS policy against the client's transaction state
        OTSPolicyUtils.ots_policy_check(
            in_client_transaction_context, ots_policy_value);
        
        m_factory.per_orb_state().ts_callback().sending_request(
            client_stream, ots_policy_value, 
            31);
        
        // Invoke the next interceptor in the chain
        return m_next_interceptor.stream_pre_invoke(client_stream);
    }
    
    //
    // stream_invoke
    //
    public ClientStreamRequest stream_invoke(OutStream os)
        throws LocationForward,
               Rebind,
               Retry
    {    
        // Runs the request first; the reply callback below needs the returned stream.
        ClientStreamRequest client_stream = m_next_interceptor.stream_invoke(os);
        
        int reply_status = 0;
                       
        // Recomputes the policy the way stream_pre_invoke did, since no state is kept between the
        // two calls.
        short ots_policy_value = m_ots_policy_value;
        boolean legacy_transactional_object = isLegacyTransactional(client_stream);
        boolean supports_default_ots_policy = !legacy_transactional_object
            && m_factory.per_orb_state().config().supports_default_ots_policy();
        
        // use the default policy for non-transactional targets if configured
        if (supports_default_ots_policy)
        {
            ots_policy_value = 
                m_factory.per_orb_state().config().default_ots_policy();
        }
        
        //
        // Requests recognised by the factory, or bypassed by stream_pre_invoke,
        // get no reply callback.
        //
        if (!m_factory.is_a_request(client_stream)
            && (legacy_transactional_object || supports_default_ots_policy)
            && !(supports_default_ots_policy && ots_policy_value == 2
                 && m_nontx_policy_value == 1))
        {
            // Callback after reply from target object
            m_factory.per_orb_state().ts_callback().
                received_reply(client_stream, ots_policy_value, 
                               31);        
        }

        // return the client stream to complete the chain
        return client_stream;
    }
     
    /**
     * IT_Binding::ClientRequestInterceptor interface
     *
     * Return the next interceptor in the chain
     */
    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;        
    }
    
    /**
     * Whether the request was collocated
     */
    public boolean collocated()
    {
        boolean ret_val = false;
        
        // With no next interceptor the request counts as not collocated.
        if (null != m_next_interceptor)
        {
            ret_val = m_next_interceptor.collocated();
        }
        return ret_val;
    }
    
    /**
     * ClientRequestInterceptor::IT_Binding::InterceptorInfo interface
     *
     * name
     */
    public String name()
    {
        return OTS_INTERCEPTOR_NAME;
    }
    
    /**
     * Results are cached per target, so _is_a reaches the target at most once while it stays in
     * the map.
     */
    private boolean isLegacyTransactional(ClientRequest request) {
        org.omg.CORBA.Object obj;
        if (request instanceof ClientStreamRequest) {
            obj = ((ClientStreamRequest)request).target();
        } else {
            obj = request.request().target();
        }
        
        // check cache
        Boolean isTrans = Boolean.FALSE;
        // The map is not thread safe, so every access holds its lock; a stored FALSE is a hit too.
        Boolean cached;
        synchronized (m_transactional_object_map) {
            cached = (Boolean)m_transactional_object_map.get(obj);
        }
        if (cached != null) {
            isTrans = cached;
        } else {
            // not in the cache, ask the target
            if (obj._is_a("IDL:omg.org/CosTransactions/TransactionalObject:1.0")) {
                isTrans = Boolean.TRUE;
            }
            // save the result
            synchronized (m_transactional_object_map) {
                m_transactional_object_map.put(obj, isTrans);
            }
        }      
        
        return isTrans.booleanValue();
    }
}
