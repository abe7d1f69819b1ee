package com.gallerel.corba.IT_Activation;

/**
 * Object reference type of the IDL interface Activator.
 */
public interface Activator extends ActivatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
