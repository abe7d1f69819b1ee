/*
 * Wraps a separate ProcessRegistryOperations object so it can serve requests without extending the
 * skeleton class. It inherits dispatch from ProcessRegistryPOA and forwards each operation to the
 * delegate. The delegate can be replaced at runtime, and a POA supplied at construction overrides
 * the default POA.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.PortableServer.POA;

public class ProcessRegistryPOATie extends ProcessRegistryPOA 
{
  private ProcessRegistryOperations _delegate;
  private POA _poa;

  /**
   * Without a POA argument, _default_POA falls back to the inherited behaviour.
   */
  public ProcessRegistryPOATie(ProcessRegistryOperations delegate)
  {
    _delegate = delegate;
  }
 
  public ProcessRegistryPOATie(ProcessRegistryOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }

  public POA _default_POA()
  {
    // A POA given at construction takes precedence. Otherwise the base servant chooses the
    // default.
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  public ProcessRegistryOperations _delegate()
  {
    return _delegate;
  }

  /**
   * Each forwarding method reads the field on every call, so a replacement takes effect for all
   * later requests.
   */
  public void _delegate(ProcessRegistryOperations delegate)
  {
    _delegate = delegate;
  }

  public com.gallerel.corba.IT_IMRAdmin.Process add(String name, String description, com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode start_mode, String monitored_by, com.gallerel.corba.IT_LocationCommon.StartUpInformation 
startup_info) throws com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists
  {
    // Exceptions, including ProcessAlreadyExists, propagate unchanged so the skeleton can turn
    // them into exception replies.
    return _delegate.add(name, description, start_mode, monitored_by, startup_info);
  }

  public com.gallerel.corba.IT_IMRAdmin.Process find(String name)
  {
    return _delegate.find(name);
  }

  public com.gallerel.corba.IT_IMRAdmin.Process[] list()
  {
    return _delegate.list();
  }

  public com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] list_entries()
  {
    return _delegate.list_entries();
  }

  public int number_of_entries()
  {
    return _delegate.number_of_entries();
  }

  public int register_observer(com.gallerel.corba.IT_IMRAdmin.ProcessObserver new_observer)
  {
    return _delegate.register_observer(new_observer);
  }

  public void start_transient_process(String process_name, com.gallerel.corba.IT_LocationCommon.StartUpInformation info, String node_daemon_name) throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, 
com.gallerel.corba.IT_LocationCommon.StartProcessFailed
  {
    _delegate.start_transient_process(process_name, info, node_daemon_name);
  }

  public void unregister_observer(int id) throws com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered
  {
    _delegate.unregister_observer(id);
  }

}
