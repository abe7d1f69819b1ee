/*
 * Immutable implementation of that key-and-class pair.
 */
package com.gallerel.jdo.pc;

public class ObjectIdInternalImpl
    implements ObjectIdInternal
{
    final Object key;
    final Class persistenceCapableClass;
    public ObjectIdInternalImpl(
        Object key,
        Class persistenceCapableClass)
    {
        this.key = key;
        this.persistenceCapableClass = persistenceCapableClass;
    }
    public Object getKey()
    {
        return key;
    }
    public Class getPersistenceCapableClass()
    {
        return persistenceCapableClass;
    }
    public String toString()
    {
        // Prints only the key, so ids with equal keys but different classes print alike, and a
        // null key throws NullPointerException here.
        return key.toString();
    }
}
