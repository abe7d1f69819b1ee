package com.gallerel.corba.IT_ISF;

/**
 * Login operations; every failure is reported as LoginException.
 */
public interface LoginServiceOperations extends com.gallerel.corba.IT_ISF.ServiceObjectOperations {
  /**
   * Attempts to login the remote user.  Returns a valid token if successful.
   */
   public  Token login_username_password(String username,String password,String supp_info) throws  com.gallerel.corba.IT_ISF.LoginException;
  /**
   * Attempts to login the user using tls client certificate credentials.
   */
   public  Token login_tls_client_auth(String user_id) throws  com.gallerel.corba.IT_ISF.LoginException;
  /**
   * Logs the user out.
   */
   public  void logout(Token token) throws  com.gallerel.corba.IT_ISF.LoginException;
  
}
