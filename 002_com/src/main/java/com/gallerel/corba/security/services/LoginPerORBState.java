/*
 * Keeps the ORB for the login plug-in's per-ORB state and answers the plug-in lifecycle callbacks,
 * each of which does nothing; in_invocation_context always reports false.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

public class LoginPerORBState extends org.omg.CORBA.LocalObject implements PerORBState {

  private ORB _orb;

  public LoginPerORBState(ORB orb) {
    try {
      _orb = orb;
    }
    catch(Exception ex) {
      ex.printStackTrace();
      throw (new INITIALIZE());
    }
  }

  public void init_complete() {
  }

  public boolean in_invocation_context() {
    return false;
  }

  public void shutdown_server() {
  }

  public void shutdown_client() {
  }

  public void shutdown_complete() {
  }

  protected ORB getORB() {
    return _orb;
  }

  protected ORBImpl getORBImpl() {
    // Casts the stored ORB, so this throws ClassCastException for any ORB that is not an ORBImpl.
    return (ORBImpl)getORB();
  }

}
