/*
 * Combines the registry operations with the CORBA object and IDL entity types to form the registry
 * reference type.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.portable.IDLEntity;

public interface NodeDaemonRegistry extends NodeDaemonRegistryOperations, org.omg.CORBA.Object, IDLEntity {
}
