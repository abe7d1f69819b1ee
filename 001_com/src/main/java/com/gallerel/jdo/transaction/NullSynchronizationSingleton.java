/*
 * Holds one shared do-nothing Synchronization, used wherever a transaction has no user listener
 * set.
 */
package com.gallerel.jdo.transaction;

import javax.transaction.Synchronization;

class NullSynchronizationSingleton {
    static Synchronization synchronization = new NullSynchronization();
    static Synchronization getInstance() { return synchronization; }
}
