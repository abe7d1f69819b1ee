/*
 * A mutable struct pairing a transaction Resource reference with an int status; the no-argument
 * constructor leaves resource null and status 0.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

public final class ResourceRecord implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.CosTransactions.Resource resource = null;
  
  public int status = 0;
  
  
  public ResourceRecord() {}
  
  public ResourceRecord(org.omg.CosTransactions.Resource _resource, int _status)
  {
    resource = _resource;
    status = _status;
  }
}
