/*
 * Holds a single short constant, value 3, the same as INFO.value.
 */
package com.gallerel.management.IT_ManagementService;

public interface IPS {
    public static final short value = (short) 3;
}
