/*
 * Holds a user id and password until authenticate passes both to the security domain's name and
 * password check for the realm. The base class then clears both fields.
 */
package com.gallerel.security.auth;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.security.SecurityDomain;

import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;

public class LoginParameterUserIdPassword extends AbstractLoginParameter {
    private String userId;
    private String password;

    private LoginParameterUserIdPassword() {
    }

    public LoginParameterUserIdPassword(String userId, String password)
        throws InvalidParameterException {
        if(userId == null) {
            throw new InvalidParameterException("The passed user id is invalid");
        }
        this.userId = userId;
        // Only the user id is checked for null; a null password is stored and passed on.
        this.password = password;
    }

    protected AuthenticatedParameter basicAuthenticate(String realmName, SecurityDomain domain)
    	throws GeneralSecurityException, ProductException {
        // Whatever the domain returns or throws goes straight to the caller.
        return domain.authenticateUserNamePassword(realmName, userId, password);
    }

    protected void basicDestroy() {
        userId = null;
        password = null;
    }
}
