/*
 * Delegation servant for ProcessRegistry. It inherits request dispatch from ProcessRegistryPOA,
 * but each operation simply forwards to a separate ProcessRegistryOperations object, so the
 * implementation need not extend the skeleton. An optional POA supplied at construction replaces
 * the default POA.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;

import org.omg.PortableServer.POA;

public class ProcessRegistryPOATie extends ProcessRegistryPOA {

  /**
   * Receives every forwarded call and can be replaced at runtime through
   * _delegate(ProcessRegistryOperations). If it is null, any forwarded operation throws
   * NullPointerException.
   */
  private ProcessRegistryOperations _delegate;
  private POA _poa;

  public ProcessRegistryPOATie(ProcessRegistryOperations delegate) {
  this._delegate = delegate;
  
}

  public ProcessRegistryPOATie(ProcessRegistryOperations delegate, POA poa) {
  this._delegate = delegate;
  this._poa = poa;
  
}

  public ProcessRegistryOperations _delegate() {
  return this._delegate;
  
}

  public void _delegate(ProcessRegistryOperations delegate) {
  this._delegate = delegate;
  
}

  /**
   * Returns the POA given to the two-argument constructor, or the inherited default when none was
   * given.
   */
  public POA _default_POA() {
  if (_poa != null) {
    return _poa;
    
  }
  else {
    return super._default_POA();
    
  }
  
}

  public Process find(java.lang.String name) throws ProcessNotExist {
  return this._delegate.find(name);
  
}

  public java.lang.String[] list_names() {
  return this._delegate.list_names();
  
}

  public Process[] list() {
  return this._delegate.list();
  
}

  public void start_process(java.lang.String server_name, StartUpInformation startup_info, boolean sendIIOP) throws ProcessExist, CreateProcessFailed, StartProcessFailed {
  this._delegate.start_process(server_name, startup_info, sendIIOP);
  
}

  public void kill(java.lang.String server_name, int wait_time) throws ProcessNotExist {
  this._delegate.kill(server_name, wait_time);
  
}

  public void shutdown(java.lang.String server_name) throws ProcessNotExist, NotConnected {
  this._delegate.shutdown(server_name);
  
}
  
}
