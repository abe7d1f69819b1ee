/*
 * Fixes failure code 5 as a constant; no other FAILURE_ constant shown uses it.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_CREATING_DATAGRAM_ENDPOINT {
    public final static int value = 5;
}
