package org.omg.MessageRouting;

/**
 * Object reference type of the IDL interface PersistentRequestRouter.
 */
public interface PersistentRequestRouter extends PersistentRequestRouterOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
