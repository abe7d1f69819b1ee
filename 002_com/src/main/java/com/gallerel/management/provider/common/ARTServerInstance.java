package com.gallerel.management.provider.common;

import java.util.List;

/**
 * A monitored server instance whose metrics are taken from its log file for a given cycle time.
 */
public interface ARTServerInstance {

    /**
     * Returns a unique Identifier for this ARTServerInstance
     */
    String getIdentifier();

    /**
     * Returns true if this ARTServerInstance is active.
     */
    boolean isActive();

    /**
     * Returns the cycle time of this instance.
     */
    long getCycleTime();
    
    void setCycleTime(long cycleTime);

    /**
     * Reads the log entries for the given cycle time into the cache used by the metric getters.
     */
    void loadLogEntriesCache(long cycleTime) throws LogFileException;
    
    /**
     * When available, return the minimum amount of time that this ARTService instance spends getting a response from an invocation.
     */	
    long getMinResponseTime(long cycleTime) throws LogFileException;

    /**
     * When available, return the maximum amount of time that this ARTService instance spends getting a response from an invocation.
     */
    long getMaxResponseTime(long cycleTime) throws LogFileException;	

    /**
     * When available, return the average amount of time that this ARTService instance spends getting a response from an invocation.
     */
    long getAvgResponseTime(long cycleTime) throws LogFileException;

    /**
     * This method will return the number of message-exchanges in the logfile.
     * @return long num-invocation
     */
    long getNumInvocations(long cycleTime)throws LogFileException;

    /**
     * When available, this method will return the average amount of invocation per hour executed on this ARTService instance
     *
     */
    long getOpsPerHour(long cycleTime) throws LogFileException;

    /**
     * Analyses the log and returns the status of this instance.
     */
    String getStatus(long cycleTime) throws LogFileException;
    
    /**
     * Returns a List containing strings of the logged raw data in the logfile. Each string
     * represents some item of data in the log.
     */
    List getLoggedData(long cycleTime)throws LogFileException;

    /**
     * Returns the name of the logfile associated with that service.
     */
    String getLogfile ()throws LogFileException;
}
