/*
 * Carries one principal from authentication and, on configureSubject, makes it the subject's
 * current principal through SubjectUtil; destroying drops the reference.
 */
package com.gallerel.security.auth;

import com.gallerel.security.jaas.SubjectUtil;

import java.security.InvalidParameterException;
import java.security.Principal;

import javax.security.auth.Subject;

public class AuthenticatedParameterWithPrincipal extends AbstractAuthenticatedParameter {
    private Principal princ;
    private AuthenticatedParameterWithPrincipal () {
    }

    /**
     * A null principal is rejected here, so the configure hook always has a principal unless the
     * object was destroyed.
     */
    public AuthenticatedParameterWithPrincipal(Principal princ) {
        if(princ == null) {
            throw new InvalidParameterException("The passed principal is invalid");
        }

        this.princ = princ;
    }

    protected void basicConfigureSubject(Subject subject) {
        SubjectUtil.setCurrentPrincipal(princ, subject);
    }

    protected void basicDestroy() {
        princ = null;
    }
}
