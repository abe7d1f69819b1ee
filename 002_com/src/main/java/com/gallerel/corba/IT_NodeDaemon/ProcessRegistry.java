/*
 * Joins the process registry operations to CORBA object identity, giving the remote registry
 * reference type.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface ProcessRegistry extends ProcessRegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity{
}
