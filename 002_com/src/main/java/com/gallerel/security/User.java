/*
 * Principal identified by a user name that owns its own Subject; each construction creates a new
 * Subject seeded with a UserPrincipal of the same name. Equality, hash code and string form all
 * come from the name, and both constructors do the same setup through init.
 */
package com.gallerel.security;

import java.security.Principal;
import java.util.Set;

public class User implements java.security.Principal {

    private String userName;
    private javax.security.auth.Subject subject;

    private void init(String userName) {
        this.userName = userName;
        this.subject = new javax.security.auth.Subject();
        this.subject.getPrincipals().add(new com.gallerel.security.UserPrincipal(userName));
    }

    public User(String userName) {
	this.init(userName);
    }

    // Constructor that allows for Subject parameters to be supplied
    // This does not currently do anything with the parameters supplied.
    public User(String userName, boolean readOnly, Set PublicCred, Set Private, Set Creds) {
	this.init(userName);
    }

    /**
     * Compares names with whatever Principal is passed in.
     */
    public boolean equals(Object obj) {
	String userName2 = ((Principal)obj).getName();
	return ( this.getName().equals( userName2 ) );
    }

    public String getName() {
        return userName;
    }

    public int hashCode() {
        return userName.hashCode();
    }

    public String toString() {
        return userName;
    }

    //---------- principals of the underlying Subject ----------
    public Set getPrincipals() {
	// Returns the Subject's live principal set, so UserGroup.addMember adds groups to it directly.
	return subject.getPrincipals();
    }
        
    public Set getPrincipals(Class c) {
	return subject.getPrincipals(c);
    }


}
