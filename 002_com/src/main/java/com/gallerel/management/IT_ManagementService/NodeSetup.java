/*
 * Reference type joining NodeSetupOperations with CORBA Object and IDLEntity.
 */
package com.gallerel.management.IT_ManagementService;

public interface NodeSetup
	extends NodeSetupOperations,
		org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
{
}
