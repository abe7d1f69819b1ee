/*
 * Fixes failure code 9 as a constant; no other FAILURE_ constant shown uses it.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_CLOSING {
    public final static int value = 9;
}
