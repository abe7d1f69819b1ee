package com.gallerel.corba.IT_CFR;

/**
 * Signature interface of the interface Namespace; its operations are declared in NamespaceOperations.
 */
public interface Namespace extends NamespaceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Namespace
