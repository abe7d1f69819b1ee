/*
 * Holds a user name, password and domain in public fields that the constructor fills; the password
 * is kept in p.
 */
package com.gallerel.corba.security.csi;

public class AuthenticationTokenDetails
{
  public String user_name;
  public String p;
  public String domain;
  
  public AuthenticationTokenDetails( String user_name,
				     String password,
				     String domain )
  {
    this.user_name   = user_name;
    this.p           = password;
    this.domain      = domain;
  }
}
