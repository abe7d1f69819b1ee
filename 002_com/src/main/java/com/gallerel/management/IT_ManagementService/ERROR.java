/*
 * Holds the constant short value 1 under the name ERROR.
 */
package com.gallerel.management.IT_ManagementService;

public interface ERROR
{
        public static final short value = (short)1;

}
