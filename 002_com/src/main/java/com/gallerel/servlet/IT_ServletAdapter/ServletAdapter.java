/*
 * Object type for the adapter: ServletAdapterOperations plus the CORBA object and IDL entity
 * interfaces.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletAdapter extends ServletAdapterOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ServletAdapter
