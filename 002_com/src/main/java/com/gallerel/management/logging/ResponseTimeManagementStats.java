package com.gallerel.management.logging;

/**
 * This class defines a response time management statistic. It 
 * internally consists of time calculations about response times from operations
 * on the server, or client. It also gathers a request count which is also 
 * recorded using the starting time and finish time of the operation.It deals
 * with the longest, and shortest schenarios and retreves data based on those
 * schenarios.
 */
public interface ResponseTimeManagementStats
{
    /**
     * Return the number of request for a given rpc
     */
    public long getRequestCount();

    /**
     * Return the averages time to service the request
     */
    public long getResponseTime();

    /**
     * Return the max time to service the request
     */
    public long getMaxResponseTime();

    /**
     * Return the min time to service the request
     */
    public long getMinResponseTime();

    /**
     * Add the response time for a given invocation
     * @param timeTakenInMillis
     */
    public void addResponseTime(long timeTakenInMillis);

}
