/*
 * Factory that the per-ORB state registers with the binding manager; for each request chain it
 * builds a ResponseTimeLoggerInterceptor on the given next interceptor, which the base class then
 * registers with the collector.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public class ResponseTimeLoggerInterceptorFactory extends BaseInterceptorFactory 
{
    // Constructors
    // ============================================================

    public ResponseTimeLoggerInterceptorFactory(ManagementStatisticsCollector msc)
    {
        super(msc);
    }

    // Protected methods
    // ============================================================
    
    protected ServerRequestInterceptor createInterceptor(EffectivePolicySet policy, ServerRequestInterceptor next)
    {
        return new ResponseTimeLoggerInterceptor(getManagementStatsCollector(), next);
    }
    
    
}
