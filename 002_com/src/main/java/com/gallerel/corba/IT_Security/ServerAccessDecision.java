package com.gallerel.corba.IT_Security;

/**
 * Object reference type of the IDL interface ServerAccessDecision.
 */
public interface ServerAccessDecision extends ServerAccessDecisionOperations, com.gallerel.corba.IT_ISF.ServiceObject {
}
