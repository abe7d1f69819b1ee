package com.gallerel.servlet.rolemapping;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import java.util.Map;

import org.omg.CORBA.LocalObject;

/**
 * Server side interceptor that performs the following:
 * update the ThreadCurrent with a securityRoleMapping,
 * then call the next interceptor.
 */
public class SecurityRoleMappingServerRequestInterceptor
    extends LocalObject implements ServerRequestInterceptor
{
    /**
     * Creates a new <code>SecurityRoleMappingServerRequestInterceptor</code>.
     */
    public SecurityRoleMappingServerRequestInterceptor(Map securityRoleMapping,
                                                       ServerRequestInterceptor nextInterceptor)
    {
        // Specify the next interceptor in the interceptor chain.
        m_nextInterceptor = nextInterceptor;
        // Kept as the same map the manager returned, so the interceptor reads whatever that map
        // holds when each request runs.
        m_roleMapping = securityRoleMapping;
    }

    /**
     * Returns the name of this interceptor
     */
    public String name()
    {
        // Same name as the plugin and the factory.
        return RoleMappingPlugIn.PLUGIN_NAME;
    }
    
    /**
     * Intercepts a request.
     *
     * @param requestData the data associated with this request.
     * @param callback the callback to notify on completion of the request.
     */
    public void invoke(ServerRequestData requestData, ServerRequestCallback callback)
    {
        // The finally clears the slot even when the next interceptor throws, so later work on the
        // same thread context does not see this mapping.
        try
        {
            // Store the role mapping in the thread context of the request
            new RoleMappingCurrent(requestData.thread_context(), getRoleMapping());
            
            // Allow the next interceptor in the chain to handle the request
            next_interceptor().invoke(requestData, callback);
        }
        finally
        {
            // pop the delta from the inherited context
            RoleMappingCurrent.clear(requestData.thread_context());
        }
    }

    /**
     * Locates a request.
     *
     * @param locateRequestData the data associated with this request.
     * @param callback the callback to notify on completion of the request.
     */
    public void locate(ServerLocateRequestData locateRequestData,
                        ServerRequestCallback callback)
    {
        // Locate requests pass straight through; no role mapping is set for them.
        m_nextInterceptor.locate(locateRequestData, callback);
    }

    /**
     * @return the interceptor that this interceptor "wraps".
     */
    public ServerRequestInterceptor next_interceptor()
    {
        return m_nextInterceptor;
    }

    /**
     * @return the securityRoleMapping associated with this interceptor.
     */
    public Map getRoleMapping()
    {
        return m_roleMapping;
    }
    
    protected ServerRequestInterceptor m_nextInterceptor;
    protected Map m_roleMapping;
}
