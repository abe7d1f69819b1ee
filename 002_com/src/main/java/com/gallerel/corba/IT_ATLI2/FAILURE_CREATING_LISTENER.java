/*
 * Fixes failure code 4 as a constant, unique among the FAILURE_ codes shown.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_CREATING_LISTENER {
    public final static int value = 4;
}
