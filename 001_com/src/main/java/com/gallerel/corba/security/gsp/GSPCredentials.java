/*
 * Holds a caller's credentials in fields inherited from SimpleCredentials, plus a flag for whether
 * identity assertion is supported; all values are set once by the constructor.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.security.simplepropagation.SimpleCredentials;

//
//   GSPCredentials
//     - use the SimpleCredentials directly
//     - adds whether identity assertion is supported
//
class GSPCredentials extends SimpleCredentials
{
  private boolean supportIdentityAssertion;

  /**
   * Each argument is stored exactly as given, with no check for null or empty values.
   */
  protected GSPCredentials(String username, String passwd,
    String token, String samlResponse, boolean supportIdentityAssertion)
  {
    this.username = username;
    this.passwd = passwd;
    this.token = token;
    this.samlResponse = samlResponse;
    this.supportIdentityAssertion = supportIdentityAssertion;
  }

  public boolean supportIdentityAssertion() { return supportIdentityAssertion; }
}
