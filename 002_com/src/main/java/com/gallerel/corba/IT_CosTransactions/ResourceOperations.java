package com.gallerel.corba.IT_CosTransactions;

/**
 * Operations of the IDL interface Resource, as the stub and skeleton carry them.
 */
public interface ResourceOperations extends org.omg.CosTransactions.ResourceOperations {
}
