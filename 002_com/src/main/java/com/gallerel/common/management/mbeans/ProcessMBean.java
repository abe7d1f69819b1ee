/*
 * Declares the read-only attributes a Process exposes through JMX: names, state, times, host
 * identity and memory, with Process implementing each getter.
 */
package com.gallerel.common.management.mbeans;

//
// ProcessMBean MBean interface
//
public interface ProcessMBean {
    
    public String getName();
    
    public String getProcessType();
    
    public String getState();
    
    public String getServer();
    
    public String getDomain();
    
    public String getCurrentTime();
    
    public String getTimeStarting();
    
    public String getTimeRunning();
    
    public String getHostName();

    public String getHostIPAddress();
    
    public Long getTotalMemory();

    public Long getFreeMemory();

}
