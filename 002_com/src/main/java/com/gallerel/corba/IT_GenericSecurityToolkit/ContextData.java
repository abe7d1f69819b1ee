/*
 * Remote-object type with no operations of its own; ContextDataHelper narrows references to it.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public interface ContextData extends ContextDataOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ContextData
