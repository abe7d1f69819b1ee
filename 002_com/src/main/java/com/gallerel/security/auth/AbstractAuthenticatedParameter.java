/*
 * Makes subject configuration single-use: configureSubject rejects a destroyed object, runs the
 * subclass hook, then destroys the object.
 */
package com.gallerel.security.auth;

import javax.security.auth.Subject;

public abstract class AbstractAuthenticatedParameter extends AbstractDestroyableParameter
    implements AuthenticatedParameter {

    public final void configureSubject(Subject subject) {
        if (isDestroyed) {
            throw new IllegalStateException("Object is in destroyed state");
        }
        try {
            basicConfigureSubject(subject);
        } finally {
            // Runs in finally, so a failing hook still destroys the object.
            destroy();
        }
    }
    protected abstract void basicConfigureSubject(Subject isubject);

}
