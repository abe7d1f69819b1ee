/*
 * Holds the constant short value 0 under the name CRITICAL.
 */
package com.gallerel.management.IT_ManagementService;

public interface CRITICAL
{
        public static final short value = (short)0;

}
