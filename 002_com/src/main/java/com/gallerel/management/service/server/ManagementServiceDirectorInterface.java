package com.gallerel.management.service.server;

/**
 * Callbacks for process lifecycle changes, plus a lookup of agents by name.
 */
public interface ManagementServiceDirectorInterface
{
    /**
     *  Reports a started process.
     */
    public void startedProcess(String processName);

    /**
     *  Reports a stopped process.
     */
    public void stoppedProcess(String processName);

    public void registeredProcess(String agentName);
    
    public void unregisteredProcess(String agentName);

    /**
     *  Reports a not responding process.
     */
    public void notRespondingProcess(String agentName);
    
    /**
     * True if an agent with this name is currently held.
     */
    public boolean agentExists(String agentName);
}
