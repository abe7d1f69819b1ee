/*
 * Reference type joining ManagementServiceOperations with CORBA Object and IDLEntity.
 */
package com.gallerel.management.IT_ManagementService;

public interface ManagementService
	extends ManagementServiceOperations,
		org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
{
}
