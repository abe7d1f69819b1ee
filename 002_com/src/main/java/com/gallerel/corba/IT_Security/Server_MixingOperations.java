/*
 * Gathers the operations of all four combined interfaces, so that one implementation class can
 * back a Server_Mixing servant.
 */
package com.gallerel.corba.IT_Security;

public interface Server_MixingOperations
	extends com.gallerel.corba.IT_ISF.ServiceManagerOperations, com.gallerel.corba.IT_Security.ServerAccessDecisionOperations, com.gallerel.corba.IT_Security.ReplicatedServerOperations, com.gallerel.corba.IT_Security.ServerOperations
{
} // interface Server_MixingOperations
