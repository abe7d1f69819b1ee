package com.gallerel.security;

import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Response;

import java.io.Serializable;
import java.io.StringBufferInputStream;
import java.security.Principal;

/**
 * User Principal Implementation.
 * <P>
 * A <code>UserPrincipal</code> represents an authenticated user. It provides
 * the name of the <code>Principal</code> and an associated token and SAML
 * response which represents the confirmation data for the Principal.
 * <P>
 * An <code>AuthenticatedPrincipal</code> object can be extracted from the SAML
 * response with {@link #getAuthenticatedPrincipal()}.
 */
public class UserPrincipal implements Principal, Serializable {
    private String principalName = "";
    private String token         = "";
    private String samlResponse  = "";

    /**
     * The default constructor which gets the user name of the currently
     * logged in user and uses it as the name for the Principal
     */
    public UserPrincipal() {
        // With no name supplied, the principal name is taken from the JVM's user.name property.
        // The token and SAML response stay as empty strings.
        this.principalName = System.getProperties().getProperty("user.name");
        if (this.principalName == null) {
            throw new NullPointerException("No User specified in environment.");
        }
    }
    
    /**
     * The UserPrincipal constructor which is used when a name, token, and SAML 
     * response is known.
     * @param name the name of the Principal to use
     * @param token the token of the parameters used for authenticating any 
     *              information relevant to the Principal
     * @param samlResponse the SAML response containing additional
     *                     information about the Principal
     */
    public UserPrincipal(String name, String token, String samlResponse) {
        // A null name is refused because equals and toString rely on the name. A null token or
        // SAML response is stored as given, unlike the setters, which ignore null.
        if (name == null) {
            throw new NullPointerException("Name for Principal is null");
        }
        this.principalName = name;
        this.token = token;
        this.samlResponse = samlResponse;
    }

    /**
     * The UserPrincipal constructor which is used when a name and token exist.
     * @param name the name of the Principal to be used
     * @param token the token of the parameters to be used for authenticating 
     *              the Principal
     */
    public UserPrincipal(String name, String token) {
        this(name, token, "");
    }

    /**
     * The UserPrincipal constructor which is used when only a name is known. 
     * @param name the name of the Principal to be used
     */
    public UserPrincipal(String name) {
        this(name, "");
    }

    /**
     * The getName method which returns the name of the Principal which this
     * UserPrincipal represents.
     * @return the string name of the Principal which this UserPrincipal 
     *         represents
     */
    public String getName() {
        return this.principalName;
    }

    /**
     * The getToken method which returns the token of the Principal which
     * was used for authenticating the Principal.
     * @return the token, an empty string if none was given
     */
    public String getToken() {
        return this.token;
    }

    /**
     * The getSamlResponse method which returns the SAML response. It does not
     * contain the AuthenticatedPrincipal object until parsed.
     * @return the SAML response 
     */
    public String getSamlResponse() {
        return this.samlResponse;
    }

    /**
     * The getAuthenticatedPrincipal method which extracts the
     * AuthenticatedPrincipal object from the SAML response.
     * @return the AuthenticatedPrincipal object of the Principal which this 
     *         UserPrincipal represents
     */
    public AuthenticatedPrincipal getAuthenticatedPrincipal() {
        IS2Response resp = new IS2Response();
        // The SAML text is parsed again on every call. An empty response is still passed to the
        // parser, and a null parse result is returned as null.
        AuthenticatedPrincipal authsecattr = resp.parse(
                     new java.io.ByteArrayInputStream(
                         this.samlResponse.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        if (null == authsecattr) {
            return null;
        }
        return (AuthenticatedPrincipal) authsecattr;
    }

     /**
     * Compares the specified object with this UserPrincipal by name.
     *
     * @return true if the parameter is equal to this UserPrincipal
     */
    public boolean equals(Object obj) {
        // Equality compares names only, so a UserGroup and a UserPrincipal with the same name are
        // equal. hashCode is derived from the name, so equal principals share a hash bucket.
        if ((obj instanceof UserPrincipal) && 
            ((UserPrincipal)obj).getName().equals(this.principalName)){
            return true;
        }
        else return false;
    }

    /**
     * Returns a hash code based on the name of this UserPrincipal.
     *
     * @return the hash code of the principal name
     */
    public int hashCode() {
        return this.principalName.hashCode();
    }

    /**
     * Returns a string representation of this User.
     *
     * @return a string representation of this User.
     */
    public String toString() {
        return this.principalName;
    }

    /**
     * Sets the token of this UserPrincipal unless the parameter is null.
     * @param token the new token
     */
    public void setToken(String token) {
        // Null is ignored, so the token can never become null through this setter. The previous
        // value is kept instead.
        if (token != null) {
            this.token = token;
        }
    }

    /**
     * This method checks to see if the samlResponse parameter is null and sets
     * the SAML response of this UserPrincipal instance appropriately.
     * @param samlResponse the new SAML response
     */
    public void setSamlResponse(String samlResponse) {
        if (samlResponse != null) {
            this.samlResponse = samlResponse;
        }
    }

}
