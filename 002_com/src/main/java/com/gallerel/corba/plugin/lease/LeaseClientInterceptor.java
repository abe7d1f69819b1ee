package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.IOP.ServiceContext;

/****************************************************************************/

/**
 * It implement al the methods required for the interceptors.
 */
public class LeaseClientInterceptor extends LocalObject implements ClientStreamRequestInterceptor
{
   // per-orb state of the lease component
    private LeasePerORBState               m_orb_state;
    private String                         m_lease_id;
    private ClientStreamRequestInterceptor m_next_interceptor;
    private String                         m_server_id;

    private static final String            m_name ="LEASE";


    /****************************************************************************/

    public LeaseClientInterceptor(ClientStreamRequestInterceptor next_interceptor,
                                  LeasePerORBState               lease_per_orb_state,
                                  String                         lease_id,
                                  String                         server_id)
    {
        m_orb_state            = lease_per_orb_state;
        m_lease_id             = lease_id;
        m_server_id            = server_id;
        m_next_interceptor     = next_interceptor;
    }


    /****************************************************************************/

    /**
     * This method need to be implemented.
     */
    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }


    /****************************************************************************/

    /**
     * This method needs to be implemented
     */
    public boolean collocated()
    {
        return m_next_interceptor.collocated();
    }
    
    /****************************************************************************/
    /**
     * This method needs to be implemented
     */
    public String name()
    {
        return m_name;
    }

    public OutStream stream_pre_invoke(ClientStreamRequest request)
    {
        // add the lease id
        this.add_lease_details(request);
        
        // call the next interceptor
        return m_next_interceptor.stream_pre_invoke(request);
    }


    /**
     * The lease details are stored in current only after the next interceptor returns the request,
     * so a Rebind, LocationForward or Retry skips that step.
     */
    public ClientStreamRequest stream_invoke(OutStream stream) throws Rebind, LocationForward, Retry
    {
        ClientStreamRequest request = m_next_interceptor.stream_invoke(stream);
        this.add_lease_details_to_current(request);

        return request;
    }


    /****************************************************************************/

    /**
     * This test is for the normal invocation call
     * First we add the details to the request to be send to the server
     * Then we call the next interceptor to do whatever is needs to do
     * For a successful call, the reply should be received before this 
     * function returns
     * The finally we save the details in the currento.
     */
    public void invoke(ClientRequest request) throws Rebind, 
                                                         LocationForward, 
                                                         Retry
    {
        // add the lease id
        this.add_lease_details(request);
        
        // call the next interceptor
        m_next_interceptor.invoke(request);
        
        // store the details in current
        this.add_lease_details_to_current(request);
    }
    
    /*****************************************************************************/
    private void add_lease_details(ClientRequest request)
    {
        // if only a temporary lease id was obtained so far,
        // look up the lease id held for this server again
        if (m_lease_id == LeaseClientManager.IT_TEMPORARY_LEASE_ID)
        {
            // Replaces the cached id; if the lease still does not exist this returns the temporary
            // id again and the lookup repeats on the next request.
            m_lease_id = m_orb_state.get_client_lease_mgr().lease_id_from_server_id(m_server_id);
        }

        // marshal the lease id
        OutStreamImpl out = new OutStreamImpl(m_orb_state.orb(), true);
        out.write_string(m_lease_id);
        
        // Now get the service contexts on the request
        ServiceContext[] service_contexts = request.request_contexts();

        // Exactly one context (the lease one) is appended per call, so a request passed through
        // twice carries two lease contexts.
        int new_service_context_length = 1;
        int old_service_context_length = 0;
        ServiceContext[] new_service_contexts = null;

        if (null == service_contexts)
        {
            // create a new list 
            new_service_contexts = 
                new ServiceContext[new_service_context_length];
        }
        else
        {
            // create a bigger list and copy the old one to it
            old_service_context_length = service_contexts.length;
            new_service_contexts = 
                new ServiceContext[ old_service_context_length + 
                                    new_service_context_length];
            // Existing contexts keep their order; the lease context always goes last, at index old
            // length.
            for (int i=0; i<old_service_context_length; i++)
            {
                new_service_contexts[i] = service_contexts[i];
            }
        }
        
        // add the lease details to the correct location index,
        // using the lease service context id
        new_service_contexts[old_service_context_length] = 
            new ServiceContext(1230266179, out.octets());
        
        // remember to set the service context list back into the request
        request.request_contexts(new_service_contexts);
    }

    /**
     * Reuses the context already bound to the request's thread context, creating one only on first
     * use.
     */
    private void add_lease_details_to_current(ClientRequest request)
    {        
        LeaseRequestContext lease_context = 
                LeaseRequestContext.current_context(request.thread_context());
        
        // if this is the first time, use the request's thread context
        // to save the data.
        if (lease_context == null)
        {
            LeaseRequestContextHolder lease_context_holder = 
                new LeaseRequestContextHolder();
            
            // The holder only wraps the new context; the context is read straight back out of it.
            lease_context_holder.value = 
                new LeaseRequestContext(
                        m_orb_state, m_lease_id, m_server_id, request.thread_context());
            lease_context = lease_context_holder.value;
        }
        
        // The configuration decides which of the two ids is filled; the other is left as it was.
        if (m_orb_state.enable_client_lease_id() )
        {
            lease_context.set_client_lease_id(m_lease_id); 
        }
        else
        {
            lease_context.set_lease_id(m_lease_id);   
        }
    }

}
