/*
 * Carries a main principal plus a set of extra principals. On configureSubject, the main one
 * becomes the subject's current principal and the extras are added to the subject afterwards.
 */
package com.gallerel.security.auth;

import com.gallerel.security.jaas.SubjectUtil;

import java.security.InvalidParameterException;
import java.security.Principal;
import java.util.HashSet;
import java.util.Set;

import javax.security.auth.Subject;

public class AuthenticatedParameterWithPrincipalSet extends AbstractAuthenticatedParameter {
    private Principal princ;
    private Set princSet;

    public AuthenticatedParameterWithPrincipalSet(Principal princ) {
        if(princ == null) {
            throw new InvalidParameterException("The passed principal is invalid");
        }

        this.princ = princ;
        princSet = new HashSet();
    }

    /**
     * The set is a HashSet, so adding an equal principal twice stores it once.
     */
    public void addPrincipal(Principal princ) {
        if(princ == null)
            throw new InvalidParameterException("The passed principal is invalid");
        princSet.add(princ);
    }

    protected void basicConfigureSubject(Subject subject) {
        SubjectUtil.setCurrentPrincipal(princ, subject);
        // SubjectUtil is not called for extras when none were added.
        if(!princSet.isEmpty())
            SubjectUtil.addAllPrincipal(princSet, subject);
    }

    protected void basicDestroy() {
        princSet = null;
        princ = null;
    }

    public String toString() {
        // After destroy both fields are null, so this prints "authenticated null" and no set.
        return "authenticated " + princ + (princSet == null || princSet.isEmpty() ? "" : " with " + princSet);
    }
}
