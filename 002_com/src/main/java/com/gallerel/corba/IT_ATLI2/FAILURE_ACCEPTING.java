/*
 * Fixes failure code 8 as an interface constant; each FAILURE_ constant shown has a different
 * value.
 */
package com.gallerel.corba.IT_ATLI2;

public interface FAILURE_ACCEPTING {
    public final static int value = 8;
}
