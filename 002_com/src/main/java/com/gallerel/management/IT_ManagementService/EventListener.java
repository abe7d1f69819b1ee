/*
 * EventListener reference type: EventListenerOperations plus CORBA Object and IDLEntity.
 */
package com.gallerel.management.IT_ManagementService;

public interface EventListener extends EventListenerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
