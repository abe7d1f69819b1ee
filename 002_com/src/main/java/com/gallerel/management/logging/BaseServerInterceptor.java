package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

/**
 * This is a base server request interceptor that collects statistics
 * from the invoked operation. It gathers the response time statistics 
 * for an operation on the server.
 */
public abstract class BaseServerInterceptor extends StatisticsProviderImpl implements ServerRequestInterceptor
{
    private final ServerRequestInterceptor m_nextInterceptor;
    private boolean m_exclude_exceptions;
    
    public BaseServerInterceptor(ManagementStatisticsCollector statsCollector, ServerRequestInterceptor nextInterceptor)
    {
        super(statsCollector);
        m_nextInterceptor = nextInterceptor;
        // Copied once at construction, so a later change to the per-ORB flag does not affect
        // interceptors already created.
        m_exclude_exceptions = ResponseTimeLoggerPerORBState.get_exclude_exceptions();        
    }

    /*
     * Return the plugin name.
     */
    public String name()
    {
        return ResponseTimeLoggerPlugIn.PLUGIN_NAME;
    }

    /**
     * Invokes the next interceptor in the chain and records the time taken
     * in the statistics of the invoked operation.
     * @param requestData is the request data <object, method, arguments etc.>
     */
    public void invoke(ServerRequestData requestData, ServerRequestCallback requestCallback)
    {
        // Wall-clock milliseconds, so a clock adjustment during the call can make the recorded
        // time negative or too large.
        long startTime = System.currentTimeMillis();
        try
        {
            next_interceptor().invoke(requestData, requestCallback);
        }
        finally
        {
            // Runs in finally so the time is recorded even when the next interceptor throws;
            // status is read after the call, once the reply outcome is known.
            boolean isExecptionExist = false;
            // reply status values 2 and 3 denote an exceptional reply
            if (requestData.status().value() == 2 ||
                requestData.status().value() == 3)
            {
                isExecptionExist = true;
            }
            // Exceptional replies are recorded unless exclude_exceptions was set in configuration;
            // normal replies are always recorded.
            if (!isExecptionExist || !m_exclude_exceptions)
            {
                long timeTaken = System.currentTimeMillis() - startTime;
                ResponseTimeManagementStats stats = getStatistic(getOperationName(requestData));
                stats.addResponseTime(timeTaken);            	
            }
        }
    }

    /**
     * Pass the locate request on to the next interceptor.
     */
    public void locate(ServerLocateRequestData serverLocateRequestData, ServerRequestCallback requestCallback)
    {
        m_nextInterceptor.locate(serverLocateRequestData, requestCallback);
    }

    /**
     * Return the next interceptor in the chain.
     */
    public ServerRequestInterceptor next_interceptor()
    {
        return m_nextInterceptor;
    }

    /**
     * Key under which response times are grouped; subclasses choose the operation name or the
     * stripped URL.
     */
    protected abstract String getOperationName(ServerRequestData requestData);

}
