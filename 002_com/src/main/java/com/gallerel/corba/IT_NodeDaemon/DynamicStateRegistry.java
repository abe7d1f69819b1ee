/*
 * Remote registry object type that joins its operations with CORBA object behaviour.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.portable.IDLEntity;

public interface DynamicStateRegistry 
    extends DynamicStateRegistryOperations,
	    org.omg.CORBA.Object,
	    IDLEntity
{
}
