/*
 * Declares what an application manager offers its parts: configuration, the ORB, the domain name,
 * the agent container, the director, message reporting, and startup and shutdown state.
 */
package com.gallerel.management.service.server;

import com.gallerel.corba.IT_Config.Configuration;

import org.omg.CORBA.ORB;

public interface AppManagerInterface {
    /** Returns the configuration. */
    public Configuration configuration();
    /** Returns the ORB. */
    public ORB mainORB();
    public String domainName();
    /** Returns the container. */
    public AgentContainer agentContainer();
    /** Returns the associated director. */
    public ManagementServiceDirectorInterface director();
    /**
     * Takes a message id, such as a ManagementEvents constant, with its parameters.
     */
    public void reportMessage(int aMessageId, Object[] aParameters);
    public void printError(String anErrorMessage);
    public boolean hasStartedUp();
    public boolean isShuttingDown();
    public int callTimeout();
}
