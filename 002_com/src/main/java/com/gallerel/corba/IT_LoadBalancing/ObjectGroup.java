package com.gallerel.corba.IT_LoadBalancing;

/**
 * Object reference type of the IDL interface ObjectGroup.
 */
public interface ObjectGroup extends ObjectGroupOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
