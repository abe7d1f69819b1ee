/*
 * Base factory for the timing interceptors: a subclass builds each interceptor, and the base
 * registers it with the statistics collector given at construction. As a result, every interceptor
 * this factory places in a request chain is also known to the collector as a statistics provider.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public abstract class BaseInterceptorFactory extends LocalObject implements ServerRequestInterceptorFactory
{

    // Constructors
    // ============================================================

    public BaseInterceptorFactory(ManagementStatisticsCollector msc)
    {
        m_managementStatsCollector = msc;
    }

    // Public methods
    // ============================================================

    public String name() 
    {
        return ResponseTimeLoggerPlugIn.PLUGIN_NAME;
    }
    
    
    /**
     * Each call builds a fresh interceptor with next as its successor and registers it. The cast
     * requires createInterceptor to return a StatisticsProvider, which both subclasses do by
     * extending BaseInterceptor.
     */
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet policy, ServerRequestInterceptor next) 
    {
        // ask the subclass to create the interceptor
        ServerRequestInterceptor interceptor = createInterceptor(policy, next);
        // add the interceptor as a provider to the statistics collector
        getManagementStatsCollector().registerStatisticsProvider((StatisticsProvider)interceptor);
        return interceptor;
    }
    
    // Protected methods
    // ============================================================

    protected ManagementStatisticsCollector getManagementStatsCollector()
    {
        return m_managementStatsCollector;
    }
    
    // provided by sub-class
    protected abstract ServerRequestInterceptor createInterceptor(EffectivePolicySet policy, ServerRequestInterceptor next) ;

    
    // Private data
    // ============================================================
    private final ManagementStatisticsCollector m_managementStatsCollector;
}
