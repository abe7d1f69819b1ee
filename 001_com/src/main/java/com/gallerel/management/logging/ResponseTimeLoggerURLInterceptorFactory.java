/*
 * Builds a ResponseTimeLoggerURLInterceptor on the given next interceptor for each request chain,
 * and the base class registers it with the collector. ResponseTimeLoggerPerORBState registers this
 * factory with the servlet binding manager.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public class ResponseTimeLoggerURLInterceptorFactory extends BaseInterceptorFactory
{
    // Constructors
    // ============================================================

    public ResponseTimeLoggerURLInterceptorFactory(ManagementStatisticsCollector msc)
    {
       super(msc);
    }
    
    // Protected methods
    // ============================================================

    protected ServerRequestInterceptor createInterceptor(EffectivePolicySet policy, ServerRequestInterceptor next)
    {
        return new ResponseTimeLoggerURLInterceptor(getManagementStatsCollector(), next);
    }
}
