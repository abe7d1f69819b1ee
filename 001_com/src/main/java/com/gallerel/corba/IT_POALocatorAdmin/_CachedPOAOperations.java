/*
 * Declares four abstract operations: two return arrays, of Replica and of object references, one
 * returns strings, and refresh takes no arguments.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica;

public interface _CachedPOAOperations
{

    public abstract Replica[] replicas();

    public abstract org.omg.CORBA.Object[] replica_references(org.omg.CORBA.Object obj);

    public abstract String[] fqpn();

    public abstract void refresh();
}
