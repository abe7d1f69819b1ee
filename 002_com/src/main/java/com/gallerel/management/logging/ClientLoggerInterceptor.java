/*
 * Times each client invocation as it passes down the interceptor chain and adds the elapsed
 * milliseconds to the per-operation statistics kept by StatisticsProviderImpl. The invoke path
 * takes the operation name from the request itself. The stream path splits one call in two, so
 * stream_pre_invoke must run before stream_invoke to store the name that stream_invoke records
 * under.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;

/**
 * This is a client request interceptor that collects statistics 
 * from the invoked operation. It gathers the response time statistics 
 * for an operation invoked by the client.
 */
public class ClientLoggerInterceptor extends StatisticsProviderImpl implements ClientStreamRequestInterceptor
{
    private ClientStreamRequestInterceptor m_nextInterceptor;
    private String m_operationName;
    /**
     * Copied from the per-ORB static at construction, so an interceptor keeps whatever value was
     * set when it was built; in this class only the stream path consults it.
     */
    private boolean m_exclude_exceptions;


    public ClientLoggerInterceptor(ManagementStatisticsCollector statsCollector, ClientStreamRequestInterceptor nextInterceptor)
    {
        super(statsCollector);
        m_nextInterceptor = nextInterceptor;
        m_exclude_exceptions = ResponseTimeLoggerPerORBState.get_exclude_exceptions();
    }

    /**
     * return the plugin name
     */
    public String name()
    {
        return ResponseTimeLoggerPlugIn.PLUGIN_NAME;
    }

    /**
     * Invokes the next interceptor in the chain and records the time taken
     * in the statistics of the invoked operation.
     * @param clientReq is the request data <object, method, arguments etc.>
     */
    public void invoke(ClientRequest clientReq) throws Rebind, LocationForward, Retry
    {
        long startTime = System.currentTimeMillis();
        try
        {
            m_nextInterceptor.invoke(clientReq);
        }
        catch (LocationForward e)
        {
            // These catch blocks rethrow the binding exceptions unchanged, and the finally block
            // still records the time before they leave.
            throw e;
        }
        catch (Rebind e)
        {
            throw e;
        }
        catch (Retry e)
        {
            throw e;
        }
        finally
        {
            // Recorded whether the call returned or threw, whatever the exclusion setting; a start
            // of 1000 and an end of 1042 adds 42 ms to the operation's entry, which is created on
            // first use.
            long timeTaken = System.currentTimeMillis() - startTime;
            ResponseTimeManagementStats stats = getStatistic(getOperationName(clientReq));
            stats.addResponseTime(timeTaken);
        }
    }

    public ClientStreamRequest stream_invoke(OutStream stream) throws Rebind, LocationForward, Retry
    {
        ClientStreamRequest request = null;
        long startTime = System.currentTimeMillis();
        try
        {
            request = m_nextInterceptor.stream_invoke(stream);
        }
        catch (LocationForward e)
        {
            throw e;
        }
        catch (Rebind e)
        {
            throw e;
        }
        catch (Retry e)
        {
            throw e;
        }
        finally
        {
            // Time is skipped only when exclusion is on and the returned request has a non-null
            // environment; a call that threw leaves request null and is still recorded.
            if (request == null || request.environment() == null || !m_exclude_exceptions)
            {
                long timeTaken = System.currentTimeMillis() - startTime;
                // Uses the name stored by stream_pre_invoke; if that never ran on this instance,
                // the key is null.
                ResponseTimeManagementStats stats = getStatistic(m_operationName );
                stats.addResponseTime(timeTaken);            	
            }
        }
        return request;

    }

    public OutStream stream_pre_invoke(ClientStreamRequest req)
    {
        // Kept on the instance because stream_invoke receives only the outgoing stream and cannot
        // look the name up itself.
        m_operationName = getOperationName(req);
        return m_nextInterceptor.stream_pre_invoke(req);
    }

    public ClientInterceptor next_interceptor()
    {
        return m_nextInterceptor;
    }

    public boolean collocated()
    {
        return m_nextInterceptor.collocated();
    }

    /**
     * return the operation name
     */
    protected String getOperationName(ClientStreamRequest requestData)
    {
        return requestData.operation_name();
    }

    /**
     * return the operation name
     */
    protected String getOperationName(ClientRequest requestData)
    {
        return requestData.request().operation();
    }

}
