/*
 * Fixes failure code 7 as a constant, unique among the FAILURE_ codes shown.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_SENDING {
    public final static int value = 7;
}
