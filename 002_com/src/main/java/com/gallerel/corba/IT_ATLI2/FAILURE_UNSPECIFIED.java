/*
 * Fixes failure code 0, the lowest value among the FAILURE_ constants shown.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_UNSPECIFIED {
    public final static int value = 0;
}
