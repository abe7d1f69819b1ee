/*
 * Tie servant that implements each ORBStateRegistry operation by forwarding it unchanged, results
 * and user exceptions included, to a separate ORBStateRegistryOperations object. The
 * implementation therefore need not extend the skeleton. The delegate can be replaced at any time
 * with _delegate(delegate).
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.ORB;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;

import org.omg.PortableServer.POA;

/**
 * Tie servant that forwards all ORBStateRegistry operations to a delegate.
 */
public class ORBStateRegistryPOATie extends ORBStateRegistryPOA
{

  private ORBStateRegistryOperations _delegate;

  private POA _poa;
  public ORBStateRegistryPOATie(ORBStateRegistryOperations delegate)
  {
    _delegate = delegate;
  }
  public ORBStateRegistryPOATie(ORBStateRegistryOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public ORBStateRegistryOperations _delegate()
  {
    return _delegate;
  }
  public void _delegate(ORBStateRegistryOperations delegate)
  {
    _delegate = delegate;
  }
  /**
   * Uses the POA passed to the constructor when one was given; otherwise it falls back to
   * Servant's default.
   */
  public POA _default_POA()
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
   * If the delegate is null, each forwarded call throws NullPointerException.
   */
  public boolean find (String name)
  {
    return _delegate.find(name);
  } // find

  public String[] list_names ()
  {
    return _delegate.list_names();
  } // list_names

  public ORB get_orb_state (String name) throws OrbNameNotExist
  {
    return _delegate.get_orb_state(name);
  } // get_orb_state

  public String[] list_names_in_process (String process_name) throws ProcessNotExist
  {
    return _delegate.list_names_in_process(process_name);
  } // list_names_in_process

} // class ORBStateRegistryPOATie
