package com.gallerel.security.auth;

import java.io.Serializable;

import javax.security.auth.Destroyable;
import javax.security.auth.Subject;

/**
 * This is the interface implemented by objects containing any information obtained during
 * the authentication process of a client.
 */
public interface AuthenticatedParameter extends Destroyable, Serializable {

    /**
     * This method configures the passed Subject object with Principal and/or Credential objects
     * containing information obtained during the authentication process.
     * @param subject Subject to configure
     */
    void configureSubject(Subject subject);

}
