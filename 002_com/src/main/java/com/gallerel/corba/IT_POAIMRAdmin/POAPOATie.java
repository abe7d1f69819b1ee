/*
 * Tie servant that forwards every POAOperations call, as dispatched by the skeleton's handlers, to
 * a separate delegate object. It can also pin the POA that serves as this servant's default. The
 * delegate can be replaced through the setter, while the optional POA is fixed at construction.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAPOATie
    extends POAPOA
{
  /**
   * Every forwarded operation goes through this object; nothing here checks it for null.
   */
  private POAOperations _delegate;
  /**
   * Null when the one-argument constructor is used, in which case _default_POA falls back to the
   * superclass.
   */
  private org.omg.PortableServer.POA _poa;

  public POAPOATie(POAOperations delegate)
  {
    this._delegate = delegate;
  }

  public POAPOATie(POAOperations delegate, org.omg.PortableServer.POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }


  public POAOperations _delegate()
  {
    return this._delegate;
  }


  /**
   * Replaces the target for later operations; the given object itself is used, not a copy.
   */
  public void _delegate(POAOperations delegate)
  {
    this._delegate = delegate;
  }

  
  /**
   * Prefers the POA given at construction and otherwise uses the inherited default.
   */
  public org.omg.PortableServer.POA _default_POA()
  {
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }

  /**
   * Each operation below passes its arguments unchanged to the delegate and returns the delegate's
   * result as it is.
   */
  public byte[] id()
  {
    return _delegate.id();
  }

  public String name()
  {
    return _delegate.name();
  }

  public String full_name()[]
  {
    return _delegate.full_name();
  }

  public boolean persistent()
  {
    return _delegate.persistent();
  }

  public boolean allow_dynamic_registration()
  {
    return _delegate.allow_dynamic_registration();
  }

  public void allow_dynamic_registration(boolean allow_dynamic_registration)
  {
    _delegate.allow_dynamic_registration(allow_dynamic_registration);
  }

  public boolean allow_dynamic_replicas()
  {
    return _delegate.allow_dynamic_replicas();
  }

  public void allow_dynamic_replicas(boolean allow_dynamic_replicas)
  {
    _delegate.allow_dynamic_replicas(allow_dynamic_replicas);
  }

  public String load_balancer()
  {
    return _delegate.load_balancer();
  }

  public void load_balancer(String load_balancer)
  {
    _delegate.load_balancer(load_balancer);
  }

  public POA parent()
  {
    return _delegate.parent();
  }

  public POA children()[]
  {
    return _delegate.children();
  }

  public POA lookup(String child)
  {
    return _delegate.lookup(child);
  }

  public POA add_transient_child(String child, boolean no_transactional_creation)
      throws POAAlreadyRegistered
  {
    // POAAlreadyRegistered from the delegate passes straight through to the skeleton handler,
    // which turns it into an exception reply.
    return _delegate.add_transient_child(child, no_transactional_creation);
  }

  public POA add_persistent_child(String child, boolean activate, boolean migratable, String attrs[], String load_balancer)
      throws POAAlreadyRegistered
  {
    return _delegate.add_persistent_child(child, activate, migratable, attrs, load_balancer);
  }

  public String replicas()[]
  {
    return _delegate.replicas();
  }

  public void replicas(String replicas[])
  {
    _delegate.replicas(replicas);
  }

  public POA add(String child, boolean activate, boolean migratable, String loadBalancing)
      throws POAAlreadyRegistered
  {
    return _delegate.add(child, activate, migratable, loadBalancing);
  }

  public String orb_name()
  {
    return _delegate.orb_name();
  }

  public void orb_name(String orb_name)
  {
    _delegate.orb_name(orb_name);
  }

  public void destroy()
  {
    _delegate.destroy();
  }
}
