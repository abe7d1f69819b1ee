/*
 * Declares four ManagementService operations: three returning sub-service references, and shutdown
 * taking one boolean.
 */
package com.gallerel.management.IT_ManagementService;

public interface ManagementServiceOperations
{
	/* operations  */
	Information server_information();
	Control service_control();
	NodeSetup node_setup();
	void shutdown(boolean hard);
} // ManagementServiceOperations
