package com.gallerel.servlet.ssl;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

/**
 * This class is the factory for the SSL attributes server request interceptor.
 */

public class SSLAttributesServerRequestInterceptorFactory extends LocalObject 
                                                          implements ServerRequestInterceptorFactory
{
    /**
     * Shared by every interceptor this factory creates, so all of them use one cached security
     * current.
     */
    private final SSLAttributesPerORBState m_perOrbState;
    
    /**
     * Constructor, takes the parent per ORB state for servlet requests.
     */
    public SSLAttributesServerRequestInterceptorFactory(
        SSLAttributesPerORBState perOrbState)
    {
        m_perOrbState = perOrbState;
    }
    
    public String name()
    {
        return SSLAttributesPlugIn.PLUGIN_NAME;
    }
    
    /**
     * A new interceptor is built on every call; the effective policies are not consulted.
     */
    public ServerRequestInterceptor get_interceptor(
        EffectivePolicySet policies,
        ServerRequestInterceptor next_interceptor)
    {
        return new SSLAttributesServerRequestInterceptor(m_perOrbState, next_interceptor);
    }
}
