/*
 * Wraps an authenticated principal as a binding Token. The validity window runs from the moment
 * this wrapper was built to the principal's session expiry time, and the UUID is the principal's
 * token string. An optional domain-realm filter can be attached afterwards and starts out null.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.types.UnsupportedOperation;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Filter;

public class AuthenticatedPrincipalToken implements Token {
  private final AuthenticatedPrincipal ap;
  private Filter filter = null;
  private final long creationInstant;

  public AuthenticatedPrincipalToken( AuthenticatedPrincipal ap ) {
     this.ap = ap;
     // The not-before bound is when this wrapper was created, not when the principal
     // authenticated, so each new wrapper of the same principal gets a later start.
     this.creationInstant = System.currentTimeMillis();
  }

  public long getNotValidBefore() throws UnsupportedOperation {
     return this.creationInstant;	
  }
  public long getNotValidAfter() throws UnsupportedOperation {
     return this.ap.getSessionExpirationTime();
  }
  public String getUUID() throws UnsupportedOperation {
     return this.ap.getToken();
  }
  public AuthenticatedPrincipal getAuthenticatedPrincipal() {
    return this.ap;
  }
  public void setDomainRealmFilter(Filter filter) {
    this.filter = filter;
  }
  public Filter getDomainRealmFilter() {
     return this.filter;
  }
}
