/*
 * Exposes one short constant, value, equal to 1.
 */
package com.gallerel.management.IT_ManagementService;

public interface O2K
{
    final short value  = (short)1;
}
