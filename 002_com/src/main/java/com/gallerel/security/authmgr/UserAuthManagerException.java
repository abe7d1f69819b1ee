package com.gallerel.security.authmgr;

import com.gallerel.security.common.AuthManagerException;

/**
 * Thrown by a UserAuthManager implementation when an internal
 * error occurs.
 */

public class UserAuthManagerException extends AuthManagerException {

    /**
     * Constructor
     *
     * @param message a human readable message
     */
    public UserAuthManagerException(String message) {
        super(message);
    }
}
