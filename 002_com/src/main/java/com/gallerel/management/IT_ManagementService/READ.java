/*
 * Exposes one short constant, value, which is set to 1.
 */
package com.gallerel.management.IT_ManagementService;

public interface READ
{
    final short value  = (short)1;
}
