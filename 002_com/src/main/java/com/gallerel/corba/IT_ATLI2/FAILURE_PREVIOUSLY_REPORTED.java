/*
 * Fixes failure code 1 as a constant; no other FAILURE_ constant shown uses it.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_PREVIOUSLY_REPORTED {
    public final static int value = 1;
}
