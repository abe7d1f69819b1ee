/*
 * Holds the IDL short constant NONE, whose value is 0.
 */
package com.gallerel.management.IT_ManagementService;

public interface NONE{
	final short value = 0;
}
