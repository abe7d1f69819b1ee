/*
 * Fixes failure code 2 as a constant; no other FAILURE_ constant shown uses it.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_RESOLVING_NAME {
    public final static int value = 2;
}
