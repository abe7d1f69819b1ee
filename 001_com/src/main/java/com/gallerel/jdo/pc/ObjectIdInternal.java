/*
 * Identity that pairs a key with the persistence-capable class it belongs to.
 */
package com.gallerel.jdo.pc;

public interface ObjectIdInternal
{
    Object getKey();
    Class getPersistenceCapableClass();
}
