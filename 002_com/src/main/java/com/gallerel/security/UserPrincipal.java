/*
 * Serializable principal named by a user name, optionally carrying a token and a SAML response.
 * Name-based equals and hashCode make it equal to any UserPrincipal of the same name, including a
 * UserGroup. The token and response are read and replaced under the object's lock. The
 * authenticated principal parsed from the response is cached until a new response is set.
 */
package com.gallerel.security;

public class UserPrincipal implements java.security.Principal , java.io.Serializable  {

  private String m_principal_name     = "";
  private String m_token              = "";
  private String m_saml_response      = "";
  private com.gallerel.security.common.AuthenticatedPrincipal m_ap = null;

  /**
   * Takes the name from the user.name system property and fails with NullPointerException when it
   * is unset.
   */
  public UserPrincipal() {
    m_principal_name = java.lang.System.getProperties().getProperty("user.name");
    if (this.m_principal_name == null) throw new java.lang.NullPointerException("No User specified in environment.");
  }

  /**
   * Only the name is checked for null; the shorter constructors default the token and the response
   * to empty strings.
   */
  public UserPrincipal(String principalname, String token, String saml_response) {
    if (principalname == null) throw new java.lang.NullPointerException("Name for Principal is null");
    this.m_principal_name = principalname;
    this.m_token          = token;
    this.m_saml_response  = saml_response;
    }

  public UserPrincipal(String principalname, String token) {
    this(principalname, token, "");
  }

  public UserPrincipal(String principalname) {
    this(principalname, "");
  }

  public String getName() {
    return this.m_principal_name;
  }

  public String getToken() {
      synchronized (this) {        
          return this.m_token;
      }
  }
    
  public String getSamlResponse() {
      synchronized (this) {
          return this.m_saml_response;
      }
  }
    
  /**
   * Parses the stored response once and caches the result; a null parse result is not cached, so
   * the next call parses again.
   */
  public com.gallerel.security.common.AuthenticatedPrincipal getAuthenticatedPrincipal() {
    synchronized (this) {
	if ( m_ap != null ) {
	    return m_ap;
	}
	// The response is parsed from its UTF-8 bytes.
	m_ap = (new com.gallerel.security.common.IS2Response()).parse(new java.io.ByteArrayInputStream(this.m_saml_response.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
	if (m_ap == null) {
	    return null;
	}
	return m_ap;
    }
  }

  /**
   * Matches only other UserPrincipal objects, including subclasses such as UserGroup, by name;
   * hashCode is derived from the name to match.
   */
  public boolean equals(Object obj) {
      if ( (obj instanceof com.gallerel.security.UserPrincipal) &&
           ((com.gallerel.security.UserPrincipal)obj).getName().equals( m_principal_name ) ) {
          return true;
      }
      return false;
  }

  public int hashCode() {
      return m_principal_name.hashCode();
  }

  public String toString() {
      return this.m_principal_name;
  }

  /**
   * A null token is ignored, keeping the previous value.
   */
  public void setToken(String token) {
      if ( token != null ) {
          synchronized (this) {
	      this.m_token = token;
	  }
      }
  }

  public void setSamlResponse(String saml_response) {
      if ( saml_response != null ) { 
          synchronized (this) {
              this.m_saml_response = saml_response;
	      // Clearing m_ap makes the next getAuthenticatedPrincipal call parse the new response.
	      this.m_ap  = null;
          }
      }
  }
}
