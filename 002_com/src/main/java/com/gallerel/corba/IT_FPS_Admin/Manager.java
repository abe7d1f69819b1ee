/*
 * Reference type for Manager, joining ManagerOperations with CORBA Object so that stubs and
 * narrowed references expose both operations.
 */
package com.gallerel.corba.IT_FPS_Admin;

public interface Manager
	extends com.gallerel.corba.IT_FPS_Admin.ManagerOperations,
	org.omg.CORBA.Object,
	org.omg.CORBA.portable.IDLEntity
{
} //interface Manager
