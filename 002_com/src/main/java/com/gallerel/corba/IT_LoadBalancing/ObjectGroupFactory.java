package com.gallerel.corba.IT_LoadBalancing;

/**
 * Object reference type of the IDL interface ObjectGroupFactory.
 */
public interface ObjectGroupFactory extends ObjectGroupFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
