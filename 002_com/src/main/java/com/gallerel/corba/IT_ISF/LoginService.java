/*
 * Remote login interface combining the login operations with ServiceObject; its id is ISF_Login.
 */
package com.gallerel.corba.IT_ISF;

public interface LoginService extends com.gallerel.corba.IT_ISF.LoginServiceOperations, com.gallerel.corba.IT_ISF.ServiceObject
{
  public static final String id = "ISF_Login";
  
}
