/*
 * Control reference type: ControlOperations plus the CORBA Object and IDLEntity bases.
 */
package com.gallerel.management.IT_ManagementService;

public interface Control extends ControlOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
