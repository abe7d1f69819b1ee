/*
 * Holds a single short constant, value 3, and no other members.
 */
package com.gallerel.management.IT_ManagementService;

public interface INFO {
    public static final short value = (short) 3;
}
