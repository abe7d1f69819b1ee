/*
 * Tie servant that inherits the LoginService skeleton's dispatch but forwards service_id and the
 * three login operations unchanged to a delegate, so an implementation need not extend
 * LoginServicePOA. A LoginException from the delegate propagates to the skeleton handler.
 */
package com.gallerel.corba.IT_ISF;

public class LoginServicePOATie extends com.gallerel.corba.IT_ISF.LoginServicePOA {
  //Instance variables
  private LoginServiceOperations _delegate;
  private org.omg.PortableServer.POA _poa;
  public LoginServicePOATie(LoginServiceOperations delegate){
    _delegate=delegate;
  }
  public LoginServicePOATie(LoginServiceOperations delegate, org.omg.PortableServer.POA poa){
    _delegate=delegate;
    _poa=poa;
  }
  public LoginServiceOperations _delegate(){
    return _delegate;
  }
  public void _delegate(LoginServiceOperations delegate){
    _delegate=delegate;
  }
  /**
   * Uses the POA given to the two-argument constructor; with the one-argument constructor it is
   * null, and the Servant default is returned.
   */
  public org.omg.PortableServer.POA _default_POA(){
    if(_poa != null){
      return _poa;
    }
    else{
      return super._default_POA();
    }
  }
  public java.lang.String service_id(){
    return _delegate.service_id();
  }
  public com.gallerel.corba.IT_ISF.Token login_username_password(java.lang.String username, java.lang.String password, java.lang.String supp_info) throws  com.gallerel.corba.IT_ISF.LoginException{
    return _delegate.login_username_password(username, password, supp_info);
  }
  public com.gallerel.corba.IT_ISF.Token login_tls_client_auth(java.lang.String user_id) throws  com.gallerel.corba.IT_ISF.LoginException{
    return _delegate.login_tls_client_auth(user_id);
  }
  public void logout(com.gallerel.corba.IT_ISF.Token token) throws  com.gallerel.corba.IT_ISF.LoginException{
    _delegate.logout(token);
  }
}
