package com.gallerel.corba.IT_Security;

/**
 * Operations of the IDL interface Login, as the stub and skeleton carry them.
 */
public interface LoginOperations {
  /**
   * All four operations may throw SecException, which the skeleton returns as a user exception
   * reply.
   */
  String loginUsernamePassword(String username, String password, String realm) throws SecException;

  String loginCertificate() throws SecException;

  String loginAuthToken(String auth_token) throws SecException;

  void logout(String sessionID) throws SecException;
}
