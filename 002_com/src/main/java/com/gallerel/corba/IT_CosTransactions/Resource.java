package com.gallerel.corba.IT_CosTransactions;

/**
 * Object reference type of the IDL interface Resource.
 */
public interface Resource extends ResourceOperations, org.omg.CosTransactions.Resource {
}
