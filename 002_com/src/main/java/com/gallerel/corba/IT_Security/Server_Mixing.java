/*
 * Combines the Server, ServerAccessDecision, ReplicatedServer and ServiceManager interfaces into
 * one CORBA object reference type.
 */
package com.gallerel.corba.IT_Security;

public interface Server_Mixing
	extends Server_MixingOperations, com.gallerel.corba.IT_ISF.ServiceManager, com.gallerel.corba.IT_Security.ServerAccessDecision, com.gallerel.corba.IT_Security.ReplicatedServer, com.gallerel.corba.IT_Security.Server
{
} // interface Server_Mixing
