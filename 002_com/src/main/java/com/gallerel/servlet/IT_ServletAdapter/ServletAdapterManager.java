/*
 * Joins the manager operations to CORBA object identity, so references can be marshalled and
 * narrowed.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletAdapterManager extends ServletAdapterManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
