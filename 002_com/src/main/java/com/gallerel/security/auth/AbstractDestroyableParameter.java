/*
 * Base for one-shot parameter objects; destroy sets the flag before running the subclass cleanup
 * hook, and nothing here clears it again.
 */
package com.gallerel.security.auth;

import javax.security.auth.Destroyable;

public abstract class AbstractDestroyableParameter implements Destroyable {
    protected boolean isDestroyed;

    public AbstractDestroyableParameter() {
        isDestroyed = false;
    }

    public void destroy() {
        isDestroyed = true;
        basicDestroy();
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    protected abstract void basicDestroy();
}
