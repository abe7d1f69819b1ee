package com.gallerel.corba.IT_ServerLocation;

/**
 * Object reference type of the IDL interface ServerValidator.
 */
public interface ServerValidator extends ServerValidatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
