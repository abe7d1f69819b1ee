/*
 * Joins the registry operations with CORBA object identity for remote references.
 */
package com.gallerel.corba.IT_Observers;

public interface Registry extends RegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
} // interface Registry
