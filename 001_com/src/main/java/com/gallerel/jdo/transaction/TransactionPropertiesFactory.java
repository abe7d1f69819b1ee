package com.gallerel.jdo.transaction;

import com.gallerel.jdo.pm.PersistenceManagerInternal;

/**
 * Builds transaction properties for a persistence manager.
 */
class TransactionPropertiesFactory {
    /**
     * Each call returns a fresh instance, so separate transactions never share settings.
     */
    static TransactionProperties create(PersistenceManagerInternal persistenceManager) {
        // initialize the transaction properties from the pm properties.
        return new TransactionProperties(persistenceManager.getPersistenceManagerProperties());
    }
}
