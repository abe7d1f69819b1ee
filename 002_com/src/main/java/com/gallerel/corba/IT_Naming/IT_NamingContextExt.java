package com.gallerel.corba.IT_Naming;

/**
 * Signature interface of the interface IT_NamingContextExt; its operations are declared in IT_NamingContextExtOperations.
 */
public interface IT_NamingContextExt extends IT_NamingContextExtOperations, org.omg.CosNaming.NamingContextExt, org.omg.CORBA.portable.IDLEntity
{
} // interface IT_NamingContextExt
