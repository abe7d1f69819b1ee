package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

/**
 * This is a base server request interceptor factory that collects statistics 
 * from the invoked operation. It gathers the response time statistics 
 * for an operation on the server.
 */
public abstract class BaseServerInterceptorFactory extends LocalObject implements ServerRequestInterceptorFactory
{
    private final ManagementStatisticsCollector m_managementStatsCollector;

    public BaseServerInterceptorFactory(ManagementStatisticsCollector collector)
    {
        m_managementStatsCollector = collector;
    }

    /**
     * Return the plugin name.
     */
    public String name()
    {
        return ResponseTimeLoggerPlugIn.PLUGIN_NAME;
    }
    
    protected ManagementStatisticsCollector getManagementStatsCollector()
    {
        return m_managementStatsCollector;
    }

    /**
     * Create a ServerRequestInterceptor instance
     */
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet policies, ServerRequestInterceptor next_interceptor)
    {
        // Each interceptor created is registered with the collector right away, so its statistics
        // are reported from the first request.
        ServerRequestInterceptor interceptor = createInterceptor(policies, next_interceptor);
        // The cast holds because every createInterceptor here returns a BaseServerInterceptor,
        // which is a StatisticsProvider.
        getManagementStatsCollector().registerStatisticsProvider((StatisticsProvider)interceptor);
        return interceptor;
    }

    /**
     * Subclasses decide the interceptor type; policies may be ignored.
     */
    protected abstract ServerRequestInterceptor createInterceptor(EffectivePolicySet policies, ServerRequestInterceptor next_interceptor);
}
