/*
 * Creates an instance wrapper for one object, either transient or hollow.
 */
package com.gallerel.jdo.instance;

import javax.jdo.spi.PersistenceCapable;

public interface InstanceFactory {
    Instance create(PersistenceCapable persistenceCapable);
    Instance createHollow(PersistenceCapable persistenceCapable);
}
