/*
 * Holds the tag constant 1230266178; it is within int range, so the cast from long keeps it
 * unchanged.
 */
package com.gallerel.corba.IT_Lease_Component;

public interface TAG_IONA_LEASE {
    static final int value = (int) 1230266178L;
}
