package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * This factory creates interceptors for servers, It returns 
 * the interceptor type ServerLoggerInterceptor. serverLoggerInterceptor
 * extends BaseServerInterceptor class.
 */
public class ServerLoggerInterceptorFactory extends BaseServerInterceptorFactory
{
    public ServerLoggerInterceptorFactory(ManagementStatisticsCollector collector)
    {
        super(collector);
    }

    /*
     * create an instance of the relevant interceptor.
     */
    protected ServerRequestInterceptor createInterceptor(EffectivePolicySet policies, ServerRequestInterceptor next_interceptor)
    {
        // The new interceptor shares this factory's collector.
        return new ServerLoggerInterceptor(getManagementStatsCollector(), next_interceptor);
    }

}
