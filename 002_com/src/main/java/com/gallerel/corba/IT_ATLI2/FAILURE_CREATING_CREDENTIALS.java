/*
 * Fixes failure code 10, the highest value among the FAILURE_ constants shown.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_CREATING_CREDENTIALS {
    public final static int value = 10;
}
