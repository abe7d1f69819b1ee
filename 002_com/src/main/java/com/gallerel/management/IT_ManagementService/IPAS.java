/*
 * Holds a single short constant, value 2, and no other members.
 */
package com.gallerel.management.IT_ManagementService;

public interface IPAS {
    public static final short value = (short) 2;
}
