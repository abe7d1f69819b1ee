/*
 * Iterator that can also report the collection it belongs to and be closed.
 */
package com.gallerel.jdo.sql.iterator;

import com.gallerel.jdo.sql.collection.CollectionInternal;

import java.util.Iterator;

/**
 * IteratorInternal
 */
public interface IteratorInternal
    extends Iterator
{
    public CollectionInternal getOwner();
    public void close();
}
