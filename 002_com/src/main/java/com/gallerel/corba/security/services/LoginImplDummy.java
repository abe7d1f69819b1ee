package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Security.LoginPOA;

import org.omg.PortableServer.POA;

/**
 * Placeholder Login servant: every operation raises NO_IMPLEMENT, only the POA and name are
 * usable.
 */
public class LoginImplDummy extends LoginPOA
{

  private org.omg.CORBA.ORB m_orb;
  private POA m_poa;
  
  /**
   * Constructor.
   */
  public LoginImplDummy(POA poa, org.omg.CORBA.ORB orb) {
    m_poa = poa;
    m_orb = orb;
  }

  /**
   * Logs in a user with an authorization token.
   */
  public String loginAuthToken(String authToken) throws com.gallerel.corba.IT_Security.SecException {
      // NO_IMPLEMENT is an unchecked CORBA system exception, so it reaches the client without
      // being declared.
      throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  /**
   * Logs in a user with username and password.
   */
  public String loginUsernamePassword(String realm, String username, String password)
    throws com.gallerel.corba.IT_Security.SecException {
      throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  /**
   * Logs in a client with a certificate.
   */
  public String loginCertificate() throws com.gallerel.corba.IT_Security.SecException {
      throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  /**
   * Logs out a user with an authentication token.
   */
  public void logout(String authToken) throws com.gallerel.corba.IT_Security.SecException {
       throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  /**
   * Returns the default POA.
   */
  public POA _default_POA()
  {
    // Returns the POA given at construction so the servant is activated on it, not the ORB's root
    // POA.
    return m_poa;
  }

  /**
   * String representation.
   */
  public String toString() {
    return "LoginImplDummy";
  }
  
}
