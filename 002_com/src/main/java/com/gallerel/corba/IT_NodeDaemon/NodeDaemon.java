/*
 * Node daemon object reference type: NodeDaemonOperations plus CORBA Object and IDLEntity.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface NodeDaemon
    extends NodeDaemonOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{}
