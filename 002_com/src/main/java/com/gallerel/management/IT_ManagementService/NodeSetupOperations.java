/*
 * Declares four NodeSetup operations: add_node, remove_node and register_with_local_node return
 * booleans, and notify_nodes returns nothing.
 */
package com.gallerel.management.IT_ManagementService;

public interface NodeSetupOperations
{
	/* operations  */
	boolean add_node(String node_name, String operating_system);
	boolean remove_node(String node_name);
	void notify_nodes();
	boolean register_with_local_node();
} // NodeSetupOperations
