/*
 * Combines the agent operations with CORBA object-reference and IDL entity behavior.
 */
package com.gallerel.management.JMXRemote;

public interface Agent extends AgentOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Agent
