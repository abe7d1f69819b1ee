/*
 * Turns any Activator2Operations implementation into a servant by forwarding each of the seven
 * operations to a replaceable delegate, so that implementation need not extend Activator2POA. A
 * POA can also be fixed at construction for _default_POA.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_LocationCommon.StartUpInformation;

import org.omg.PortableServer.POA;

public class Activator2POATie extends com.gallerel.corba.IT_Activation.Activator2POA
{
  /**
   * Can be replaced through _delegate(Activator2Operations); later calls go to the new object. If
   * it is null, each forwarded call throws NullPointerException.
   */
  private Activator2Operations _delegate;

  /**
   * Left null by the one-argument constructor.
   */
  private POA _poa;
  public Activator2POATie(Activator2Operations delegate)
  {
    _delegate = delegate;
  }
  public Activator2POATie(Activator2Operations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public Activator2Operations _delegate()
  {
    return _delegate;
  }
  public void _delegate(Activator2Operations delegate)
  {
    _delegate = delegate;
  }
  public POA _default_POA()
  {
    // Without a POA from the constructor, this falls back to the Servant's own default.
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }

  public String[] secure_directories()
  {
    return _delegate.secure_directories();
  }

  public boolean is_local_only()
  {
    return _delegate.is_local_only();
  }

  public void shutdown()
  {
    _delegate.shutdown();
  }

  public void init_complete()
  {
    _delegate.init_complete();
  }

  public Process create_process(String command, String pidfile, long launched_at, StartUpInformation info, ProcessMonitor monitor, boolean immature)
    throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, com.gallerel.corba.IT_LocationCommon.StartProcessFailed
  {
    return _delegate.create_process(command, pidfile, launched_at, info, monitor, immature);
  }

  public void kill()
  {
    _delegate.kill();
  }

  public Process create_process_from_pid(String command, String pidfile, String working_directory)
    throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed
  {
    return _delegate.create_process_from_pid(command, pidfile, working_directory);
  }

}
