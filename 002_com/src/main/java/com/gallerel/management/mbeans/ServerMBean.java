/*
 * Management interface for a server: name, domain, run state, active processes and a shutdown
 * operation.
 */
package com.gallerel.management.mbeans;

import java.util.Vector;

public interface ServerMBean
{
    
    public String getName();
    
    public String getDomain();
    
    public String getState();
    
    public Vector getActiveProcesses();
    
    public void shutdown();
    
}
