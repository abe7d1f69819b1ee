/*
 * Server request interceptor that times each request it passes down the chain and accumulates the
 * elapsed milliseconds under a key chosen by a subclass's getOperationName. invoke hands the
 * request to the next interceptor and, whether that returns or throws, adds the time to the
 * statistic for the key, creating it on first use. getStatistics hands over the accumulated map
 * and starts a new one, so each call reports only what was recorded since the previous call.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;

public abstract class BaseInterceptor extends LocalObject implements ServerRequestInterceptor, StatisticsProvider
{

    // Constructors
    // ============================================================

    public BaseInterceptor(   
        ManagementStatisticsCollector msc, 
        ServerRequestInterceptor next) 
    {
        m_managementStatsCollector = msc;
        m_nextInterceptor = next;
    }

    // Public methods
    // ============================================================
 
    public String name() 
    {
        // The interceptor reports the plug-in name, the same name its factory uses.
        return ResponseTimeLoggerPlugIn.PLUGIN_NAME;
    }
    
    public void invoke(ServerRequestData context, ServerRequestCallback scb) 
    {
        // start the timer
        long startTime = System.currentTimeMillis();
        // Because the time is recorded in finally, requests that throw are counted as well.
        try
        {
            // make sure the next interceptor is called
            this.next_interceptor().invoke(context, scb);
        }
        
        finally
        {   
            // add the reponse time to record
            getStatistic(getOperationName(context)).addResponseTime(System.currentTimeMillis()-startTime);
        }
    }
    
    
    public void locate(ServerLocateRequestData lreq, ServerRequestCallback locate_cb) 
    {
       // Locate requests are forwarded without being timed.
       m_nextInterceptor.locate(lreq, locate_cb);
    }

    public ServerRequestInterceptor next_interceptor() 
    {
        return m_nextInterceptor;
    }
    
    // thread safe getter to return Map of Statistic information
    public synchronized Map getStatistics()
    {
        // Synchronized with getStatistic, so the map is not swapped while an entry is being
        // created in it.
        Map statistics = getStatisticsMap();
        setStatisticsMap(new HashMap());
        return statistics;
    }
    
    
    // Protected methods
    // ============================================================
    
    protected abstract String getOperationName(ServerRequestData context);
        
    
    protected synchronized ResponseTimeManagementStats getStatistic(String operationName)
    {
        // The check and the put run under the same lock, so two threads cannot both create an
        // entry for one operation name.
        if (!getStatisticsMap().containsKey(operationName))
        {
            getStatisticsMap().put(operationName, new StatisticsImpl());
        }
        return (ResponseTimeManagementStats)getStatisticsMap().get(operationName);
    }

    protected Map getStatisticsMap()
    {
        return m_statistics;
    }
    
    protected void setStatisticsMap(Map map)
    {
        m_statistics = map;
    }
    
    protected ManagementStatisticsCollector getManagementStatsCollector()
    {
        return m_managementStatsCollector;
    }
  
    
    // Private data
    // ============================================================
    private final ManagementStatisticsCollector m_managementStatsCollector;
    private final ServerRequestInterceptor m_nextInterceptor;
    /**
     * Replaced rather than cleared by getStatistics; in this class it is reached only from the
     * synchronized methods.
     */
    private Map m_statistics = new HashMap();
}
