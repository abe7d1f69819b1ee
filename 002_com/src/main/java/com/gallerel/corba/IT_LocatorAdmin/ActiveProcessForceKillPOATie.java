/*
 * Tie servant that hands each operation declared here, including killWithForce, straight to a held
 * ActiveProcessForceKillOperations object, so the implementation need not extend the skeleton
 * class. The delegate and an optional POA are set at construction, and the delegate can be swapped
 * later.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected;

import org.omg.PortableServer.POA;

public class ActiveProcessForceKillPOATie extends ActiveProcessForceKillPOA  {

  private ActiveProcessForceKillOperations _delegate;
  private POA _poa;
  /**
   * With this constructor _poa stays null, so _default_POA falls back to the inherited default.
   */
  public  ActiveProcessForceKillPOATie( ActiveProcessForceKillOperations d) {
    _delegate = d;
  }

  public  ActiveProcessForceKillPOATie( ActiveProcessForceKillOperations d, POA p) {
    _delegate = d;
    _poa = p;
  }

  public ActiveProcessForceKillOperations _delegate() {
    return _delegate;
  }

  /**
   * Replacing the delegate redirects all later calls; with a null delegate every forwarding method
   * throws NullPointerException.
   */
  public void _delegate( ActiveProcessForceKillOperations delegate) {
    _delegate = delegate;
  }

  public POA _default_POA() {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  public String name() {
    return _delegate.name();
  }

  public com.gallerel.corba.IT_IMRAdmin.Process process_info() {
    return _delegate.process_info();
  }

  public String node_daemon_name() {
    return _delegate.node_daemon_name();
  }

  public long start_time() {
    return _delegate.start_time();
  }

  public String pid() {
    return _delegate.pid();
  }

  public boolean is_activated() {
    return _delegate.is_activated();
  }

  public ActiveORBEntry[] active_orbs() {
    return _delegate.active_orbs();
  }

  public void kill(int hint) {
    _delegate.kill(hint);
  }

  /**
   * NotConnected raised by the delegate reaches the caller unchanged.
   */
  public void shutdown() throws NotConnected {
    _delegate.shutdown();
  }

  public void killWithForce(int hint) {
    _delegate.killWithForce(hint);
  }

}
