package com.gallerel.management.jmx_iiop.AttributeType;

/**
 * This interface represent an iterator container.
 */
public interface IteratorContainer
{
    /**
     * Implementations take the iterator off their list; the iterator calls this after deactivating
     * itself.
     */
    void remove_iterator(Object iterator);
}
