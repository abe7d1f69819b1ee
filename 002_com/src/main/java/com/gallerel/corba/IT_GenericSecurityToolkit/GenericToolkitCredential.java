/*
 * Remote-object type combining GenericToolkitCredentialOperations with org.omg.CORBA.Object and
 * the IDLEntity marker.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public interface GenericToolkitCredential extends GenericToolkitCredentialOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface GenericToolkitCredential
