/*
 * Tie servant that keeps the ExternalTokenIssuerService skeleton's dispatch and forwards each
 * operation to a separate delegate object, so an implementation need not extend the POA class. The
 * delegate can be replaced at any time through the one-argument _delegate method.
 */
package com.gallerel.corba.IT_ISF;

public class ExternalTokenIssuerServicePOATie extends com.gallerel.corba.IT_ISF.ExternalTokenIssuerServicePOA {

  //Instance variables

  private ExternalTokenIssuerServiceOperations _delegate;
  private org.omg.PortableServer.POA _poa;
  public ExternalTokenIssuerServicePOATie(ExternalTokenIssuerServiceOperations delegate){
    _delegate=delegate;
  }
  public ExternalTokenIssuerServicePOATie(ExternalTokenIssuerServiceOperations delegate, org.omg.PortableServer.POA poa){
    _delegate=delegate;
    _poa=poa;
  }
  public ExternalTokenIssuerServiceOperations _delegate(){
    return _delegate;
  }
  public void _delegate(ExternalTokenIssuerServiceOperations delegate){
    _delegate=delegate;
  }
  /**
   * Returns the POA passed to the two-argument constructor, and falls back to the Servant default
   * when none was given.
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
  public com.gallerel.corba.IT_ISF.Token issue_externally_authenticated_token(java.lang.String username, java.lang.String token_type, com.gallerel.corba.IT_ISF.SupplementaryBindingInfo[] supp_info) throws com.gallerel.corba.IT_ISF.BasicException{
    return _delegate.issue_externally_authenticated_token(username, token_type, supp_info);
  }
}
