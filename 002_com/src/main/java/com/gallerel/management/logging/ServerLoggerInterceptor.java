package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

/*
 * Server request interceptor that records response times keyed by the
 * operation name of the request.
 */
public class ServerLoggerInterceptor extends BaseServerInterceptor implements ServerRequestInterceptor
{
    public ServerLoggerInterceptor(ManagementStatisticsCollector statsCollector, ServerRequestInterceptor nextInterceptor)
    {
        super(statsCollector, nextInterceptor);
    }

    protected String getOperationName(ServerRequestData requestData)
    {
        // Statistics are grouped by the CORBA operation name.
        return requestData.operation();
    }
}
