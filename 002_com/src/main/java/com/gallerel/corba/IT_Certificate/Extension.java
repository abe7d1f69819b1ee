/*
 * Remote reference type that joins ExtensionOperations with the CORBA Object and IDLEntity
 * contracts.
 */
package com.gallerel.corba.IT_Certificate;

public interface Extension extends ExtensionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
