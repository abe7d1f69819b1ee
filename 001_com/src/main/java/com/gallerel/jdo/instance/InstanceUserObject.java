/*
 * Per-instance data behind each instance state machine: the wrapped object, fixed at construction,
 * and a rollback copy that the states set and read.
 */
package com.gallerel.jdo.instance;

import javax.jdo.spi.PersistenceCapable;

public class InstanceUserObject {
    final PersistenceCapable persistenceCapable;
    /**
     * Null until setRollBack is called.
     */
    PersistenceCapable rollBack;

    public InstanceUserObject(PersistenceCapable persistenceCapable){
        this.persistenceCapable = persistenceCapable;
    }

    public PersistenceCapable getPersistenceCapable(){
        return persistenceCapable;
    }

    public void setRollBack(PersistenceCapable rollBack){
        this.rollBack = rollBack;
    }

    public PersistenceCapable getRollBack(){
        return rollBack;
    }
}
