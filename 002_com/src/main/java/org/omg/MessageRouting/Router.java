package org.omg.MessageRouting;

/**
 * Object reference type of the IDL interface Router.
 */
public interface Router extends RouterOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
