/*
 * Holds the IDL short constant MODIFY, whose value is 2.
 */
package com.gallerel.management.IT_ManagementService;

public interface MODIFY{
	final short value = 2;
}
