/*
 * Typed CORBA object reference for RoleMap, combining RoleMapOperations with org.omg.CORBA.Object.
 */
package com.gallerel.management.IT_ManagementService;

public interface RoleMap extends RoleMapOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface RoleMap
