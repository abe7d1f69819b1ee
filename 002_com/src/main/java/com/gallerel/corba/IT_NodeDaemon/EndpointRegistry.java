/*
 * EndpointRegistry object reference type: its operations plus CORBA Object and IDLEntity.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface EndpointRegistry
    extends EndpointRegistryOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{}
