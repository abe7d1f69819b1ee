package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * This factory creates ServerLoggerURLInterceptor instances, which record
 * response times of servlet requests keyed by URL. This class extends
 * BaseServerInterceptorFactory.
 */
public class ServerLoggerURLInterceptorFactory extends BaseServerInterceptorFactory
{

    public ServerLoggerURLInterceptorFactory(ManagementStatisticsCollector collector)
    {
        super(collector);
    }

    protected ServerRequestInterceptor createInterceptor(EffectivePolicySet policies, ServerRequestInterceptor next_interceptor)
    {
        // Used only on the servlet binding manager, so the cast in the interceptor applies.
        return new ServerLoggerURLInterceptor(getManagementStatsCollector(), next_interceptor);
    }
}
