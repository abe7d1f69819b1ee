/*
 * A Synchronization whose two callbacks do nothing, used as the default listener.
 */
package com.gallerel.jdo.transaction;

import javax.transaction.Synchronization;

class NullSynchronization implements Synchronization {
    public void beforeCompletion() {
    }
    public void afterCompletion(int status) {
    }
}
