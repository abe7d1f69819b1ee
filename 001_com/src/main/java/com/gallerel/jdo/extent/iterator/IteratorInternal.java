/*
 * Extends the plain Iterator with a close call and access to the owning extent.
 */
package com.gallerel.jdo.extent.iterator;

import com.gallerel.jdo.extent.ExtentInternal;

import java.util.Iterator;

public interface IteratorInternal extends Iterator {
    void close();
    ExtentInternal getOwner();
}
