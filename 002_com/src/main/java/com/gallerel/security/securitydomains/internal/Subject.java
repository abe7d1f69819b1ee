/*
 * Holds one identity: a current principal fixed at construction, optional principal and credential
 * sets, and a login list that decides whether a user name and password belong to this subject.
 * Everything except the principal is filled in through setters, and the DN list is only stored.
 */
package com.gallerel.security.securitydomains.internal;

import java.security.Principal;
import java.util.Set;

public class Subject
{

    private LoginList loginList;
    private DnList dnList;
    private Principal currentPrincipal;
    private Set principalSet;
    private Set publicCredentialsSet;
    private Set privateCredentialsSet;

    public Subject(Principal principal)
    {
        currentPrincipal = principal;
    }

    public Principal getCurrentPrincipal()
    {
        return currentPrincipal;
    }

    public void setLoginList(LoginList loginList)
    {
        this.loginList = loginList;
    }

    public void setDnList(DnList dnList)
    {
        this.dnList = dnList;
    }

    public void setPrincipalSet(Set principalSet)
    {
        this.principalSet = principalSet;
    }

    public Set getPrincipalSet()
    {
        return principalSet;
    }

    public void setPublicCredentialsSet(Set publicCredentialsSet)
    {
        this.publicCredentialsSet = publicCredentialsSet;
    }

    public Set getPublicCredentialsSet()
    {
        return publicCredentialsSet;
    }

    public void setPrivateCredentialsSet(Set privateCredentialsSet)
    {
        this.privateCredentialsSet = privateCredentialsSet;
    }

    public Set getPrivateCredentialsSet()
    {
        return privateCredentialsSet;
    }

    /**
     * Matching is delegated entirely to the login list, so setLoginList must be called before this
     * is used. SubjectList relies on this method to pick the subject for a login.
     */
    public boolean containsUserNamePassword(
        String userName,
        String password)
    {
        return loginList.containsUserNamePassword(userName, password);
    }

}
