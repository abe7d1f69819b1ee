/*
 * Forwards each request and locate request that reaches a replica group's server binding to a
 * fresh IOR built for that group, so clients rebind to that group's registered replica endpoints
 * instead of being served here.
 */
package com.gallerel.corba.locator;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import org.omg.CORBA.LocalObject;

public class EndpointInterceptor
    extends LocalObject
    implements ServerRequestInterceptor
{
    private EndpointReplicaGroup m_replicaGroup;
    
    public EndpointInterceptor(EndpointReplicaGroup replicaGroup)
    {
        m_replicaGroup = replicaGroup;
    }

    public String name()
    {
        return "EndpointInterceptor";
    }

    public ServerRequestInterceptor next_interceptor()
    {
        // Null ends the interceptor chain, so nothing runs after this forwarding step.
        return null;
    }
    
    public void invoke(
        ServerRequestData data,
        ServerRequestCallback reply)
    {
        // The full object key is passed on; createIOR strips the group's id prefix before building
        // the per-endpoint profiles.
        data.set_forward_ior(m_replicaGroup.createIOR(data.object_key()), false);

        // Writes no outputs and completes, ending the request with only the forward set above.
        reply.write_outputs(null);
        reply.complete();
    }
    
    /** 
     * Handle a GIOP LocateRequest  
     */
    public void locate(
        ServerLocateRequestData data,
        ServerRequestCallback reply)
    {
        data.set_forward_ior(m_replicaGroup.createIOR(data.object_key()), false);

        reply.write_outputs(null);
        reply.complete();
    }
}
