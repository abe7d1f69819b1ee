/*
 * Delegation-based servant that keeps the request dispatch of ReplicatorPOA while forwarding each
 * replicator operation to a separate ReplicatorOperations object, so the implementation need not
 * extend a servant class. An optional POA given at construction replaces the default one.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.PortableServer.POA;

public class ReplicatorPOATie extends ReplicatorPOA
{

  /**
   * Target of every forwarded call; it can be replaced at any time through
   * _delegate(ReplicatorOperations), and calls made while it is null throw NullPointerException.
   */
  private ReplicatorOperations _delegate;
  private POA _poa;

  // Constructors
  public ReplicatorPOATie (ReplicatorOperations delegate) 
  {
    _delegate = delegate;
  }

  public ReplicatorPOATie (ReplicatorOperations delegate, POA poa) 
  {
    _delegate = delegate;
    _poa = poa;
  }
  
  public POA _default_POA ()
  {
    // Without a POA from the constructor, the Servant default is used.
    if (_poa != null)
      return _poa;
    else
      return super._default_POA ();
  }

  public ReplicatorOperations _delegate ()
  {
    return _delegate;
  }

  public void _delegate (ReplicatorOperations delegate)
  {
    _delegate = delegate;
  }

  public AdminWrite admin_write_if ()
  {
    return _delegate.admin_write_if();
  } // admin_write_if
  
  public LinkWrite link_write_if ()
  {
    return _delegate.link_write_if();
  } // link_write_if


  public MasterPull master_pull_if ()
  {
    return _delegate.master_pull_if();
  } // master_pull_if


  public void push (Any repl_item)
  {
    _delegate.push (repl_item);
  } // push


  public ServiceTypeRepositoryWrite repos_write_if ()
  {
    return _delegate.repos_write_if();
  } // repos_write_if

  public SlavePush slave_push_if ()
  {
    return _delegate.slave_push_if();
  } // slave_push_if

} // class ReplicatorPOATie
