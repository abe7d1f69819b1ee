/*
 * Times CORBA server requests, keying each response-time statistic by the request's operation name
 * alone, so every invocation of one operation accumulates in the same entry whatever its target
 * object.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

public class ResponseTimeLoggerInterceptor extends BaseInterceptor 
{
    // Constructors
    // ============================================================

    public ResponseTimeLoggerInterceptor(ManagementStatisticsCollector msc, 
                                         ServerRequestInterceptor next)
    {
        super(msc, next);
    }
    // Protected methods
    // ============================================================

    protected String getOperationName(ServerRequestData context)
    {
        return context.operation();
    }
    
}
