package org.omg.MessageRouting;

/**
 * Object reference type of the IDL interface PersistentRequest.
 */
public interface PersistentRequest extends PersistentRequestOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
