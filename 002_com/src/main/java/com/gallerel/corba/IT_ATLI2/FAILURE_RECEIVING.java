/*
 * Fixes failure code 6 as a constant, unique among the FAILURE_ codes shown.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_RECEIVING {
    public final static int value = 6;
}
