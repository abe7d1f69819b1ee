package com.gallerel.corba.IT_Location;

import org.omg.PortableServer.POA;

/**
 * Tie servant that sends every operation to a separate LocatorOperations object, so the
 * implementation does not have to extend LocatorPOA.
 */
public class LocatorPOATie
  extends LocatorPOA
{
  /**
   * Can be replaced at run time through _delegate(LocatorOperations); a null delegate makes every
   * call throw NullPointerException.
   */
  private LocatorOperations _delegate;

  private POA _poa;
  public LocatorPOATie(LocatorOperations delegate)
  {
    this._delegate = delegate;
  }

  public LocatorPOATie(LocatorOperations delegate, POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }

  public com.gallerel.corba.IT_Location.LocatorOperations _delegate()
  {
    return this._delegate;
  }

  public void _delegate(com.gallerel.corba.IT_Location.LocatorOperations delegate)
  {
    this._delegate = delegate;
  }

  public POA _default_POA()
  {
    // A POA given to the constructor wins; otherwise the inherited default POA is used.
    if (_poa != null) {
      return _poa;
    }
    else {
      return super._default_POA();
    }
  }

  // A human readable name for this ORB domain.
  public String domain_name ()
  {
    return _delegate.domain_name();
  }


  public String name ()
  {
    return _delegate.name();
  }


  public String host ()
  {
    return _delegate.host();
  }


  /**
    * Lists the names of the services known to this daemon.
    */
  public String[] list_services ()
  {
    return _delegate.list_services();
  }


  public org.omg.CORBA.Object resolve_service (String service_name)
    throws com.gallerel.corba.IT_Location.LocatorPackage.InvalidName
  {
    return _delegate.resolve_service(service_name);
  }


  /**
    * Notifies that the ORB daemon shutdown has completed.
    */
  public void shutdown_complete (boolean is_exiting)
  {
    _delegate.shutdown_complete(is_exiting);
  }


  public void heartbeat_daemons ()
  {
    _delegate.heartbeat_daemons();
  }


  /**
    * Whether this instance of the daemon is the master
    * daemon in its domain.
    */
  public boolean is_master ()
  {
    return _delegate.is_master();
  }


  public long last_sync_time ()
  {
    return _delegate.last_sync_time();
  }


  public long start_time ()
  {
    return _delegate.start_time();
  }


}
