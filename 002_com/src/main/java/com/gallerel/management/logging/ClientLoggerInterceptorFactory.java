/*
 * Builds a ClientLoggerInterceptor for each client binding and registers it with the statistics
 * collector, so the collector can later read and reset its per-operation timings.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptorHelper;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

/**
 * This is a client request interceptor factory that collects statistics 
 * from the invoked operation. It gathers the response time statistics 
 * for an operation invoked by the client.
 */
public class ClientLoggerInterceptorFactory extends LocalObject implements ClientInterceptorFactory
{
    /**
     * Handed to every interceptor this factory creates, and each of them is registered with it as
     * a statistics provider.
     */
    private final ManagementStatisticsCollector m_managementStatsCollector;

    public ClientLoggerInterceptorFactory(ManagementStatisticsCollector collector)
    {
        m_managementStatsCollector = collector;
    }

    /**
     * Return plugin name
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
     * Validate policies
     */
    public boolean validate_policies(Profile profile, IOR ior, EffectivePolicySet policies, BooleanSeqHolder booleanSeqHolder, AnyHolder anyHolder)
    {
        // Accepts every binding, so response-time logging never causes a binding to be refused.
        return true;
    }

    /**
     * Create a ClientRequestInterceptor instance
     */
    public ClientInterceptor get_interceptor(Profile profile, IOR ior, int index, boolean flag, EffectivePolicySet policies, UtcT time,
                                             ClientInterceptor next_interceptor, IntHolder intHolder, AnyHolder anyHolder) throws LocationForward
    {
        String name = null;
        // The profile, IOR, index, flags and holders are not consulted; every call builds a new
        // interceptor, so each binding keeps its own statistics map.
        ClientLoggerInterceptor interceptor = createInterceptor(policies, next_interceptor);
        // Registration happens before the interceptor is returned, so the collector can see its
        // statistics from the first request.
        getManagementStatsCollector().registerStatisticsProvider((StatisticsProvider)interceptor);
        return interceptor;
    }

    protected ClientLoggerInterceptor createInterceptor(EffectivePolicySet policies, ClientInterceptor next_interceptor)
    {
        // The next interceptor must narrow to a stream interceptor, because the logger forwards
        // stream_pre_invoke, stream_invoke and collocated to it.
        return new ClientLoggerInterceptor(getManagementStatsCollector(), ClientStreamRequestInterceptorHelper.narrow(next_interceptor));
    }

}
