package com.gallerel.corba.IT_NamingAdmin;

/**
 * Signature interface of the interface NamingAdmin; its operations are declared in NamingAdminOperations.
 */
public interface NamingAdmin extends NamingAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface NamingAdmin
