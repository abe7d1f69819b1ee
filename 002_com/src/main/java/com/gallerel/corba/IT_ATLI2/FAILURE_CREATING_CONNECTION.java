/*
 * Fixes failure code 3 as a constant, unique among the FAILURE_ codes shown.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_CREATING_CONNECTION {
    public final static int value = 3;
}
