/*
 * Holds the constant short value 4 under the name ALL.
 */
package com.gallerel.management.IT_ManagementService;

public interface ALL
{
        public static final short value = (short)4;

}
